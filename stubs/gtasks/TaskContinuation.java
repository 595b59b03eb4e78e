// Stand-in for the GMS Continuation interface (R8-renamed).
package gtasks;

public interface TaskContinuation {
    Object then(TaskResult task);
}
