package adlog;

import android.util.Log;

/** Stand-in for the Google Mobile Ads client logger. */
public final class AdLog {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void logRemoteError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
