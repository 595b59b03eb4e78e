/*
 * Runs one of three reload steps on a PagedWordAdapter, chosen by action.
 */
package adapter;

import app.dictionary.fragment.DelayedSetupTask;

public final class ReloadTask2 implements Runnable {
    public final int action;
    public final PagedWordAdapter host;

    public ReloadTask2(PagedWordAdapter host, int i) {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void run() {
        int i = this.action;
        PagedWordAdapter host = this.host;
        switch (i) {
            case 0:
                host.countItems();
                host.onResume();
                return;
            case 1:
                // Detaches the adapter from its RecyclerView.
                host.recyclerView.setAdapter(null);
                return;
            default:
                // Recounts, clears and resumes under the adapter's lock, then posts follow-up task
                // 29 to the adapter's handler outside the lock.
                synchronized (host) {
                    host.countItems();
                    host.items.clear();
                    host.onResume();
                }
                host.handler.post(new DelayedSetupTask(29, this));
                return;
        }
    }
}
