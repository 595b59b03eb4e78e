/*
 * Runs one card batch: it loads on the calling worker thread, then posts the new count and the
 * loading flag to the adapter's handler. The flag decides whether the list may ask for more.
 */
package com.solrivo.android.main.flashcard;

import com.solrivo.android.main.activity.ActionRunnable;

/**
 * Loads the next batch of flash cards off the UI thread: mode 0 the first batch (then the list gets
 * its adapter, ActionRunnable 25), any other mode one more batch (ActionRunnable 26 refreshes).
 */
public final class FlashCardHolder implements Runnable {
    public final FlashCardAdapter adapter;
    public final int mode;

    public FlashCardHolder(FlashCardAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Sizes taken before and after loadMore show whether the batch added anything.
        int before = adapter.items.size();
        adapter.loadMore();
        int after = adapter.items.size();
        // The count, the flag and the follow-up action are posted, so they change on the handler's
        // thread rather than on this worker.
        adapter.handler.post(() -> {
            adapter.itemCount = after;
            // A batch that added nothing means the source is used up: loading stays blocked.
            adapter.loading.set(after == before && mode != 0);
            new ActionRunnable(mode == 0 ? 25 : 26, this).run();
        });
    }
}
