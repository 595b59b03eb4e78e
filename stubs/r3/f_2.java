// Stand-in for Google Mobile Ads' internal logger (R8-renamed r3.f): f = log an error.
package r3;

import android.util.Log;

public final class f_2 {
    public static void f(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
