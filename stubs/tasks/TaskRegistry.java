// Stand-in for Play Core's listener registry (R8-renamed): register/unregister listeners, notify them of a state.
package tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class TaskRegistry {
    private final Set<RegistryListener> listeners = new LinkedHashSet<>();

    public synchronized void register(RegistryListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregister(RegistryListener listener) {
        listeners.remove(listener);
    }

    public synchronized void notifyListeners(Object state) {
        for (RegistryListener listener : listeners) {
            listener.onStateUpdate(state);
        }
    }
}
