// Stand-in for Play Core's binder callback stub base (R8-renamed): a Binder that is its own interface.
package playcore;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CallbackStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
