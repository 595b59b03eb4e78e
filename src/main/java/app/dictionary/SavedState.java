/*
 * Serializable snapshot of four lists plus a position and a total; it serializes only if the list
 * elements are themselves serializable.
 */
package app.dictionary;

import java.io.Serializable;
import java.util.ArrayList;

public final class SavedState implements Serializable {
    public ArrayList favorites;
    public ArrayList history;
    public ArrayList pairs;
    public int position;
    public int total;
    public ArrayList words;
}
