// Stand-in for Google Mobile Ads' interstitial loader (xk): loads nothing (no fill).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class xk {
    public xk(Context context, String adUnitId) {
    }

    public void d(Object request, ads.AdLoadCallback callback) {
        NoFill.report(callback);
    }
}
