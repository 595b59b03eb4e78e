// Stand-in for Play Core's reflection helper (R8-renamed g5.h0): b(obj, name, ret, argType, arg)
// invokes a one-argument method by name.
package g5;

import java.lang.reflect.Method;

public final class h0_2 {
    public static Object b(Object obj, String name, Class ret, Class argType, Object arg) {
        try {
            Method method = obj.getClass().getMethod(name, argType);
            return ret.cast(method.invoke(obj, arg));
        } catch (Exception e) {
            throw new RuntimeException("Failed to invoke " + name, e);
        }
    }
}
