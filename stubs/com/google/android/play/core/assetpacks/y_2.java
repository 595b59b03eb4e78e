// Stand-in for Play Core's AssetPackState (obfuscated y_2): the state of one pack as listeners see it.
package com.google.android.play.core.assetpacks;

public final class y_2 {
    public static final int PENDING = 1, DOWNLOADING = 2, TRANSFERRING = 3, COMPLETED = 4, FAILED = 5;
    public static final int NO_ERROR = 0, PACK_UNAVAILABLE = -2, INTERNAL_ERROR = -100;

    /** name() */
    public final String a;
    /** status(): 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed */
    public final int b;
    /** errorCode() */
    public final int c;
    /** bytesDownloaded() */
    public final long d;
    /** totalBytesToDownload() */
    public final long e;

    public y_2(String name, int status, int errorCode, long bytesDownloaded, long totalBytes) {
        a = name;
        b = status;
        c = errorCode;
        d = bytesDownloaded;
        e = totalBytes;
    }
}
