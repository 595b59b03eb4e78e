// Stand-in for Google Mobile Ads' OM ad session (cq0): a() = finish.
package com.google.android.gms.internal.ads;

public class cq0 {
    public void a() {
    }
}
