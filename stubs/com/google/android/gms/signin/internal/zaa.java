// Stand-in for GMS sign-in's internal AuthAccountResult parcelable (zaa).
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zaa implements Parcelable {
    public static final Parcelable.Creator<zaa> CREATOR = new Parcelable.Creator<zaa>() {
        // Reads nothing from the parcel, unlike the GMS parcelable, which reads its fields.
        @Override
        public zaa createFromParcel(Parcel in) {
            return new zaa();
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, unlike the GMS parcelable, which writes its fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
