/*
 * Any mode other than 1 does nothing, and nothing happens when the adapter has no recyclerView
 * yet.
 */
package com.solrivo.android.main.activity;

import adapter.AdBaseAdapter;

/** UI step on a list adapter before it is refilled: mode 1 scrolls its list back to the top. */
public final class AdapterRunnable implements Runnable {
    public final AdBaseAdapter adapter;
    public final int mode;

    public AdapterRunnable(AdBaseAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1 && adapter.recyclerView != null) {
            adapter.recyclerView.scrollToPosition(0);
        }
    }
}
