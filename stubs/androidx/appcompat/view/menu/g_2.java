// Stand-in for appcompat's CascadingMenuPopup internals (R8-renamed g): w = submenu handler,
// y = the showing menus (f_2), Q = close immediately.
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class g_2 {
    public final Handler w = new Handler(Looper.getMainLooper());
    public final ArrayList y = new ArrayList();
    public boolean Q;
}
