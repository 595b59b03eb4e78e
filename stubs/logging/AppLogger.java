// Stand-in for the Google Mobile Ads internal verbose logger (used by the GMA looper provider
// copied into MultiModeHolder kind 2).
package logging;

import android.util.Log;

public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String message) {
        Log.v("Ads", message);
    }
}
