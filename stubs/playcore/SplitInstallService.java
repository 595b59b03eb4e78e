// Stand-in for Play Core's ISplitInstallService binder interface (R8-renamed).
package playcore;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface SplitInstallService {
    void startInstall(String packageName, List modules, Bundle options, Object callback) throws RemoteException;
}
