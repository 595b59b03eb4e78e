/*
 * Public static bridges placed in ViewPager's package so outside code can call its package-private
 * setScrollState and populate.
 */
package androidx.viewpager.widget;

/**
 * ViewPager's package-private end-of-scroll steps, for ActionRunnable 28 (R8 merged the pager's
 * end-scroll runnable into that group): settle the scroll state and lay the pages out again.
 */
public final class PagerInternals {
    /**
     * Not instantiable; only the static methods are used.
     */
    private PagerInternals() {
    }

    /** ViewPager.setScrollState. */
    public static void setScrollState(ViewPager pager, int state) {
        pager.setScrollState(state);
    }

    /** ViewPager.populate. */
    public static void populate(ViewPager pager) {
        pager.populate();
    }
}
