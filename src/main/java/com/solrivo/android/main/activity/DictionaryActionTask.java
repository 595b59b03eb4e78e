/*
 * Carries out dictionary-screen actions chosen by action code. Several actions do their work and
 * then post a TaskRunnable or ActionRunnable carrying this task to the UI thread. Action 5 drives
 * the auto-speak sequence: it advances a 1-based speakIndex, scrolls the current tab's list and
 * speaks the word. Action 6 applies a pending history update and refreshes the home list.
 */
package com.solrivo.android.main.activity;

import android.app.Activity;
import android.view.View;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;

import adapter.AdBaseAdapter;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.HomeFragment;

public final class DictionaryActionTask implements Runnable {
    /**
     * Selects the step: 0 title, 1 reload, 2 flag a42, 3 visible-row refresh, 4 random word, 5
     * auto-speak step, 6 pending history, and any other value refreshViews.
     */
    public final int action;
    public final DictionaryActivity activity;

    public DictionaryActionTask(DictionaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                try {
                    // The title gets a fixed suffix and is passed to a UI-thread step instead of
                    // being set here.
                    String title = this.activity.getString(R.string.app_name) + " - List Attached";
                    this.activity.runOnUiThread(new TaskRunnable(7, this, title));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // Errors from reloading are logged, not rethrown.
                    this.activity.reloadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2: {
                Activity activity = this.activity;
                // Preference a42 is saved as true before action 8 is posted to the UI thread.
                Prefs.putBoolean(activity, "a42", true);
                activity.runOnUiThread(new ActionRunnable(8, this));
                break;
            }
            case 3: {
                // Refreshes the rows currently visible in the list
                BaseListFragment currentFragment = this.activity.getCurrentFragment();
                // Without a fragment, an adapter and a layout manager there is nothing to refresh.
                if (currentFragment != null && currentFragment.adapter != null) {
                    WrapContentLinearLayoutManager layoutManager = currentFragment.layoutManager;
                    if (layoutManager != null) {
                        int i = layoutManager.findFirstVisibleItemPosition();
                        int last = layoutManager.findLastVisibleItemPosition();
                        // Redraws the visible range: first 4 and last 9 give 6 rows from position
                        // 4 (nothing when no row is visible).
                        if (i == -1) {
                            break;
                        }
                        currentFragment.adapter.notifyItemRangeChanged(i, last - i + 1);
                    }
                }
                break;
            }
            case 4: {
                DictionaryActivity activity = this.activity;
                // Picks a random word using the activity's database, then posts action 9 to the UI
                // thread.
                DictionaryUtils.pickRandomWord(activity.database, activity);
                activity.runOnUiThread(new ActionRunnable(9, this));
                break;
            }
            case 5: {
                // Advances auto scrolling to the next word, wrapping to the first one
                DictionaryActivity activity = this.activity;
                // When speaking is false, the step ends without advancing.
                if (activity.speaking) {
                    // speakIndex is 1-based and is advanced before the adapter check, so it moves
                    // even when no adapter is present.
                    activity.speakIndex++;
                    AdBaseAdapter adapter = activity.getCurrentAdapter();
                    if (adapter != null) {
                        // Wraps past the end: with 3 items, index 3 becomes 4, which exceeds the
                        // count, so it resets to 1 and the list scrolls to position 0.
                        if (activity.speakIndex > adapter.count()) {
                            activity.speakIndex = 1;
                        }
                        int position = activity.speakIndex - 1;
                        int currentTab = activity.viewPager.getCurrentItem();
                        // Only the favorite, history and log-view tabs scroll; on any other tab
                        // the word is still spoken, without scrolling.
                        if (currentTab == DictionaryActivity.TAB_FAVORITE) {
                            activity.favoriteFragment.scrollToPosition(position);
                        } else if (currentTab == DictionaryActivity.TAB_HISTORY) {
                            activity.historyFragment.scrollToPosition(position);
                        } else if (currentTab == DictionaryActivity.TAB_LOG_VIEW) {
                            activity.wordOfDayFragment.scrollToPosition(position);
                        }
                        activity.speakCurrentWord();
                    }
                }
                break;
            }
            case 6: {
                DictionaryActivity activity = this.activity;
                try {
                    String pendingWord = activity.pendingWord;
                    // A word queued for history is applied once and then cleared so it is not
                    // applied again.
                    if (pendingWord != null) {
                        activity.homeFragment.updateHistoryItem(pendingWord, activity.pendingWordSet);
                        activity.pendingWord = null;
                    }
                    if (activity.database != null) {
                        HomeFragment homeFragment = activity.homeFragment;
                        // The home list is refreshed only when its fragment, its cache and its
                        // hosting activity all exist.
                        if (homeFragment != null && homeFragment.dictionaryCache != null && homeFragment.getActivity() != null) {
                            homeFragment.adapter.notifyDataSetChanged();
                        }
                    }
                    // Cleared on every pass that gets this far; an exception earlier in the block
                    // skips this line and leaves the flag set.
                    activity.pendingWordSet = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                this.activity.refreshViews();
                break;
        }
    }
}
