package ui.menu;

import android.view.animation.Interpolator;

/** Cubic easing curve; when reversed, the curve is mirrored around its end point. */
public final class CubicEaseInterpolator implements Interpolator {

    public boolean reversed;

    @Override
    public float getInterpolation(float x) {
        float result;
        // The curve gives f(0)=0 and f(1)=1 and overshoots in between; f(0.5) is about 1.14.
        if (!reversed)
            result = (3.1f*x*x - 6.9f*x + 4.8f)*x;
        else{
            // Mirroring gives g(x)=1-f(1-x), so the curve still runs from 0 to 1.
            x = 1 - x; // mirror the input
            result = 1f - (3.1f*x*x - 6.9f*x + 4.8f)*x;
        }
       return result;
    }
}
