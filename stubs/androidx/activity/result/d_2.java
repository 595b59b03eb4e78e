// Stand-in for androidx.activity's ActivityResultRegistry.CallbackAndContract (R8-renamed d): a = callback.
package androidx.activity.result;

public class d_2 {
    public a_2 a;
}
