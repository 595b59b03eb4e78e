// Stand-in for the GMS TaskCompletionSource (R8-renamed q5.k): a(e) = setException, b(r) = setResult.
package q5;

public class k_2 extends gtasks.TaskSource {
    /** The task view R8 exposes as field a. */
    public final j_2 a = new j_2();

    public void a(Exception e) {
        setException(e);
    }

    public void b(Object result) {
        setResult(result);
    }
}
