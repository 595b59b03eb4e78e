// Stand-in for GMS app-set's client (R8-renamed h): b = the alternate source, a() = its task.
package com.google.android.gms.internal.appset;

public class h_2 {
    /** The alternate app-set id source: a() = its task. */
    public static class Source {
        public Object a() {
            return helpers.TaskUtils.forException(new Exception("App set ID is not available."));
        }
    }

    public final Source b = new Source();
}
