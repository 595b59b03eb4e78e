/*
 * Only onAnimationEnd acts, whatever kind was given. It treats target as a CloseButtonHolder and
 * detaches its holderView from the WindowManager.
 */
package com.rey.material.widget;

import android.view.animation.Animation;

import floating.CloseButtonHolder;

/**
 * The app's animation listener that R8 placed under this name (not a rey class). Kind 6: when the
 * floating close button's hide animation ends, its view leaves the window.
 */
public final class p_2 implements Animation.AnimationListener {
    public final int kind;
    public final Object target;

    public p_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CloseButtonHolder holder = (CloseButtonHolder) target;
        try {
            // The parent check skips a view that is no longer attached, because removing a
            // detached view from the window manager throws.
            if (holder.holderView != null && holder.holderView.getParent() != null && holder.windowManager != null) {
                holder.windowManager.removeView(holder.holderView);
            }
        } catch (Exception e) {
            // Any other failure is printed instead of being thrown out of the animation callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
