// Stand-in for Room's TransactionExecutor (R8-renamed v; Room is not a dependency): a() = scheduleNext.
package androidx.room;

public class v_2 {
    /**
     * Empty in this stub; Room's scheduleNext takes the next queued task and hands it to its
     * executor.
     */
    public synchronized void a() {
    }
}
