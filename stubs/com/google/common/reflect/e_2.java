// Stand-in for guava's TypeResolver.TypeTable (R8-renamed e): a(var, guard) = the mapped type.
package com.google.common.reflect;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;

public class e_2 {
    public final HashMap<TypeVariable, Type> map = new HashMap<>();

    /**
     * Ignores the guard and returns the mapped type as is, where guava resolves it further.
     */
    public Type a(TypeVariable variable, d_2 guard) {
        Type type = map.get(variable);
        return type == null ? variable : type;
    }
}
