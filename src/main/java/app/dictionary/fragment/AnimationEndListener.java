/*
 * Attached to a hide animation so the view leaves the layout only once the animation finishes;
 * mode is stored, but the behaviour is the same for every mode.
 */
package app.dictionary.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides a section once its hide animation ends. Mode 0: a background-features section, mode 1: the
 * instant-scanning options; both end with the view GONE.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final int mode;
    public final View view;

    public AnimationEndListener(int mode, View view) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the section stops taking up space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
