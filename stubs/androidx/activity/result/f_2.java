// Stand-in for androidx.activity's ActivityResultRegistry internals (R8-renamed f; the real
// fields are not accessible): b = request code -> key, e = launched keys, f = key -> callback,
// g = parsed pending results, h = pending results; a(code, result, data) = dispatchResult.
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class f_2 {
    public final HashMap b = new HashMap();
    public final ArrayList e = new ArrayList();
    public final HashMap f = new HashMap();
    public final HashMap g = new HashMap();
    public final Bundle h = new Bundle();

    public boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) b.get(requestCode);
        if (key == null) return false;
        e.remove(key);
        // Unlike androidx.activity's dispatchResult, this never reads f or calls a registered
        // callback, even for a launched key; every result only waits in h as pending.
        h.putParcelable(key, new ActivityResult(resultCode, data));
        return true;
    }
}
