/*
 * Subclasses supply load(); result and hasData are plain public fields that start null and false
 * and are set from outside the class.
 */
package loader;

import app.dictionary.ItemList;

/**
 * A list load that runs off the UI thread through ActionRunnable 23: load() builds the rows,
 * which are kept in result; hasData tells whether any row came back.
 */
public abstract class DataLoader {
    public ItemList result;
    public boolean hasData;

    /** Reads the rows; null when nothing could be read. */
    public abstract ItemList load();
}
