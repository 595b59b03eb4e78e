// Stand-in for Google Mobile Ads' click-URL pinger (aq0).
package com.google.android.gms.internal.ads;

public class aq0 {
    public void a(String url, Object extra) {
    }
}
