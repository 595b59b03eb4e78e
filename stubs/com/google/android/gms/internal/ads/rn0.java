// Stand-in for a Google Mobile Ads internal type (rn0).
package com.google.android.gms.internal.ads;

public class rn0 implements android.os.Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
    }
}
