package tasks;

/** Stand-in for the GMS Tasks wrapper of a continuation's failure. */
public class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
