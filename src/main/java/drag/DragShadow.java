/*
 * Keeps the default shadow image of the row but replaces its touch point.
 */
package drag;

import android.graphics.Point;
import android.view.View;

/** The dragged row's shadow, held at the point where the finger grabbed the row. */
public final class DragShadow extends View.DragShadowBuilder {
    public final Point touchPoint;

    public DragShadow(View view, Point touchPoint) {
        super(view);
        this.touchPoint = touchPoint;
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        super.onProvideShadowMetrics(size, touch);
        // Without this the shadow would be centred on the finger; keeping the grab offset stops
        // the row from jumping when the drag starts.
        touch.set(touchPoint.x, touchPoint.y);
    }
}
