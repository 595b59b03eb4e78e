/*
 * Wraps the child layout step in a try/catch; everything else is LinearLayoutManager's own
 * behaviour.
 */
package com.solrivo.android.main.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives an adapter changed from another thread between notify calls:
 * the inconsistency exception of a layout pass is logged instead of crashing.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(int orientation) {
        // No context is passed; items run in the given orientation, not reversed.
        super(null, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The error is only printed and not rethrown, so the layout pass simply ends here.
            e.printStackTrace();
        }
    }
}
