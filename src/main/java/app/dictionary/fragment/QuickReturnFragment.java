/*
 * Base fragment for screens whose tab strip and footer slide away while scrolling and come back
 * afterwards. onAttach requires the host activity to implement QuickReturnHost and throws
 * otherwise. setupQuickReturn must run with the inflated view after onAttach, because it reads the
 * host's tab strip. attachScrollListener, which adds a ScrollListener to the helper built there,
 * must run after it.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ScrollListener;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

import ui.QuickReturnHost;
import quickreturn.LayoutHolder;
import quickreturn.QuickReturnConfig;

public abstract class QuickReturnFragment extends androidx.fragment.app.Fragment {

    public View quickReturnFooter;
    public int footerOffset;
    public LayoutHolder quickReturnHelper;
    public FloatingActionButton fab;
    public QuickReturnHost quickReturnHost;
    public final int fixedHeight = 4;
    /** Scroll distance (px) past which the FAB hides or shows again. */
    public int scrollThreshold;
    /** Set once the listeners are on the cached view, so a rebuilt view does not add them again. */
    public boolean scrollListenerAttached;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.attachScrollListener();
    }

    public void setupQuickReturn(View view) {
        this.fab = view.findViewById(R.id.fab);
        // The platform touch slop for this display, in pixels.
        scrollThreshold = android.view.ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        Resources resource = getResources();
        int barHeight = resource.getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        int footerHeight = resource.getDimensionPixelSize(R.dimen.bottom_title_and_tab_strip_height);
        // The bar height, negated, plus 4 dp. For example, a 56 px bar at density 2 gives -56 + 8
        // = -48, which is used as the header's minimum translation.
        this.footerOffset = -barHeight + DictionaryUtils.dpToPx(this.getResources(), this.fixedHeight);
        this.quickReturnFooter = view.findViewById(R.id.quick_return_footer);
        QuickReturnConfig config = new QuickReturnConfig(5);
        config.headerView = quickReturnHost.getTabStrip();
        config.minHeaderTranslation = footerOffset;
        config.footerView = quickReturnFooter;
        // Double negation leaves footerHeight positive. Both heights read the same dimension.
        config.minFooterTranslation = -(-footerHeight);
        config.snappable = true;
        quickReturnHelper = new LayoutHolder(config);
    }

    public void attachScrollListener() {
        // Keeps a second call from adding another listener to the same helper.
        if (scrollListenerAttached) {
            return;
        }
        scrollListenerAttached = true;
        LayoutHolder helper = quickReturnHelper;
        ScrollListener listener = new ScrollListener(3, this);
        ArrayList viewList = helper.scrollListeners;
        // If the helper has no listener list, the listener is dropped even though the flag is
        // already set.
        if (viewList != null) {
            viewList.add(listener);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof QuickReturnHost)) {
            throw new ClassCastException("Parent container must implement the QuickReturnInterface");
        }
        quickReturnHost = (QuickReturnHost) context;
    }
}
