package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.util.List;

/** Stand-in for the Google Mobile Ads initialization-complete listener (binder interface). */
public interface rk {
    void F2(List statuses) throws RemoteException;
}
