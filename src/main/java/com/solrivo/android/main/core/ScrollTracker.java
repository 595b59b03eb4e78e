/*
 * Holds the list and loader that a collapsing header follows, plus the offsets computed while
 * scrolling.
 */
package com.solrivo.android.main.core;

import androidx.recyclerview.widget.RecyclerView;

import scroll.DataLoader;

/** Tracks a list's scroll offset for a collapsing header (ScrollListener type 2). */
public final class ScrollTracker {
    public final RecyclerView recyclerView;
    public final DataLoader dataLoader;
    /** Extra offset added when the first row is not the adapter's first. */
    public int headerOffset;
    /** Integer.MIN_VALUE until first measured. */
    public int scrollOffset = Integer.MIN_VALUE;

    public ScrollTracker(RecyclerView recyclerView, DataLoader dataLoader) {
        this.recyclerView = recyclerView;
        this.dataLoader = dataLoader;
    }
}
