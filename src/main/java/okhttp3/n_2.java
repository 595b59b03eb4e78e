/*
 * Both methods act only on the static fields, so one menu exists per process. h() needs u and d
 * set first and otherwise returns early. Each method flips v before acting, so a repeated open or
 * close is ignored. After a close, the window leaves its parent only when its fade ends, and that
 * removal checks v again, so calling h() during the fade keeps the window attached.
 */
package okhttp3;

import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import androidx.emoji2.text.k_2;

import com.rey.material.ui.RoundMenu;

import floating.FloatingBubble;
import floating.MenuWindow;
import ui.menu.ArcMiddleFadeListener;
import ui.menu.CircularMenuLayout;
import ui.menu.MenuCloseListener;

/**
 * Not OkHttp: an R8 merge of two of the app's classes.
 * <ul>
 * <li>Static part: the controller of the floating circular menu of DictionaryActivity. The menu
 * window {@link #d} is added to the parent layout {@link #u} with {@link #t} by {@link #h()} and
 * taken away again by {@link #c()}; {@link #v} tells whether it is open.</li>
 * <li>Instance part: the style of a native-ad template (TemplateView.styles); the app only uses
 * the default style, so an instance carries no values. DictionaryActivity also keeps one as its
 * "menu built" marker.</li>
 * </ul>
 */
public final class n_2 {
    /** Duration of the closing animation of the centre button, in ms. */
    private static final long CLOSE_MS = 450L;

    /** True while the menu window is open (RoundMenu handles touches only then). */
    public static boolean v;
    /** True once the bubble has been added to the parent layout. */
    public static boolean c;
    /** The activity layout the bubble and the menu window are added to. */
    public static ViewGroup u;
    /** The menu window (float_window_main with the RoundMenu). */
    public static MenuWindow d;
    /** The small bubble that opens the menu. */
    public static FloatingBubble q;
    /** Layout params of the menu window: screen width by menu height. */
    public static RelativeLayout.LayoutParams t;

    /** Opens the menu: (re)attaches the window, which starts RoundMenu's opening animation. */
    public static void h() {
        final MenuWindow window = d;
        if (v || u == null || window == null) {
            return;
        }
        v = true;
        // Cancels a closing fade still in flight and restores full opacity, so a reopen during
        // c()'s fade shows the window at once.
        window.animate().cancel();
        window.setAlpha(1f);
        RoundMenu menu = window.roundMenu;
        if (menu != null) {
            // Clears the fill-after fade-outs left by the last close, which would otherwise keep
            // these views invisible.
            menu.indicatorView.clearAnimation();
            menu.outsideView.clearAnimation();
            // Prepares the opening animations of the selected layer, which onAttachedToWindow starts.
            menu.resetViews();
        }
        // Detaches the window from any current parent first, since adding a view that already has
        // a parent throws IllegalStateException.
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
        // Without params, the parent's default layout params are used.
        if (t != null) {
            u.addView(window, t);
        } else {
            u.addView(window);
        }
    }

    /** Closes the menu: plays the closing animations, then removes the window from its parent. */
    public static void c() {
        if (!v) {
            return;
        }
        // Cleared before the null check, so a missing window still leaves the menu marked closed.
        v = false;
        final MenuWindow window = d;
        if (window == null) {
            return;
        }
        RoundMenu menu = window.roundMenu;
        if (menu != null) {
            CircularMenuLayout layer = menu.ringMenu.getSelectedItem();
            if (layer != null) {
                layer.animateClose();
            }
            // The scale pivot is the left edge when side is 1 and menuRadius otherwise, and
            // vertically always menuRadius; for example, radius 120 on the other side shrinks the
            // centre toward (120, 120).
            float pivotX = menu.side == 1 ? 0 : menu.menuRadius;
            Animation center = new ScaleAnimation(1f, 0f, 1f, 0f, pivotX, menu.menuRadius);
            center.setDuration(CLOSE_MS);
            // Fill-after holds the centre at scale zero once the animation ends.
            center.setFillAfter(true);
            // At its end the centre is hidden and the selected layer reset for the next opening.
            center.setAnimationListener(new MenuCloseListener(menu, new k_2(0)));
            menu.centerMenu.startAnimation(center);

            Animation middle = new AlphaAnimation(1f, 0f);
            middle.setDuration(CLOSE_MS);
            middle.setAnimationListener(new ArcMiddleFadeListener(menu.middleView, 1));
            menu.middleView.startAnimation(middle);

            // Each view gets its own fade from fadeOut, and both keep their faded state until h()
            // clears their animations.
            menu.indicatorView.startAnimation(fadeOut());
            menu.outsideView.startAnimation(fadeOut());
        }
        // The window fade lasts 500 ms, 50 ms longer than the menu animations, so those end before
        // the window leaves its parent.
        window.animate().alpha(0f).setDuration(CLOSE_MS + 50).withEndAction(() -> {
            if (!v && window.getParent() != null) {
                ((ViewGroup) window.getParent()).removeView(window);
            }
        });
    }

    /**
     * A fresh 450 ms fade to transparent that keeps its end state afterwards.
     */
    private static Animation fadeOut() {
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(CLOSE_MS);
        fade.setFillAfter(true);
        return fade;
    }
}
