/*
 * Holds ripple animation fields without drawing or advancing them; setState treats any nonzero
 * state as running.
 */
package drawable;

import android.animation.TimeInterpolator;
import android.graphics.PointF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/** Stand-in for the rey material RippleDrawable (animation state only; see AnimatedStateDrawable). */
public class RippleEffectDrawable extends AnimatedStateDrawable {
    public int rippleType;
    public int state;
    public int rippleDuration = 1;
    public int backgroundDuration = 1;
    public int backgroundColor;
    public float maxRippleRadius;
    public float rippleRadius;
    public float backgroundAlphaPercent;
    public float rippleAlphaPercent;
    public PointF ripplePoint = new PointF();
    public TimeInterpolator inInterpolator = new AccelerateInterpolator();
    public TimeInterpolator outInterpolator = new DecelerateInterpolator();

    public void setRippleEffect(float x, float y, float radius) {
        ripplePoint.set(x, y);
        rippleRadius = radius;
    }

    public void setState(int state) {
        this.state = state;
        running = state != 0;
    }
}
