// Stand-in for Play Core's split-install state-update listener (R8-renamed): onStateUpdate(state).
package tasks;

public interface RegistryListener {
    void onStateUpdate(Object state);
}
