/*
 * Animator listener that puts one of two views into its final state when an animator stops. With i
 * equal to 0 it calls finishAnimation on an ArcIndicatorView, and with any other value it calls
 * settle on a RingMenuView. The start and repeat callbacks do nothing.
 */
package ui.menu;

import android.animation.Animator;
import android.view.View;

import com.rey.material.ui.ArcIndicatorView;
import com.rey.material.ui.RingMenuView;

/** The animation listener used to set the views into the final state. */
public final class MenuAnimatorListener implements android.animation.Animator.AnimatorListener {

    public MenuAnimatorListener(int i, View view) {
        this.i = i;
        this.view = view;
    }

    public final int i;
    public final View view;

    @Override
    public void onAnimationStart(Animator animator) {
        switch (i) {
            case 0: playArcStart(animator); break;
            default: playRingStart(animator); break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (i) {
            case 0: playArcEnd(animator); break;
            default: playRingEnd(animator); break;
        }
    }
    /**
     * Cancel runs the same finishing step as end. On Android, cancel() also reports onAnimationEnd
     * afterwards, so a cancelled animator reaches the finishing call twice.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        switch (i) {
            case 0: playArcCancel(animator); break;
            default: playRingCancel(animator); break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (i) {
            case 0: playArcRepeat(animator); break;
            default: playRingRepeat(animator); break;
        }
    }

    private void playArcStart(Animator animator){}
    /**
     * The cast ties i to the view's type. An i of 0 paired with a view that is not an
     * ArcIndicatorView throws ClassCastException, as does any other i paired with a view that is
     * not a RingMenuView.
     */
    private void playArcEnd(Animator animator){
        ((ArcIndicatorView)view).finishAnimation();
    }
    private void playArcCancel(Animator animator){
        ((ArcIndicatorView)view).finishAnimation();
    }
    private void playArcRepeat(Animator animator){}
    private void playRingStart(Animator animator){}
    private void playRingEnd(Animator animator){
        ((RingMenuView)view).settle();
    }
    private void playRingCancel(Animator animator){
        ((RingMenuView)view).settle();
    }
    private void playRingRepeat(Animator animator){}
}
