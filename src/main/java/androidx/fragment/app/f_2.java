/*
 * Chains two animations on one view: attached to the first, it starts the second on the same view
 * when the first ends; start and repeat events are ignored.
 */
package androidx.fragment.app;

import android.view.View;
import android.view.animation.Animation;

/**
 * The app's card-flip listener that R8 placed under this name (not a fragment class): when the
 * first half of the flip ends, the second half plays on the same view (QuizActivity).
 */
public final class f_2 implements Animation.AnimationListener {
    public final Object owner;
    public final View view;
    public final Animation next;

    public f_2(Object owner, View view, Animation next) {
        this.owner = owner;
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // startAnimation replaces any animation still attached to the view.
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
