// Stand-in for Google Mobile Ads' cache client (rc): getService() = the binder proxy, a() = mode.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class rc {
    public Object getService() throws RemoteException {
        throw new android.os.DeadObjectException();
    }

    public boolean a() {
        return false;
    }
}
