// Stand-in for the GMS Task implementation (R8-renamed): canceled flag, result or exception.
package gtasks;

public class TaskImpl extends TaskResult {
    public boolean complete;
    public boolean canceled;
    private Object result;
    private Exception exception;

    protected synchronized void complete(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
        this.complete = true;
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    @Override
    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Returns the field unchecked; the GMS Task.getResult throws when unfinished, failed or
     * canceled.
     */
    @Override
    public synchronized Object getResult() {
        return result;
    }
}
