/*
 * Bundles one drawer edge's gravity, drag helper and layout, and offers static bridges into
 * DrawerLayout's package-private drawer lookup and peek flag.
 */
package androidx.drawerlayout.widget;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

/**
 * The state of a drawer edge drag as R8 left it for ActionRunnable's drawer peek (the default
 * case): a is the edge's absolute gravity, b its ViewDragHelper, d the DrawerLayout, G whether the
 * children already got their cancel event. It lives in the DrawerLayout package to reach the
 * layout's package-private drawer lookup and peek flag.
 */
public final class b_2 {
    public final int a;
    public final ViewDragHelper b;
    public final DrawerLayout d;
    /**
     * The only mutable field; it starts false and nothing in this class changes it.
     */
    public boolean G;

    public b_2(DrawerLayout d, int a, ViewDragHelper b) {
        this.d = d;
        this.a = a;
        this.b = b;
    }

    /** The drawer of layout on the edge of gravity (LEFT or RIGHT), or null. */
    public static View e(DrawerLayout layout, int gravity) {
        return layout.findDrawerWithGravity(gravity);
    }

    /** Marks the drawer of lp as peeking (shown only by its edge). */
    public static void c(DrawerLayout.LayoutParams lp) {
        // Sets the field directly; no relayout or invalidate is requested here.
        lp.isPeeking = true;
    }
}
