/*
 * Bridges a ValueAnimator to a view: on each frame it may copy the animated value into an arc
 * indicator, then invalidates the view so it redraws.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.rey.material.ui.ArcIndicatorView;

/**
 * Redraws a menu view on every animation frame. For ArcIndicatorView the animated value is the
 * indicator angle ("currentArc"), which is copied into currentAngle here.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The Float cast assumes a float animator such as ValueAnimator.ofFloat; an int animator
        // would throw here.
        if (view instanceof ArcIndicatorView) {
            ((ArcIndicatorView) view).currentAngle = (Float) animation.getAnimatedValue();
        }
        view.invalidate();
    }
}
