// Stand-in for Google Mobile Ads' request-parcel factory (R8-renamed o3.u2): a(context, data).
package o3;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzl;

public final class u2_2 {
    /**
     * Copies only the request time, unlike the SDK's factory.
     */
    public static zzl a(Context context, z1 data) {
        zzl parcel = new zzl();
        parcel.timestamp = data.k;
        return parcel;
    }
}
