/*
 * A frame view that only holds fields. Its static sizes are shared by every window and stay 0
 * until other code fills them in; the two instance fields start as null.
 */
package floating;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.rey.material.ui.RoundMenu;

/** The window of the floating circular menu: holds float_window_main with its RoundMenu. */
public class MenuWindow extends FrameLayout {
    /** Screen width in pixels. */
    public static int screenWidth;
    /** Status bar height in pixels (0 while unknown). */
    public static int statusBarHeight;
    /** Height of the menu window: screen height minus the status bar. */
    public static int menuHeight;

    public RoundMenu roundMenu;
    public View cleanedAnimationView;

    public MenuWindow(Context context) {
        super(context);
    }
}
