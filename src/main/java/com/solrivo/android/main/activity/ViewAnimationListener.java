/*
 * Handles animation-end callbacks for the word-matching screen, with the mode choosing the action.
 * Mode 0 removes the instant result view. Mode 1 swaps the game screen for its overlay and starts
 * the shrink animation on the overlay. Mode 2 posts a follow-up to the handler after 500 ms. Any
 * other mode restarts the tile animation on the highlighted view. Repeat and start callbacks do
 * nothing.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.view.animation.Animation;

import com.bddroid.android.somali.R;

public final class ViewAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final ActivityWordMatching activity;

    public ViewAnimationListener(final ActivityWordMatching activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void animationHookA(Animation animation) {
    }

    private final void animationHookB(Animation animation) {
    }

    private final void animationHookC(Animation animation) {
    }

    private final void animationHookD(Animation animation) {
    }

    private final void animationHookE(Animation animation) {
    }

    private final void animationHookF(Animation animation) {
    }

    private final void animationHookG(Animation animation) {
    }

    private final void animationHookH(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        switch (this.mode) {
            case 0: {
                // The instant result view leaves the layout once its animation ends.
                this.activity.instantResultView.setVisibility(View.GONE);
                return;
            }
            case 1: {
                final ActivityWordMatching activity2 = this.activity;
                activity2.findViewById(R.id.game_screen).setVisibility(View.GONE);
                // A view that still holds an animation that kept its end state can stay drawn
                // after being set to GONE, so the finished animation is cleared.
                activity2.findViewById(R.id.game_screen).clearAnimation();
                // The game screen is hidden and the overlay made visible before the shrink animation
                // starts on it; clearing old animations first keeps a leftover one from overriding
                // the new visibility.
                activity2.findViewById(R.id.game_screen_overlay).setVisibility(View.VISIBLE);
                activity2.findViewById(R.id.game_screen_overlay).clearAnimation();
                activity2.findViewById(R.id.game_screen_overlay).startAnimation(activity2.shrinkAnimation);
                return;
            }
            case 2: {
                // Delays the next step by 500 ms instead of running it as soon as this animation
                // ends.
                this.activity.handler.postDelayed(new androidx.activity.e_2(25, this), 500L);
                return;
            }
            default: {
                final ActivityWordMatching activity = this.activity;
                // Clearing and restarting plays tileAnimation again from its first frame; if that
                // animation carries this listener, the tile keeps animating in a loop.
                activity.highlightedView.clearAnimation();
                activity.highlightedView.startAnimation(activity.tileAnimation);
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        switch (this.mode) {
            default: {}
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        switch (this.mode) {
            default: {}
        }
    }
}
