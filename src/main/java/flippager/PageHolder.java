/*
 * Moves a cached page view into a frame that the pager lays out. load takes the view from the
 * pager's pageViews entry at index and detaches it from any earlier parent. It then adds that view
 * to this container, and adds the container to the pager if it is not there yet.
 */
package flippager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;

/** One page slot of a FlipViewPager (previous, current, next, or a cached page): a container and the page view it shows. */
public final class PageHolder {
    public final FlipViewPager pager;
    public final FrameLayout container;
    /**
     * Null until load runs, and still null after it if the cache entry had no view.
     */
    public View view;

    public PageHolder(FlipViewPager pager) {
        this.pager = pager;
        this.container = new FrameLayout(pager.getContext());
    }

    /** Shows the pager's cached page {@code index} in this slot, attaching the slot to the pager when needed. */
    public void load(int index) {
        view = ((PageHolder) pager.pageViews.get(index)).view;
        // An empty cache entry leaves the container unchanged.
        if (view == null) {
            return;
        }
        // A view may have only one parent; adding it while it is still attached elsewhere would
        // throw.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view, new FrameLayout.LayoutParams(-1, -1));
        // The container is attached to the pager on first use only.
        if (container.getParent() == null) {
            pager.addView(container, new FrameLayout.LayoutParams(-1, -1));
        }
    }
}
