// Stand-in for Play Core's StateUpdatedListener (R8-renamed into the state package).
package state;

public interface StateUpdateListener {
    void onStateUpdate(Object state);
}
