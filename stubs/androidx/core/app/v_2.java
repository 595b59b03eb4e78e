// Stand-in for an R8-renamed library worker (androidx.core.app.v) that DelayedSetupTask 22 drains
// on a worker thread; j() runs the pending work, and none is ever queued here.
package androidx.core.app;

public class v_2 {
    public void j() {
    }
}
