// Stand-in for Google Mobile Ads' cache entry parcel (zzbae): g() = has contents, d() = the data,
// f/k/b/j = its attributes.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbae implements Parcelable {
    public static final Parcelable.Creator<zzbae> CREATOR = new Parcelable.Creator<zzbae>() {
        @Override
        public zzbae createFromParcel(Parcel in) {
            // Ignores the parcel and returns an empty entry, where the library's creator reads the
            // entry back from it.
            return new zzbae();
        }

        @Override
        public zzbae[] newArray(int size) {
            return new zzbae[size];
        }
    };

    public boolean g() {
        return false;
    }

    public Object d() {
        return null;
    }

    public Object f() {
        return null;
    }

    public Object k() {
        return null;
    }

    public Object b() {
        return null;
    }

    public Object j() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
