/*
 * Puts a drawable divider between the items of a RecyclerView whose layout manager is a
 * LinearLayoutManager. getItemOffsets reserves the divider's intrinsic height above, or intrinsic
 * width left of, each item after adapter position 0, and onDrawOver paints the divider into that
 * gap across the padded width or height. Both throw IllegalStateException for any other layout
 * manager, and with a null divider neither adds an offset nor draws anything of its own.
 */
package com.solrivo.android.main.itemdecorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(
                attrs, new int[]{android.R.attr.listDivider});
        // Reads the divider from the listDivider attribute; the TypedArray is recycled right
        // after, as the framework requires.
        divider = a.getDrawable(0);
        a.recycle();
    }

    public DividerItemDecoration(Context context, Drawable drawable) {
        final TypedArray a = context.obtainStyledAttributes(null,
                new int[]{android.R.attr.listDivider});
        divider = drawable;
        a.recycle();
    }

    public final Drawable divider;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (divider == null) return;

        // Position 0 and views with no adapter position (-1) get no gap.
        if (parent.getChildAdapterPosition(view) < 1)  return;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        if (((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
            outRect.top = divider.getIntrinsicHeight();
        } else {
            outRect.left = divider.getIntrinsicWidth();
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int dividerLeft, dividerTop, right, bottom, dividerSize;
        if (divider == null) {
            // With nothing to draw, the two-argument overload runs instead.
            onDrawOver(canvas, parent);
            return;
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

        int orientation = ((LinearLayoutManager) layoutManager).getOrientation();

        dividerLeft = 0;
        dividerTop = 0;
        right = 0;
        bottom = 0;

        final int childCount = parent.getChildCount();

        // A vertical list spans the divider between the side paddings and sets its top and bottom
        // per child below; a horizontal list does the reverse.
        if (orientation == RecyclerView.VERTICAL) {
            dividerSize = divider.getIntrinsicHeight();
            dividerLeft = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {
            dividerSize = divider.getIntrinsicWidth();
            dividerTop = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }
        // skip the first item
        for (int i = 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Margins are subtracted so the divider fills the space reserved above the child
                // in getItemOffsets.
                bottom = child.getTop() - params.topMargin;
                // For a child with top 200, topMargin 8 and a divider 2 px tall, the divider
                // covers y 190 to 192.
                dividerTop = bottom - dividerSize;
            } else {
                right = child.getLeft() - params.leftMargin;
                dividerLeft = right - dividerSize;
            }
            divider.setBounds(dividerLeft, dividerTop, right, bottom);
            divider.draw(canvas);
        }
    }
}
