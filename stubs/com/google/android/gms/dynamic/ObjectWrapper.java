// Stand-in for GMS dynamic's ObjectWrapper: wraps an object into an IObjectWrapper (r4.d_2) and back.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
    private ObjectWrapper() {
    }

    public static r4.d_2 wrap(Object value) {
        return new r4.d_2(value);
    }

    /** The wrapped object, or null when the wrapper is not an r4.d_2. */
    public static Object unwrap(Object wrapper) {
        // Gives null for other wrappers; the library throws.
        return wrapper instanceof r4.d_2 ? ((r4.d_2) wrapper).value : null;
    }
}
