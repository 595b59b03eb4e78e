// Stand-in for Google Mobile Ads' query-info callback wrapper (xo).
package com.google.android.gms.internal.ads;

public class xo {
    public final y3.a_2 callback;

    public xo(y3.a_2 callback) {
        this.callback = callback;
    }
}
