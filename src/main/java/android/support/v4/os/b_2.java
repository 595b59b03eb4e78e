/*
 * Binder interface that delivers an integer result code and a Bundle across processes.
 */
package android.support.v4.os;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface b_2 extends IInterface
{
    void H3(int resultCode, Bundle resultData) throws RemoteException;
}
