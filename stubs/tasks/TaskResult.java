package tasks;

import java.util.concurrent.Executor;

/** Stand-in for the GMS Tasks Task: a result or failure plus listeners. */
public abstract class TaskResult {
    public abstract Object getResult();

    public abstract Exception getException();

    public abstract TaskResult addOnSuccessListener(Executor executor, OnSuccessCallback listener);

    public abstract TaskResult addOnFailureListener(Executor executor, OnFailureCallback listener);
}
