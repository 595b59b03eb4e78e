/*
 * Declares a single abstract method, left to subclasses, that returns a Throwable.
 */
package future;

public abstract class FutureFailureHelper {
    public abstract Throwable tryInternalFastPathGetFailure();
}
