// Stand-in for a Google Mobile Ads internal type (zzbah).
package com.google.android.gms.internal.ads;

public class zzbah implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
}
