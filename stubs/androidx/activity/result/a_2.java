// Stand-in for androidx.activity's ActivityResultCallback (R8-renamed a): a(result).
package androidx.activity.result;

public interface a_2 {
    void a(Object result);
}
