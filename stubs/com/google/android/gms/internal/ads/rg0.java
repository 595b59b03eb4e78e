// Stand-in for a Google Mobile Ads internal helper (rg0): c(a, b, c) forwards a result.
package com.google.android.gms.internal.ads;

public final class rg0 {
    public static void c(rn0 a, mn0 b, we0 c) {
    }
}
