/*
 * Reports a fling as handled only when the finger ends over 50 pixels lower while moving under 50
 * pixels sideways.
 */
package floating;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingDownListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        return Math.abs(e2.getX() - e1.getX()) < 50 && e2.getY() - e1.getY() > 50;
    }

}
