/*
 * Animation listener shared by two animations of an ArcMiddleView, selected by i: 0 picks the
 * fade-in behavior and any other value the fade-out. Only the end callbacks do work. The fade-in
 * end makes the view's indicator fully opaque when it exists, and the fade-out end leaves the
 * whole view at alpha 0.
 */
package ui.menu;

import android.view.View;
import android.view.animation.Animation;

import com.rey.material.ui.ArcMiddleView;

/** Animation listener for the fade in and fade out of the middle arc view. */
public final class ArcMiddleFadeListener implements Animation.AnimationListener {

    public ArcMiddleFadeListener(ArcMiddleView view, int i) {
        this.i = i;
        this.view = view;
    }

    public final int i;
    public final ArcMiddleView view;

    @Override
    public void onAnimationStart(Animation animation) {
        switch (i) {
            case 0: fadeInStart(animation); break;
            // Any non-zero i is treated as fade-out, not just 1.
            default: fadeOutStart(animation); break;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (i) {
            case 0: fadeInEnd(animation); break;
            default: fadeOutEnd(animation); break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        switch (i) {
            case 0: fadeInRepeat(animation); break;
            default: fadeOutRepeat(animation); break;
        }
    }

    private void fadeInStart(Animation animation){}
    private void fadeInEnd(Animation animation){
        View indicator = view.indicator;
        if(indicator != null)
            indicator.setAlpha(1);
    }
    private void fadeInRepeat(Animation animation){}

    private void fadeOutStart(Animation animation){}
    private void fadeOutEnd(Animation animation){
        // Setting the alpha property keeps the view transparent after the animation's own
        // transform stops applying.
        view.setAlpha(0);
    }
    private void fadeOutRepeat(Animation animation){}
}
