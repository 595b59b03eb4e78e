/*
 * Accepts only files whose name ends in the lowercase .apk suffix, shared through the single
 * INSTANCE field.
 */
package app.ingest;

import java.io.File;
import java.io.FileFilter;

public final class ApkFileFilter implements FileFilter {
    public static final ApkFileFilter INSTANCE = new ApkFileFilter();

    @Override
    public final boolean accept(File file) {
        int i = ImportSession.initMarker;
        return file.getName().endsWith(".apk");
    }
}
