// Stand-in for Google Mobile Ads' logger (h90): l(message, error).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class h90 {
    public static void l(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
