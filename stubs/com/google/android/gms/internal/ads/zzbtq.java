// Stand-in for Google Mobile Ads' crash reporter (zzbtq): zzh(error, tag) logs the error.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class zzbtq {
    private static final zzbtq INSTANCE = new zzbtq();

    public static zzbtq zza(Context context) {
        return INSTANCE;
    }

    public static zzbtq zzc(Context context) {
        return INSTANCE;
    }

    public void zzh(Throwable error, String tag) {
        Log.w("Ads", tag, error);
    }
}
