package adlog;

import android.util.Log;

/** Stand-in for the Google Mobile Ads warning logger. */
public final class LogHelper {
    public static void warn(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
