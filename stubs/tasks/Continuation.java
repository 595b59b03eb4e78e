package tasks;

/** Stand-in for the GMS Tasks Continuation / SuccessContinuation. */
public interface Continuation {
    <R> R then(Object input) throws Exception;
}
