// Stand-in for GMS's internal AIDL proxy base (R8-renamed): wraps the remote binder.
package proxy;

import android.os.IBinder;
import android.os.IInterface;

public class BaseProxy implements IInterface {
    public final IBinder remote;

    public BaseProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
