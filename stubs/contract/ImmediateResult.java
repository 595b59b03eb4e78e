// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (R8-renamed): value.
package contract;

public final class ImmediateResult {
    public final Object value;

    public ImmediateResult(Object value) {
        this.value = value;
    }
}
