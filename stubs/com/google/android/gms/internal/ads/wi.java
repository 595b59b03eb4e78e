// Stand-in for Google Mobile Ads' native ad data interface (R8 name wi): zzt store, zzn advertiser,
// zzq headline, zzo body, zzp call to action, zze star rating (-1: none).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface wi {
    String zzt() throws RemoteException;

    String zzn() throws RemoteException;

    String zzq() throws RemoteException;

    String zzo() throws RemoteException;

    String zzp() throws RemoteException;

    double zze() throws RemoteException;
}
