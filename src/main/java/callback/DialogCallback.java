/*
 * Two-outcome callback, with one method for each possible answer to the prompt.
 */
package callback;

/** Answer to a "load it?" question: start loading, or cancel. */
public interface DialogCallback {
    void startLoad();

    void onCancel();
}
