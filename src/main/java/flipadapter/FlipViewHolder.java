package flipadapter;

import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;

/** Row tag of the flash-card list: the row's flip pager. */
public final class FlipViewHolder {
    public FlipViewPager flipView;
}
