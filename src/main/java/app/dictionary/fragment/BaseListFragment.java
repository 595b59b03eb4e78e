/*
 * Base for the tabbed list screens. It builds one cached content view holding a RecyclerView,
 * swipe-to-refresh and a quick-return footer, and subclasses supply the adapter, title, empty
 * message, tab id and icons. onCreateView inflates the layout, calls setupQuickReturn before
 * looking up the RecyclerView, and schedules a DelayedTask on a Timer. The static setupContent
 * creates the adapter, wires the click handlers, fills the footer's labels and icons, and then
 * attaches the adapter. Later onCreateView calls return the same view, and the footer text is
 * derived from the adapter's sort type and date-range offset.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import adapter.AdBaseAdapter;

import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.overlay.d_2;
import com.solrivo.android.main.activity.ActionRunnable;
import com.solrivo.android.main.activity.DelayedTask;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.LongClickHandler;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import java.util.Timer;

public abstract class BaseListFragment extends QuickReturnFragment {

    public RecyclerView recyclerView;
    public View contentView;
    public AdBaseAdapter adapter;
    public WrapContentLinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Both handlers are created along with the fragment and given to each adapter that
     * setupContent builds.
     */
    public final d_2 clickHandler = new d_2(11, this);
    public final LongClickHandler longClickHandler = new LongClickHandler(1, this);

    /**
     * Called only from setupContent. The subclasses pass recyclerView into their adapters, so
     * onCreateView must already have run.
     */
    public abstract AdBaseAdapter createAdapter();

    public abstract String getEmptyMessage();

    public abstract int getTabId();

    public String getTitle() {return "Option";}

    public int getPrimaryIcon() {return R.drawable.ic_settings_black_24dp;}

    public int getSecondaryIcon() {return R.drawable.calender;}

    /**
     * Needs recyclerView and the footer from onCreateView. The adapter is assigned before the
     * footer is filled because updateSortLabel reads its sort type, and it is put on the
     * RecyclerView last.
     */
    public static void setupContent(BaseListFragment fragment) {
        fragment.adapter = fragment.createAdapter();
        fragment.adapter.clickListener = fragment.clickHandler;
        fragment.adapter.longClickListener = fragment.longClickHandler;
        AppSettings.getInstance(fragment.adapter.context);

        // Without a footer both blocks are skipped and only the adapter is attached.
        if (fragment.quickReturnFooter != null) {
            fragment.updateSortLabel();
            TextView titleView = fragment.quickReturnFooter.findViewById(R.id.text_1);
            titleView.setText(fragment.getTitle());
            fragment.updateSubtitle();
            // Applies the configured text size to the title, the sort label and the subtitle
            // together.
            DictionaryUtils.applyTextSize(fragment.getActivity(), titleView, fragment.quickReturnFooter.findViewById(R.id.text_2), fragment.quickReturnFooter.findViewById(R.id.text_3));
        }

        if (fragment.quickReturnFooter != null) {
            ImageView sortIcon = fragment.quickReturnFooter.findViewById(R.id.icon_2);
            DictionaryUtils.setImageFromResource(fragment.getContext(), sortIcon, R.drawable.icon_sort);
            ImageView primaryIcon = fragment.quickReturnFooter.findViewById(R.id.icon_1);
            DictionaryUtils.setImageFromResource(fragment.getContext(), primaryIcon, fragment.getPrimaryIcon());
            ImageView secondaryIcon = fragment.quickReturnFooter.findViewById(R.id.icon_3);
            DictionaryUtils.setImageFromResource(fragment.getContext(), secondaryIcon, fragment.getSecondaryIcon());
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

    /**
     * Swipe-refresh callback. With items loaded, it resets positionOffset to 0, the first
     * date-range label, then pauses the adapter and clears its ads. It then stops the spinner and
     * refreshes both footer labels. With no adapter it returns before stopping the spinner.
     */
    public final void resetSorting() {
        if (adapter == null) return;
        if (adapter.items != null) {
            adapter.positionOffset = 0;
            adapter.onPause();
            adapter.clearAds();
        }
        swipeRefresh.setRefreshing(false);
        updateSortLabel();
        updateSubtitle();
    }

    public final void updateSortLabel() {
        TextView label = quickReturnFooter.findViewById(R.id.text_2);
        // Indexed by adapter.getAdType(), so only 0 to 3 are valid. For example, 3 shows "Time
        // Desc", and any other value throws.
        CharSequence[] sortLabels = new CharSequence[]{"Word Asc", "Word Desc", "Time Asc", "Time Desc"};
        int sortType = adapter.getAdType();
        label.setText(sortLabels[sortType].toString());
    }

    public final void scrollToPosition(int position) {
        try {
            // footerOffset is negative, so negating it gives the bar height less 4 dp. For
            // example, footerOffset -48 becomes 48, and with the header at -20 the offset is 28.
            float offset = footerOffset * -1;
            View header = quickReturnHelper.headerView;
            int translation = (int) (offset + (header == null ? 0.0F : header.getTranslationY()));
            layoutManager.scrollToPositionWithOffset(position + 1, translation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The subclass maps to its tab id only when the activity has registered that fragment;
     * otherwise the tab stays -1. The subtitle is the date-range label at the tab adapter's
     * positionOffset, and it is empty when getAdapterForTab returns null.
     */
    public void updateSubtitle() {
        if (quickReturnFooter == null) return;
        TextView subtitle = quickReturnFooter.findViewById(R.id.text_3);
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        ViewPager pager = activity.viewPager;
        int tab = -1;
        if (pager != null) {
            if (this instanceof GraphFragment && activity.favoriteFragment != null) {
                tab = DictionaryActivity.TAB_FAVORITE;
            } else if (this instanceof HistoryFragment && activity.historyFragment != null) {
                tab = DictionaryActivity.TAB_HISTORY;
            } else if (this instanceof WordOfDayFragment && activity.wordOfDayFragment != null) {
                tab = DictionaryActivity.TAB_LOG_VIEW;
            } else if (this instanceof ScanFragment && activity.scanFragment != null) {
                tab = DictionaryActivity.TAB_SCAN;
            }
        }
        String text = "";
        AdBaseAdapter tabAdapter = activity.getAdapterForTab(tab);
        if (tabAdapter != null) {
            text = DictionaryUtils.getDateRangeLabels()[tabAdapter.positionOffset].toString();
        }
        subtitle.setText(text);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        if (contentView != null) {
            return contentView;
        }
        contentView = inflater.inflate(R.layout.fragment_history, group, false);
        setupQuickReturn(contentView);

        recyclerView = contentView.findViewById(R.id.rv);
        layoutManager = new WrapContentLinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DictionaryUtils.getDividerDrawable(getActivity())));

        // A java.util.Timer runs its task on its own background thread. A new one is created only
        // when the view is first inflated.
        Timer timer = new Timer();
        DelayedTask task = new DelayedTask(4, this);
        DictionaryActivity activity = (DictionaryActivity) getActivity();
        int tabId = getTabId();
        ViewPager pager = activity.viewPager;
        // a shorter delay when this fragment's tab is the one on screen
        long delay = pager == null || pager.getCurrentItem() != tabId ? 50L : 10L;
        timer.schedule(task, delay);
        recyclerView.addOnScrollListener(quickReturnHelper);

        swipeRefresh = contentView.findViewById(R.id.swipe_container);
        // Pulling down runs resetSorting.
        swipeRefresh.setOnRefreshListener(this::resetSorting);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The refresh spinner comes to rest 50 dp from the top.
        swipeRefresh.setProgressViewOffset(false, 0, DictionaryUtils.dpToPx(getResources(), 50));

        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // Taking the cached view out of its old parent lets onCreateView return it again,
            // because Android refuses to add a view that already has a parent.
            if (contentView == null) return;
            ViewParent parent = contentView.getParent();
            if (parent == null) {
                return;
            }
            ((ViewGroup) parent).removeView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
