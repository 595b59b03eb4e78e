// Stand-in for Google Mobile Ads' AdRequestParcel (zzl).
package com.google.android.gms.ads.internal.client;

public class zzl {
    public long timestamp;
}
