/*
 * Runs one job for the home fragment, chosen by the kind fixed at construction. Kinds 4, 5 and 6
 * load a language pair, settings or event history on the calling thread, then hand the result with
 * this task to a runnable queued through runOnUiThread. Kind 7 recomputes the search item's text
 * and, only when it changes, posts kind 2 through the fragment's handler to refresh that item. The
 * other kinds check the database, reset list sorting, load shared history or set up the floating
 * button.
 */
package app.dictionary.fragment;

import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.TaskRunnable;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;

import app.dictionary.LabeledPair;
import app.dictionary.SearchPair;
import app.dictionary.TaggedBase;
import app.dictionary.TypedItem;
import app.dictionary.WordPair;

import java.util.ArrayList;
import java.util.Arrays;

public final class FragmentTask implements Runnable{
    /**
     * Selects the branch in run; 0 to 7 each have their own branch, and any other value sets up
     * the floating button.
     */
    public final int kind;
    public final HomeFragment fragment;


    public FragmentTask(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        switch(kind){

            case 0:
                // Integrity check failures are printed and swallowed, so this branch never throws.
                try{
                    DictionaryUtils.checkDatabaseIntegrity(fragment.getActivity());
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 1:
                if(fragment.getActivity() !=  null) {
                    BaseListFragment historyFragment = null;
                    BaseListFragment favoriteFragment = null;

                    // The cast is inside the try, so a host activity of another type only logs;
                    // each list fragment is fetched and reset separately, so a missing history
                    // fragment does not stop the favorite one.
                    try{
                        historyFragment = ((DictionaryActivity) fragment.getActivity()).
                                historyFragment;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(historyFragment != null) {
                        historyFragment.resetSorting();
                    }

                    try{
                        favoriteFragment = ((DictionaryActivity) fragment.getActivity()).
                                favoriteFragment;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(favoriteFragment != null) {
                        favoriteFragment.resetSorting();
                    }
                }
                break;

            case 2:
                // Refreshes the adapter items of type 1005, the search item that kind 7 rewrites.
                fragment.adapter.notifyItemChangedByType(1005);
                break;

            case 3:
                if (fragment.getActivity() != null && fragment.getActivity() != null) {
                    MultiModeHolder.getInstance().loadHistory();
                }
                break;

            case 4:
                FragmentActivity activity = fragment.getActivity();
                // The lookup runs even if the fragment detaches meanwhile; only the UI hand-off is
                // skipped then.
                final WordPair pair = DictionaryUtils.getLanguagePair(fragment.dictionaryCache, activity);
                if(fragment.getActivity() != null)
                fragment.getActivity().runOnUiThread(new TaskRunnable(29, this, pair));
                break;

            case 5:
                FragmentActivity activity2 = fragment.getActivity();
                // Same pattern as kind 4, with TaskDispatcher branch 0 receiving the settings.
                final TaggedBase settings = DictionaryUtils.loadSettings(fragment.dictionaryCache, activity2);
                if(fragment.getActivity() != null)
                    fragment.getActivity().runOnUiThread(new TaskDispatcher(0,
                            this, settings));
                break;

            case 6:

                FragmentActivity activity1 = fragment.getActivity();
                DatabaseHelper dbHelper = fragment.dictionaryCache;
                byte[] keyBytes = DictionaryUtils.key;
                LabeledPair history = null;
                // Saved result, date and title in preferences form the pair; with no saved result
                // the history comes from the database.
                String historyResults = Prefs.getString(activity1, "b28", null);
                if (historyResults == null) {
                    history = DictionaryUtils.loadEventHistory(dbHelper, activity1);
                } else {
                    history = new LabeledPair();
                    history.word = historyResults;
                    String historyDate = Prefs.getString(activity1, "b29", null);
                    history.setStamp(historyDate);
                    String historyTitle = Prefs.getString(activity1, "b31", null);
                    history.label = historyTitle;
                    // stored results are reused only when they were saved today
                    if (!history.stamp.equals(DictionaryUtils.getTodayStamp())) {
                        history = DictionaryUtils.loadEventHistory(dbHelper, activity1);
                    }
                }

                final LabeledPair eventHistoryResult = history;

                if(fragment.getActivity() != null)
                    fragment.getActivity().runOnUiThread(new TaskDispatcher(1, this, eventHistoryResult));
                break;

            case 7:
                // Runs only when the adapter has items and the first item's type is at least 1000.
                if (fragment.adapter != null && fragment.adapter.items != null && fragment.adapter.items.size() != 0 && ((TypedItem) fragment.adapter.items.get(0)).type >= 1000) {

                    SearchPair searchPair = (SearchPair) fragment.adapter.findItemByType(1005);
                    if (searchPair != null) {
                        String query = searchPair.bottom;
                        // Fallbacks in order: a meaning for the whole query, then the detail word
                        // list, then a word-by-word lookup.
                        String result1 = DictionaryUtils.findMeaningForWords(fragment.dictionaryCache, query);
                        String result = null;
                        if (result1 != null) {
                            result = query + " : " + result1;
                        } else {
                            ArrayList list = DictionaryUtils.getDetailWords(fragment.dictionaryCache, query);
                            if (list.size() > 0) {
                                // Arrays.toString gives "[a, b]"; dropping the first and last
                                // character leaves "a, b", so the result reads "query : a, b".
                                String str = Arrays.toString(list.toArray());

                                result = query + " : " + str.substring(1, str.length() - 1);
                            } else {
                                // A limit of 3 splits at most twice, so "a b c d" yields "a", "b"
                                // and "c d"; each non-empty trimmed part is resolved into the
                                // shared builder, whose text becomes the result.
                                String[] exploded = query.split("\\s", 3);
                                StringBuilder builder = new StringBuilder();
                                for (String str : exploded) {
                                    String word = str == null ? str : str.trim();
                                    if (word != null && !word.isEmpty()) {
                                        DictionaryUtils.resolveWordEntry(word, 1, fragment.dictionaryCache, builder, null, false, null);
                                    }
                                }
                                result = builder.toString();
                            }
                        }
                        // The item is replaced and refreshed only when its text differs, and the
                        // refresh runs as a separate kind 2 task through the fragment's handler.
                        if (!searchPair.bottom.equals(result)) {
                            searchPair.bottom = result;
                            fragment.handler.post(new FragmentTask(fragment, 2));
                        }
                    }
                }
                break;

            default:
                try {
                    // Any exception while enabling the button or loading its show and hide
                    // animations is printed and swallowed.
                    fragment.fab.setEnabled(true);
                    fragment.fab.showAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.show_from_bottom);

                    fragment.fab.hideAnimation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.hide_to_bottom);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
