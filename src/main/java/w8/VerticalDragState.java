/*
 * Applies the shrink by rewriting the layout width and height, then lays the view out in place so
 * the new size shows at once.
 */
package w8;

import android.view.View;
import android.view.ViewGroup;

/** Shrinks the drag view by resizing its layout. */
public class VerticalDragState extends DragState {

    public VerticalDragState(View view, View parentView) {
        super(view, parentView);
    }

    @Override
    public void updateScale(float fraction) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Based on the cached full size, so repeated calls don't compound: width 1080, ratio 2 and
        // fraction 1 give 540.
        params.width = (int) (getOriginalWidth() * (1 - fraction * (1 - 1 / horizontalRatio)));
        params.height = (int) (getOriginalHeight() * (1 - fraction * (1 - 1 / verticalRatio)));
        view.setLayoutParams(params);
    }

    @Override
    public void updatePosition(float fraction) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int left = view.getLeft();
        int top = view.getTop();
        // Keeps left and top and applies the new size without waiting for a layout pass.
        view.layout(left, top, left + params.width, top + params.height);
    }

    @Override
    protected int visibleRight() {
        return view.getRight();
    }
}
