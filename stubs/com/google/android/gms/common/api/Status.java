// Stand-in for GMS common's Status: c = status code, d = message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

public class Status implements Parcelable {
    public final int c;
    public final String d;

    /**
     * Drops resolution and result, which the library's Status keeps; only code and message
     * survive.
     */
    public Status(int code, String message, PendingIntent resolution, ConnectionResult result) {
        this.c = code;
        this.d = message;
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), null, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(c);
        dest.writeString(d);
    }
}
