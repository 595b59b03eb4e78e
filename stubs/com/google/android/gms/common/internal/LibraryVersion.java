// Stand-in for GMS common's LibraryVersion: the version of a named library ("UNKNOWN" here).
package com.google.android.gms.common.internal;

public class LibraryVersion {
    private static final LibraryVersion INSTANCE = new LibraryVersion();

    public static LibraryVersion getInstance() {
        return INSTANCE;
    }

    /**
     * Always UNKNOWN; no properties file is read.
     */
    public String getVersion(String library) {
        return "UNKNOWN";
    }
}
