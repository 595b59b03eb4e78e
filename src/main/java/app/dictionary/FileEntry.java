/*
 * Concrete FileEntryBase that adds a File reference to the inherited metadata.
 */
package app.dictionary;

import java.io.File;

public final class FileEntry extends FileEntryBase {
    public File file;
}
