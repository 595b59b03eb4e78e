// Stand-in for the GMS TaskCompletionSource (R8-renamed q5.k): a(e) = setException, b(r) = setResult.
package q5;

public class k_2 extends gtasks.TaskSource {
    /** The task view R8 exposes as field a: the task that this source completes. */
    public final j_2 a;

    public k_2() {
        this(new j_2());
    }

    private k_2(j_2 task) {
        super(task);
        this.a = task;
    }

    public void a(Exception e) {
        setException(e);
    }

    public void b(Object result) {
        setResult(result);
    }
}
