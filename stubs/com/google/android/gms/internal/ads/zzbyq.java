// Stand-in for Google Mobile Ads' query-info request parcel (zzbyq).
package com.google.android.gms.internal.ads;

public class zzbyq {
    public zzbyq(String adUnitId, Object format, Object size, Object request) {
    }
}
