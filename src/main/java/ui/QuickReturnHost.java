/*
 * A single accessor returning the screen's PagerSlidingTabStrip.
 */
package ui;

import com.astuetz.PagerSlidingTabStrip;

/** A screen whose tab strip is the header that quick-return fragments slide away on scroll. */
public interface QuickReturnHost {
    PagerSlidingTabStrip getTabStrip();
}
