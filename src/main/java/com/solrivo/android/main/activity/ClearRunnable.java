/*
 * Runs one of two actions on an ad-backed list adapter: mode 0 calls its onResume, and any other
 * mode empties its items and notifies observers so attached views redraw with no rows.
 */
package com.solrivo.android.main.activity;

import adapter.AdBaseAdapter;

public final class ClearRunnable implements Runnable {
    public final int mode;
    public final AdBaseAdapter list;

    public ClearRunnable(final AdBaseAdapter list, final int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                this.list.onResume();
                return;
            }
            default: {
                final AdBaseAdapter list = this.list;
                list.items.clear();
                list.notifyDataSetChanged();
                return;
            }
        }
    }
}
