/*
 * Favorites tab list. In onViewCreated it registers itself as the activity's favoriteFragment,
 * which lets updateSubtitle map it to TAB_FAVORITE. Its adapter is a FavoriteAdapter bound to the
 * activity's handler and this fragment's RecyclerView.
 */
package app.dictionary.fragment;

import android.os.Bundle;
import android.view.View;

import adapter.AdBaseAdapter;
import adapter.FavoriteAdapter;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;

public class GraphFragment extends BaseListFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((DictionaryActivity) this.getActivity()).favoriteFragment = this;
        // Calls attachScrollListener directly rather than through the superclass's onViewCreated.
        attachScrollListener();
    }

    @Override
    public final AdBaseAdapter createAdapter() {
        // recyclerView must already be set by onCreateView when setupContent calls this.
        return new FavoriteAdapter(getActivity(), ((DictionaryActivity) getActivity()).handler, recyclerView);
    }

    @Override
    public final String getTitle() {
        return "G-view";
    }

    @Override
    public final String getEmptyMessage() {
        return getString(R.string.no_favorite);
    }

    @Override
    public final int getTabId() {
        return DictionaryActivity.TAB_FAVORITE;
    }

    @Override
    public final int getPrimaryIcon() {
        return R.drawable.grap_chart;
    }
}
