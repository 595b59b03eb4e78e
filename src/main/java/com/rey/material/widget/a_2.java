/*
 * Removes one item from the adapter's list and then notifies the RecyclerView. The list index and
 * the adapter position are taken as separate values and need not be equal.
 */
package com.rey.material.widget;

import adapter.AdBaseAdapter;

/**
 * The app's row-removal Runnable that R8 placed under this name (not a rey class). Kind 2:
 * (item index, adapter, adapter position) removes the item and tells the list the row is gone.
 */
public final class a_2 implements Runnable {
    public final int index;
    public final AdBaseAdapter adapter;
    public final int position;
    public final int kind;

    public a_2(int index, AdBaseAdapter adapter, int position, int kind) {
        this.index = index;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (index >= 0 && index < adapter.items.size()) adapter.items.remove(index);
        adapter.notifyItemRemoved(position);
    }
}
