// Stand-in for androidx.media's MediaBrowserServiceCompat.ConnectionRecord (R8-renamed a):
// e = subscriptions by id.
package androidx.media;

import java.util.HashMap;

public class a_2 {
    public final HashMap e = new HashMap();
}
