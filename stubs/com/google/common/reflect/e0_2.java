// Stand-in for guava's Types.WildcardTypeImpl (R8-renamed e0).
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * No equals or hashCode here, unlike guava's wildcard type.
 */
public class e0_2 implements WildcardType {
    private final Type[] lower;
    private final Type[] upper;

    public e0_2(Type[] lower, Type[] upper) {
        this.lower = lower.clone();
        this.upper = upper.clone();
    }

    @Override
    public Type[] getUpperBounds() {
        return upper.clone();
    }

    @Override
    public Type[] getLowerBounds() {
        return lower.clone();
    }
}
