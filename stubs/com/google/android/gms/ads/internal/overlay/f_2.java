// Stand-in for Google Mobile Ads' overlay internals (R8-renamed f): c = the overlay (g_2).
package com.google.android.gms.ads.internal.overlay;

public class f_2 {
    public Object c;
}
