// Stand-in for Play Core's SplitInstallSessionState factory (R8-renamed): b(bundle) = the state.
package app.tasks2;

import android.os.Bundle;

public final class c_2 {
    public static Object b(Bundle bundle) {
        // Returns the bundle itself; Play Core builds a SplitInstallSessionState from the bundle's
        // keys.
        return bundle;
    }
}
