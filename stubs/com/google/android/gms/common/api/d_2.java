// Stand-in for GMS common's ApiException (R8-renamed d): c = the status.
package com.google.android.gms.common.api;

public class d_2 extends Exception {
    public final Status c;

    public d_2(Status status) {
        super(status.c + ": " + status.d);
        this.c = status;
    }
}
