// Stand-in for Google Mobile Ads' AdRequestParcel builder (zzm): zzg(time), zza() = build.
package com.google.android.gms.ads.internal.client;

public class zzm {
    private long time;

    public zzm zzg(long time) {
        this.time = time;
        return this;
    }

    public zzl zza() {
        zzl parcel = new zzl();
        parcel.timestamp = time;
        return parcel;
    }
}
