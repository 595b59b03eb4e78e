// Stand-in for Google Mobile Ads' app-open loader (lc): c() loads nothing (no fill).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class lc {
    private final db0 callback;

    public lc(Context context, String adUnitId, Object request, db0 callback) {
        this.callback = callback;
    }

    public void c() {
        NoFill.report(callback);
    }
}
