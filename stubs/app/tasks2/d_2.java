// Stand-in for Play Core's SplitInstallStateUpdatedListener (R8-renamed into app.tasks2).
package app.tasks2;

public interface d_2 {
    void onStateUpdate(Object state);
}
