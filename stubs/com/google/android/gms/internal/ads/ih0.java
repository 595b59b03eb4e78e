// Stand-in for a Google Mobile Ads internal event (ih0): a code and a value.
package com.google.android.gms.internal.ads;

public class ih0 {
    public final int code;
    public final Object value;

    public ih0(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
