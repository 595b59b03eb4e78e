/*
 * Mutable bundle that ties an Android Cursor to a File, a name and a position.
 */
package app.dictionary;

import android.database.Cursor;

import java.io.File;

public final class FileCursorHolder {
    public Cursor cursor;
    public File file;
    public String name;
    public int position;
}
