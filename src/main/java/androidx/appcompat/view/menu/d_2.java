/*
 * A one-shot layout callback: it waits for the strip's first global layout, when its children have
 * sizes, and then scrolls it. kind is stored but never read, so every instance behaves the same.
 */
package androidx.appcompat.view.menu;

import android.view.ViewTreeObserver;

import com.astuetz.SlidingTabStrip;

/**
 * The app's global-layout listener that R8 placed under this name (not an appcompat class).
 * Kind 3: once the tab strip is laid out, stop listening and scroll to its selected tab.
 */
public final class d_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        // target must be the SlidingTabStrip whose tree this listener was added to.
        SlidingTabStrip strip = (SlidingTabStrip) target;
        // Removed first, so later layout passes do not scroll the strip back to the selected tab
        // again.
        strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        strip.scrollToChild(strip.selected);
    }
}
