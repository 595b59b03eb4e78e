/*
 * Animation listener whose work happens only at the end of the animation. activeItems is replaced
 * by the ring menu's current selection before resetPositions is called, so the reset applies to
 * the newly selected set.
 */
package ui.menu;

import android.view.animation.Animation;

import androidx.emoji2.text.k_2;

import com.rey.material.ui.RoundMenu;

/** Hides the center of the menu and runs the end action when the animation finishes. */
public final class MenuCloseListener implements Animation.AnimationListener {

    public MenuCloseListener(RoundMenu menu, k_2 endAction) {
        this.menu = menu;
        this.endAction = endAction;
    }

    public final RoundMenu menu;
    public final Runnable endAction;

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // All four steps share one try block, so an exception in any step skips the remaining
        // ones, endAction included, and is only printed.
        try {
            menu.centerMenu.setAlpha(0);
            menu.activeItems	= menu.ringMenu.getSelectedItem();
            menu.activeItems.resetPositions();
            endAction.run();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
