// Stand-in for Google Mobile Ads' rewarded loader (zzbwp): loads nothing (no fill).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbwp {
    public zzbwp(Context context, String adUnitId) {
    }

    public void zza(Object request, ads.AdLoadCallback callback) {
        NoFill.report(callback);
    }
}
