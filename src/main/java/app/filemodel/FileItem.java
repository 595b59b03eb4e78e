/*
 * Row model whose file and name are fixed at construction.
 */
package app.filemodel;

import java.io.File;

/** One row of the file chooser: the file, the name shown, and whether it can be picked. */
public final class FileItem {
    public final File file;
    public final String name;
    public boolean enabled = true;

    public FileItem(File file, String name) {
        this.file = file;
        this.name = name;
    }

    public FileItem(File file) {
        // Uses the file's last path segment as the name; a null file throws NullPointerException.
        this(file, file.getName());
    }
}
