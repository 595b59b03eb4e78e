/*
 * Item decoration that gives every item in a grid's first row a top inset equal to the shared
 * holder's offset. layoutKind 0 treats the layout manager as a StaggeredGridLayoutManager, any
 * other value as a GridLayoutManager. The first row is taken as adapter positions below the span
 * count.
 */
package com.solrivo.android.main.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridTopSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Chooses which layout manager type is cast to below; a mismatched manager causes
     * ClassCastException.
     */
    public final int layoutKind;

    public final HeaderOffsetHolder holder;
    public final RecyclerView.LayoutManager layoutManager;

    public GridTopSpacingDecoration(HeaderOffsetHolder holder, RecyclerView.LayoutManager layoutManager, int k) {
        this.layoutKind = k;

        this.holder = holder;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (layoutKind) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                parent.getClass();

                StaggeredGridLayoutManager sgl = (StaggeredGridLayoutManager) layoutManager;

                // Example: span count 3 gives positions 0, 1 and 2 the inset, and position 3
                // onward none.
                if (parent.getChildAdapterPosition(view) < sgl.getSpanCount()) {
                    outRect.top = holder.offset;
                }
                break;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                parent.getClass();

                GridLayoutManager gl = (GridLayoutManager) layoutManager;

                // Same rule for a plain grid: with span count 2, only positions 0 and 1 are
                // offset.
                if (parent.getChildAdapterPosition(view) < gl.getSpanCount()) {
                    outRect.top = holder.offset;
                }
                break;
        }
    }
}
