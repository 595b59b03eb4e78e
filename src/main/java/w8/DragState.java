/*
 * Computes the size and place of a drag view between two resting states: full size at the top of
 * its parent, and shrunk by horizontalRatio and verticalRatio near the bottom-right corner.
 * Subclasses choose how the shrink is applied, through updateScale followed by updatePosition, and
 * how the drawn right edge is read. The shared getters build the minimized box from the lazily
 * cached full size, the ratios and the two margins. The is... checks compare the view's current
 * top or left against that box.
 */
package w8;

import android.view.View;

/**
 * Position maths of a DraggableView's drag view (after pedrovgs' Transformer). The view rests at
 * the top (maximized) or, shrunk by the ratios, at the bottom-right corner (minimized), with
 * {@link #topMargin} kept to the right edge and {@link #bottomMargin} to the bottom edge.
 */
public abstract class DragState {
    /** The dragged view (same as {@link #dragView}). */
    public final View view;
    public final View dragView;
    /** The DraggableView. */
    public final View parentView;
    public int fixedHeight;
    /**
     * Divisors of the full size in the minimized state; the default of 2 halves each side.
     */
    public float horizontalRatio = 2.0f;
    public float verticalRatio = 2.0f;
    /** Margin kept to the right edge when minimized. */
    public int topMargin;
    /** Margin kept to the bottom edge when minimized. */
    public int bottomMargin;
    /**
     * Lazy caches where 0 means not computed yet, so a view still unmeasured (size 0) is read
     * again on the next call.
     */
    public int originalWidth;
    public int originalHeight;

    protected DragState(View view, View parentView) {
        this.view = view;
        this.dragView = view;
        this.parentView = parentView;
    }

    /** Shrinks the view for a vertical drag fraction (0 top, 1 bottom). */
    public abstract void updateScale(float fraction);

    /** Places the shrunk view for a vertical drag fraction (0 top, 1 bottom). */
    public abstract void updatePosition(float fraction);

    /** Full height of the view: the fixed height if set, else its measured height. */
    public int getOriginalHeight() {
        // Once cached, the value no longer follows layout changes made by the subclasses, so the
        // shrink stays based on the full size.
        if (originalHeight == 0) {
            originalHeight = fixedHeight > 0 ? fixedHeight : view.getMeasuredHeight();
        }
        return originalHeight;
    }

    public int getOriginalWidth() {
        if (originalWidth == 0) {
            originalWidth = view.getMeasuredWidth();
        }
        return originalWidth;
    }

    /** The bottom edge of the view at the top, where the second view starts. */
    public int getBottomMargin() {
        return getOriginalHeight();
    }

    /** Height of the minimized view plus its bottom margin. */
    public int getMinimizedHeight() {
        // Example: a full height of 600, verticalRatio 2 and bottomMargin 30 give 300 + 30 = 330;
        // the int cast drops any fraction of the division.
        return (int) (getOriginalHeight() / verticalRatio) + bottomMargin;
    }

    /** Width of the minimized view plus its right margin. */
    public int getMinimizedWidth() {
        return (int) (getOriginalWidth() / horizontalRatio) + topMargin;
    }

    /** How far the view moves sideways to leave the screen. */
    public int getSlideOffset() {
        return getOriginalWidth();
    }

    public boolean isViewAtTop() {
        return view.getTop() == 0;
    }

    /** True at the minimized vertical position. */
    public boolean isViewAtBottom() {
        // With a 1920 px parent and a minimized height of 330, this is true once the top reaches
        // 1590 or more.
        return view.getTop() >= parentView.getHeight() - getMinimizedHeight();
    }

    /** True at the minimized horizontal position (right edge). */
    public boolean isHorizontalDragEnabled() {
        return view.getLeft() >= parentView.getWidth() - getMinimizedWidth();
    }

    /** True at the minimized vertical position (bottom edge). */
    public boolean isVerticalDragEnabled() {
        return isViewAtBottom();
    }

    /** Right edge of the view as drawn. */
    protected abstract int visibleRight();

    public boolean isNextToRightBound() {
        // topMargin is taken off the drawn right edge before comparing; with a 1080 px parent the
        // threshold is 810 here and 270 in isNextToLeftBound.
        return visibleRight() - topMargin > parentView.getWidth() * 0.75f;
    }

    public boolean isNextToLeftBound() {
        return visibleRight() - topMargin < parentView.getWidth() * 0.25f;
    }
}
