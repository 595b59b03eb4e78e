/*
 * Runnable that recounts and reloads a WordPagingAdapter. Mode 0 calls updateTotalCount and then
 * onResume. Any other mode also empties items before onResume and afterwards posts
 * DelayedSetupTask code 27 to the owner's handler.
 */
package adapter;

import app.dictionary.fragment.DelayedSetupTask;

public final class ReloadTask implements Runnable {
    public final int mode;
    public final WordPagingAdapter owner;

    public ReloadTask(WordPagingAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.updateTotalCount();
                owner.onResume();
                break;
            default:
                owner.updateTotalCount();
                owner.items.clear();
                owner.onResume();
                owner.handler.post(new DelayedSetupTask(27, this));
        }
    }
}
