// Stand-in for the R8-renamed BoundaryInterfaceReflectionUtil.castToSuppLibClass (util.a): a(cls, h).
package org.chromium.support_lib_boundary.util;

import java.lang.reflect.InvocationHandler;

public final class a_2 {
    public static <T> T a(Class<T> cls, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(cls, handler);
    }
}
