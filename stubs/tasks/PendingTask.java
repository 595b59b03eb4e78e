package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for the GMS Tasks TaskImpl: completes once and then notifies its listeners. */
public class PendingTask extends TaskResult {
    public final Object lock = new Object();
    public final List<ListenerHolder> listeners = new ArrayList<>();
    public boolean complete;
    public boolean cancelled;
    public Object result;
    public Exception exception;

    @Override
    public Object getResult() {
        // Returns the field even when incomplete or failed; GMS Tasks throws IllegalStateException
        // or RuntimeExecutionException there.
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public TaskResult addOnSuccessListener(Executor executor, OnSuccessCallback listener) {
        synchronized (lock) {
            listeners.add(new ListenerHolder(executor, listener));
        }
        notifyListeners();
        return this;
    }

    @Override
    public TaskResult addOnFailureListener(Executor executor, OnFailureCallback listener) {
        synchronized (lock) {
            listeners.add(new ListenerHolder(executor, listener));
        }
        notifyListeners();
        return this;
    }

    /**
     * Overwrites an earlier completion, whereas GMS Tasks throws an IllegalStateException instead.
     */
    public void setResult(Object value) {
        synchronized (lock) {
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            exception = e;
            complete = true;
        }
        notifyListeners();
    }

    public void cancel() {
        synchronized (lock) {
            cancelled = true;
            complete = true;
        }
        notifyListeners();
    }

    /** Runs each waiting listener once the task is complete. */
    public void notifyListeners() {
        List<ListenerHolder> ready;
        synchronized (lock) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ListenerHolder holder : ready) {
            holder.deliver(this);
        }
    }
}
