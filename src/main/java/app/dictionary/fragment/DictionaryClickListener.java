/*
 * Routes clicks from a word list fragment down one of two paths picked by mode. Mode 0 reads the
 * tapped row's index from the view tag, fetches that word from the fragment's wordAdapter, stores
 * its English text on the host DictionaryActivity and switches the activity's pager to the home
 * tab. Any other mode clears the activity's search text, resets the adapter's paging state and
 * starts a TaskDispatcher on a new thread with the clicked TextView. The fragment's wordAdapter is
 * the state both paths read and change.
 */
package app.dictionary.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;

import java.util.Map;

import adapter.WordListAdapter2;
import app.dictionary.WordPair;

public final class DictionaryClickListener implements View.OnClickListener {

    /**
     * 0 selects the open-word path; every other value selects the reset path.
     */
    public final int mode;

    public final WordListFragment fragment;

    public DictionaryClickListener(WordListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                final WordListFragment fragment = this.fragment;
                // Any exception, such as a missing or non-Integer tag or a host that is not a
                // DictionaryActivity, is swallowed and the click ends without a page change.
                try {
                    DictionaryActivity activity = (DictionaryActivity) fragment.getActivity();
                    // The tag holds a zero-based Integer that is shifted by one before lookup, so
                    // a tag of 3 asks the adapter for item 4.
                    int number = ((Integer) view.getTag()).intValue() + 1;
                    WordPair wordPair = null;
                    if (fragment.wordAdapter != null) {
                        WordListAdapter2 adapter = fragment.wordAdapter;
                        wordPair = adapter.getItemAt(number);
                    }
                    if (wordPair != null) {
                        String word = wordPair.english;
                        ViewPager pager = activity.viewPager;
                        if (pager != null) {
                            final int homeTab = com.solrivo.android.main.activity.DictionaryActivity.TAB_HOME;
                            // The pending word and its flag are set on the activity before the
                            // pager moves, so both are already in place when the home tab is
                            // selected.
                            activity.pendingWord = word;
                            activity.pendingWordSet = true;
                            pager.setCurrentItem(homeTab);
                        }
                    }
                } catch (Exception ignored) {
                }
                return;
            default:
                final WordListFragment fragment1 = this.fragment;
                DictionaryActivity activity = (DictionaryActivity) fragment1.getActivity();
                activity.clearSearchText();
                if (fragment1.wordAdapter != null) {
                    // Whether english_char_layout is currently VISIBLE is what becomes the
                    // adapter's wordMode when a refresh is due.
                    final View parent = fragment1.getActivity()
                            .findViewById(R.id.english_char_layout);
                    int visibility = parent.getVisibility();
                    boolean isVisible = visibility == View.VISIBLE;

                    // The English-character flag is updated and the adapter refreshed only when
                    // wordAdapter.searched is set, and the flag is then reset so the refresh happens once.
                    if (fragment1.wordAdapter.searched) {
                        fragment1.wordAdapter.searched = false;

                        fragment1.wordAdapter.wordMode = isVisible;

                        fragment1.wordAdapter.resetAndLoad();
                    }

                    WordListAdapter2 adapter = fragment1.wordAdapter;

                    // The cached pages are dropped and currentAnchor is rewound to 0 before the
                    // background task starts, so the task sees an empty cache and a zero anchor.
                    Map wordsMap = adapter.pageCache;

                    if (wordsMap != null) {
                        wordsMap.clear();
                    }
                    adapter.currentAnchor = 0;
                    // Unlike mode 0, this path has no catch, so the clicked view must be a
                    // TextView or the cast throws.
                    TextView btnView = (TextView) view;
                    new Thread(new TaskDispatcher(6, this,btnView)).start();
                }
        }

    }
}
