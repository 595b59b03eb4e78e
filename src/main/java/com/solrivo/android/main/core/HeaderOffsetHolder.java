/*
 * Shared state for the list's top offset, read by the item decorations and mirrored into a
 * DataLoader. setOffset stores the offset, sets the loader's minimum translation from the base
 * offset, and, when decorations are attached, invalidates them and requests layout so they pick up
 * the new value.
 */
package com.solrivo.android.main.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.ScrollListener;

import scroll.DataLoader;

public final class HeaderOffsetHolder {

    public final View anchorView;
    public final int baseOffset;
    public final DataLoader offsetState;
    public final RecyclerView recyclerView;

    public HeaderOffsetHolder(RecyclerView recyclerView, View anchorView, int baseOffset, DataLoader offsetState) {
        this.anchorView = anchorView;
        this.baseOffset = baseOffset;
        this.offsetState = offsetState;
        this.recyclerView = recyclerView;
    }

    public final void setOffset(int offset) {
        this.offset = offset;
        DataLoader offsetState = this.offsetState;

        // Example: baseOffset 200 and offset 50 give minTranslation 150.
        offsetState.minTranslation = baseOffset - offset;

        int expectedRVSize = recyclerView.getItemDecorationCount();
        // Re-apply item decorations only when some are attached
        if (expectedRVSize != 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                // Throws IllegalStateException if called during layout or scroll, so setOffset
                // must not run from those callbacks while decorations are attached.
                layoutManager.assertNotInLayoutOrScroll("Cannot invalidate item decorations during a scroll or layout");
            }
            recyclerView.invalidateItemDecorations();
            recyclerView.requestLayout();
        }
    }

    /**
     * Read by the decorations in getItemOffsets; stays 0 until setOffset is called.
     */
    public int offset;

    public ScrollListener headerView;
    public int stateFlag;
    public View.OnTouchListener touchListener;
}
