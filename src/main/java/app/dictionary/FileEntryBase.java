/*
 * Abstract base holding shared file metadata: count, last-modified time, path and size.
 */
package app.dictionary;

public abstract class FileEntryBase {
    public int count;
    public long lastModified;
    public String path;
    public long size;
}
