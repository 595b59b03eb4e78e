/*
 * Item decoration that gives only the item at adapter position 0 a top inset equal to the shared
 * holder's current offset.
 */
package com.solrivo.android.main.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FirstItemTopDecoration extends RecyclerView.ItemDecoration {

    public final HeaderOffsetHolder offsetHolder;

    public FirstItemTopDecoration(HeaderOffsetHolder offsetHolder) {
        this.offsetHolder = offsetHolder;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getClass();
        // The offset is read on every call, so a new value from setOffset shows once decorations
        // are invalidated; a view with no adapter position (-1) gets no inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = offsetHolder.offset;
        }
    }
}
