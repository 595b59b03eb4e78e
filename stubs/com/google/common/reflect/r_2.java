// Stand-in for guava's Types.ClassOwnership (R8-renamed r): c.a(cls) = the owner type of a class.
package com.google.common.reflect;

import java.lang.reflect.Type;

public final class r_2 {
    /** The ownership rule: a(cls) = the enclosing class, or null. */
    public static final class Ownership {
        public Type a(Class cls) {
            return cls.getEnclosingClass();
        }
    }

    public static final Ownership c = new Ownership();
}
