// Stand-in for Google Mobile Ads' query-info generator (pr).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class pr {
    public void g0(r4.d_2 context, zzbyq request, xo callback) throws RemoteException {
        callback.callback.a("Internal Error.");
    }
}
