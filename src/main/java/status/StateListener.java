/*
 * A single callback that takes the state as an untyped Object.
 */
package status;

/** Receives a feature-module install's state updates (a {@link TaskStatus}). */
public interface StateListener {
    void onStateUpdate(Object state);
}
