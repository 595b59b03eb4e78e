// Stand-in for guava's Types.ParameterizedTypeImpl (R8-renamed b0).
package com.google.common.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Has no equals or hashCode, unlike guava's, so two equal types compare unequal.
 */
public class b0_2 implements ParameterizedType {
    private final Type owner;
    private final Class raw;
    private final Type[] args;

    public b0_2(Type owner, Class raw, Type[] args) {
        this.owner = owner;
        this.raw = raw;
        this.args = args.clone();
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return owner;
    }
}
