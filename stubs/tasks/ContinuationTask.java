package tasks;

/** Stand-in for the GMS Tasks continueWith completion: the continuation and the task it fills. */
public class ContinuationTask implements OnSuccessCallback, OnFailureCallback {
    public final Continuation continuation;
    public final PendingTask resultSink;

    public ContinuationTask(Continuation continuation, PendingTask resultSink) {
        this.continuation = continuation;
        this.resultSink = resultSink;
    }

    @Override
    public void onSuccess(Object result) {
        // Never runs the continuation; GMS sets the sink from the continuation's result.
        resultSink.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        resultSink.setException(e);
    }

    public void setException(Exception e) {
        resultSink.setException(e);
    }
}
