// Stand-in for GMS common's TelemetryData parcelable: a version and no log events.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public class TelemetryData {
    public int version;

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(version);
        parcel.writeInt(0);
    }
}
