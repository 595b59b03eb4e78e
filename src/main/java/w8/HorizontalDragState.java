/*
 * Applies the shrink as a draw-time scale about the top-left corner, so the layout bounds keep the
 * full size.
 */
package w8;

import android.view.View;

/** Shrinks the drag view by scaling it about its top-left corner (layout size unchanged). */
public class HorizontalDragState extends DragState {

    public HorizontalDragState(View view, View parentView) {
        super(view, parentView);
    }

    @Override
    public void updateScale(float fraction) {
        // The factor runs from 1 at fraction 0 to 1/ratio at fraction 1; ratio 2 at fraction 0.5
        // gives 0.75.
        view.setScaleX(1 - fraction * (1 - 1 / horizontalRatio));
        view.setScaleY(1 - fraction * (1 - 1 / verticalRatio));
    }

    @Override
    public void updatePosition(float fraction) {
        view.setPivotX(0);
        view.setPivotY(0);
    }

    @Override
    protected int visibleRight() {
        // This matches the drawing only once updatePosition has set the pivot to 0.
        return view.getLeft() + (int) (view.getWidth() * view.getScaleX());
    }
}
