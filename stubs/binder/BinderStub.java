// Stand-in for GMS's internal binder stub base (zab): onTransact goes to dispatchTransaction.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Lower codes reach dispatchTransaction without the interface-token check that generated
        // AIDL stubs make.
        if (code > 16777215) {
            return super.onTransact(code, data, reply, flags);
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
