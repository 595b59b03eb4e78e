// Stand-in for guava's Types helpers (R8-renamed f0): a = the type-list joiner, c(t) = array of t.
package com.google.common.reflect;

import com.google.common.base.Joiner;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class f0_2 {
    public static final Joiner a = Joiner.on(", ").useForNull("null");

    public static Type c(Type component) {
        if (component instanceof Class) {
            return java.lang.reflect.Array.newInstance((Class) component, 0).getClass();
        }
        return (GenericArrayType) () -> component;
    }
}
