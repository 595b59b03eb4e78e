// Stand-in for Google Mobile Ads' rewarded-interstitial loader (zzbxa): loads nothing (no fill).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbxa {
    public zzbxa(Context context, String adUnitId) {
    }

    public void zza(Object request, ads.AdLoadCallback callback) {
        NoFill.report(callback);
    }
}
