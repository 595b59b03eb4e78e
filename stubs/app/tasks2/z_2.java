// Stand-in for Play Core's split-install listener registry (R8-renamed): g(state) notifies listeners.
package app.tasks2;

import java.util.HashSet;
import java.util.Set;

public class z_2 {
    public final Set<d_2> listeners = new HashSet<>();

    public synchronized void g(Object state) {
        for (d_2 listener : new HashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
