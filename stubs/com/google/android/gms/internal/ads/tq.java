package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** Stand-in for a Google Mobile Ads callback binder interface reporting a result code. */
public interface tq {
    void e(int code) throws RemoteException;
}
