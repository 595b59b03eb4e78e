// Stand-in for Google Mobile Ads' internal logger (R8-renamed): error(message, throwable).
package logging;

import android.util.Log;

public final class ErrorLog {
    public static void error(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
