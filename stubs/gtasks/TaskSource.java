// Stand-in for Play Core / GMS TaskCompletionSource (R8-renamed).
package gtasks;

public class TaskSource {
    public final TaskImpl task;

    public TaskSource() {
        this(new TaskImpl());
    }

    /** A source that completes the given task (a subclass's own task type). */
    protected TaskSource(TaskImpl task) {
        this.task = task;
    }

    /**
     * Completing an already completed task overwrites it here; GMS TaskCompletionSource throws
     * instead.
     */
    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
