// Stand-in for MediaBrowserServiceCompat's connection state (its fields are package-private in the
// real library): d = connections by binder, q = the current connection.
package androidx.media;

import androidx.collection.ArrayMap;

public class c_2 {
    public final ArrayMap d = new ArrayMap();
    public a_2 q;
}
