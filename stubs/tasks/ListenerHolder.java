package tasks;

import java.util.concurrent.Executor;

/**
 * Stand-in for the GMS Tasks listener completions: a listener with the executor it runs on; when
 * the listener is a continuation (owner), the follow-up outcome goes to its own task.
 */
public class ListenerHolder implements OnSuccessCallback, OnFailureCallback {
    public final Executor executor;
    public final Object owner;
    public Object listener;
    public final PendingTask task = new PendingTask();

    public ListenerHolder(Executor executor, Object listener) {
        this.executor = executor;
        this.owner = listener;
        this.listener = listener;
    }

    void deliver(final PendingTask source) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (source.exception != null) {
                    if (listener instanceof OnFailureCallback) {
                        ((OnFailureCallback) listener).onFailure(source.exception);
                    }
                } else if (!source.cancelled && listener instanceof OnSuccessCallback) {
                    ((OnSuccessCallback) listener).onSuccess(source.result);
                }
                if (listener instanceof OnCompleteCallback) {
                    ((OnCompleteCallback) listener).onComplete(source);
                }
            }
        });
    }

    @Override
    public void onSuccess(Object result) {
        task.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        task.setException(e);
    }

    public void setException(Exception e) {
        task.setException(e);
    }

    public void cancel() {
        task.cancel();
    }
}
