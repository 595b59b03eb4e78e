/*
 * Drives a DraggableView from drag-helper callbacks. It decides which view may be grabbed and
 * clamps each proposed horizontal and vertical position against the view's minimized or maximized
 * state. On every position change it fades or rescales the drag view and moves the second view
 * along with it, and on release it chooses between closing sideways, minimizing and maximizing.
 * All state is read from and written back through the DraggableView and its dragState; the
 * callback itself holds only the two references passed in.
 */
package app.drag;

import android.view.View;

import com.solrivo.android.main.view.pedrovgs.DraggableView;

import draghelper.DragHelperCallback;

import w8.DragState;

public final class DraggableViewCallback extends DragHelperCallback {

    private final DraggableView draggable;
    private final View capturedView;

    public DraggableViewCallback(DraggableView dv, View interactiveView) {
        draggable = dv;
        capturedView = interactiveView;
    }

    /**
     * Keeps the captured view at its current left, blocking sideways movement. Movement is allowed
     * only when the view is minimized and dx exceeds 5 pixels, or when dragState reports it at the
     * bottom but not at the top.
     */
    @Override public int clampViewPositionHorizontal(View child, int left, int dx) {
        int viewLeft = capturedView.getLeft();
        if ((!draggable.isMinimized() || Math.abs(dx) <= 5)
                && (!draggable.dragState.isViewAtBottom() || draggable.dragState.isViewAtTop())) {
            left = viewLeft;
        }
        return left;
    }

    @Override public int clampViewPositionVertical(View child, int top, int dy) {
        // By default the result pins the view at the minimized offset, which is the height minus
        // the minimized height.
        int draggedBy = draggable.getHeight() - draggable.dragState.getMinimizedHeight();
        // Vertical moves are taken only for a minimized view dragged by at least 15 pixels, or for
        // a view not yet at the bottom; the top is then clamped. For example, height 1000,
        // minimized height 200 and bottom padding 20 give bounds paddingTop..780, so a proposed
        // 900 becomes 780.
        if (draggable.isMinimized() && Math.abs(dy) >= 15 || !draggable.isMinimized() && !draggable.dragState.isViewAtBottom()) {
            int topBound = draggable.getPaddingTop();
            int bottomBound = draggable.getHeight() - draggable.dragState.getMinimizedHeight() - capturedView.getPaddingBottom();
            int newTop = Math.min(Math.max(top, topBound), bottomBound);
            draggedBy = newTop;
        }
        return draggedBy;
    }

    @Override public void onDragPositionChanged(int draggedBy, View capturedView) {
        if (draggable.dragState.isViewAtBottom()) {
            if (draggable.fadeOnHorizontalDrag) {
                // Opacity falls with horizontal offset: a left of -270 on a 900-wide view gives 1
                // - 0.3 = 0.7. A full-width offset would give exactly 0, which is reset to fully
                // opaque.
                float movedFromStarting = 1.0f - (float) Math.abs(draggable.dragView.getLeft()) / draggable.getWidth();
                if (movedFromStarting == 0.0f) {
                    movedFromStarting = 1.0f;
                }
                draggable.dragView.setAlpha(movedFromStarting);
            }
        } else {
            if (draggable.fadeOnHorizontalDrag && draggable.dragView.getAlpha() < 1.0f) {
                draggable.dragView.setAlpha(1.0f);
            }
            // The vertical fraction top / (height - minimized height) drives scale, position and
            // the second view's fade. Top 400 with height 1000 and minimized height 200 gives 0.5,
            // so the second view becomes half transparent before it is placed right under the drag
            // view.
            draggable.dragState.updateScale((float) draggable.dragView.getTop() / (draggable.getHeight() - draggable.dragState.getMinimizedHeight()));
            draggable.dragState.updatePosition((float) draggable.dragView.getTop() / (draggable.getHeight() - draggable.dragState.getMinimizedHeight()));
            draggable.secondView.setAlpha(1.0f - (float) draggable.dragView.getTop() / (draggable.getHeight() - draggable.dragState.getMinimizedHeight()));
            draggable.secondView.setY(draggable.dragView.getBottom());
        }
    }

    @Override public void onViewReleased(View interactiveView, float velocity, float top) {
        // A view at the bottom is either flung or pushed off a side to close it, or it settles
        // back to minimized.
        if (draggable.dragState.isViewAtBottom() && !draggable.dragState.isViewAtTop()) {
            if (velocity < 0 && velocity <= -1500) {
                draggable.closeToLeft();
            } else if (velocity > 0 && velocity >= 1500) {
                draggable.closeToRight();
            } else if (draggable.dragState.isNextToLeftBound()) {
                draggable.closeToLeft();
            } else if (draggable.dragState.isNextToRightBound()) {
                draggable.closeToRight();
            } else {
                draggable.minimize();
            }
            return;
        }
        // Otherwise the top value is compared with thresholds of plus or minus 1000: strongly
        // negative maximizes and strongly positive minimizes.
        if (top < 0 && top <= -1000) {
            draggable.maximize();
        } else if (top > 0 && top >= 1000) {
            draggable.minimize();
        } else {
            DragState s = draggable.dragState;
            int parentHeight = s.parentView.getHeight();
            View view = s.dragView;
            // Between the thresholds the view goes to whichever end its centre is nearer. For
            // example, y 300 and height 300 put the centre at 450, above the midpoint 500 of a
            // 1000-high parent, so it maximizes.
            float draggedEdge = view.getY() + 0.5f * view.getHeight();
            double centerOfParent = parentHeight * 0.5;
            if (draggedEdge < centerOfParent) {
                draggable.maximize();
            } else {
                draggable.minimize();
            }
        }
    }

    @Override public boolean tryCaptureView(View view) {
        // Only the view given to the constructor can be captured.
        return view.equals(capturedView);
    }
}
