package adclient;

import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads ad-listener binder interface. */
public interface AdEventListener {
    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
