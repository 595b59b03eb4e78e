/*
 * Narrows ViewDragHelper.Callback to two simpler abstract hooks: the capture check ignores which
 * pointer is dragging, and the move notice keeps only the new top.
 */
package draghelper;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * ViewDragHelper.Callback with the two hooks DraggableViewCallback implements: which view may be
 * captured, and a notice after each move of the dragged view (with its new top).
 */
public abstract class DragHelperCallback extends ViewDragHelper.Callback {

    /** True if this view may be dragged. */
    public abstract boolean tryCaptureView(View view);

    /** Called after the dragged view moved; draggedBy is its new top. */
    public abstract void onDragPositionChanged(int draggedBy, View capturedView);

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // The pointer id is dropped, so any finger may capture a view the subclass accepts.
        return tryCaptureView(child);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // left, dx and dy are not passed on; only the vertical position reaches subclasses.
        onDragPositionChanged(top, changedView);
    }
}
