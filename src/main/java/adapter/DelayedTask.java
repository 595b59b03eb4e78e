/*
 * Runnable that refreshes a SessionAdapter held in its owner's payload, choosing what to refresh
 * by the kind given at construction.
 */
package adapter;

public final class DelayedTask implements Runnable {
    public final AsyncActionTask owner;
    public final int kind;

    public DelayedTask(AsyncActionTask task, int value) {
        this.kind = value;
        this.owner = task;
    }

    @Override
    public final void run() {
        // Kind 0 notifies the list and then asks the adapter's session store to refresh its list;
        // every other kind only notifies the list.
        switch (this.kind) {
            case 0: {
                AsyncActionTask owner = this.owner;
                ((SessionAdapter) owner.payload).notifyDataSetChanged();
                ((SessionAdapter) owner.payload).sessionStore.refreshList();
                return;
            }
            default: {
                ((SessionAdapter) this.owner.payload).notifyDataSetChanged();
                return;
            }
        }
    }
}
