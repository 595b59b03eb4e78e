// Stand-in for Google Mobile Ads' cache connection closer (xc).
package com.google.android.gms.internal.ads;

public final class xc {
    public static void a(Object lock) {
    }
}
