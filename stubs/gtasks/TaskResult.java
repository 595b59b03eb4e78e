// Stand-in for the GMS Task API (R8-renamed): the result side of a task.
package gtasks;

public abstract class TaskResult {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract Object getResult();
}
