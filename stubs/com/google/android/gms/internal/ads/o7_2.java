// Stand-in for a Google Mobile Ads internal failure (R8-renamed o7) passed to n7.c.
package com.google.android.gms.internal.ads;

public class o7_2 extends Exception {
    public o7_2(String message) {
        super(message);
    }
}
