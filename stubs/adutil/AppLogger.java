package adutil;

import android.util.Log;

/** Stand-in for the Google Mobile Ads error logger. */
public final class AppLogger {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
