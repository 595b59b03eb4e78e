/*
 * Extends the clans button so that its show and hide animations can be set through public fields.
 * Each show or hide applies those fields first, and the animate argument passes through only while
 * animated is true.
 */
package com.solrivo.android.main.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

/**
 * The app's floating action button: the clans FAB with public show/hide animations and a switch
 * that turns animation off.
 */
public class FloatingActionButton extends com.github.clans.fab.FloatingActionButton {
    /** Played by {@link #show(boolean)}; null keeps the library default. */
    public Animation showAnimation;
    /** Played by {@link #hide(boolean)}; null keeps the library default. */
    public Animation hideAnimation;
    /** When false, show/hide never animate. */
    public boolean animated = true;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** Shows or hides the button at once, without animation. */
    public void setShown(boolean shown) {
        // Both branches pass false, so the change is instant whatever animated holds.
        if (shown) show(false);
        else hide(false);
    }

    @Override
    public void show(boolean animate) {
        // The custom animation is applied on every call, so it replaces the library animation just
        // before it is needed.
        if (showAnimation != null) setShowAnimation(showAnimation);
        // With animated false, show(true) reaches the library as show(false).
        super.show(animate && animated);
    }

    @Override
    public void hide(boolean animate) {
        if (hideAnimation != null) setHideAnimation(hideAnimation);
        super.hide(animate && animated);
    }
}
