/*
 * Completion callback with separate paths for success and for failure.
 */
package callback;

/** The result of a pack download or module install: success, or the error that stopped it. */
public interface ResultCallback {
    void onSuccess();

    void onError(Exception e);
}
