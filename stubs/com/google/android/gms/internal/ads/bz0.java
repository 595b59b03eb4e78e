// Stand-in for a Google Mobile Ads internal event (bz0): a message and a code.
package com.google.android.gms.internal.ads;

public class bz0 {
    public final String message;
    public final int code;

    public bz0(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
