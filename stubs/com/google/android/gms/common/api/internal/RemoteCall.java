// Stand-in for GMS common's RemoteCall: accept(client, taskSource).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object source) throws android.os.RemoteException;
}
