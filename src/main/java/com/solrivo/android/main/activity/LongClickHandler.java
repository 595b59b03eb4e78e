/*
 * Handles long presses on several screens. The mode decides both the behaviour and the real type
 * of the untyped target: a Context, WordListAdapter3, WordListFragment, HomeFragment,
 * GREListActivity or BaseListFragment. The word-based modes read a position from the view's
 * Integer tag, fetch the WordPair and hand it to a task on a new background thread. Every branch
 * except mode 4 returns true, which consumes the press.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.fab.FloatingActionButton;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import adapter.AdBaseAdapter;
import adapter.WordAdapter;
import adapter.WordListAdapter3;

import app.dictionary.WordPair;
import app.dictionary.fragment.BaseListFragment;
import app.dictionary.fragment.HomeFragment;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WordListFragment;

public final class LongClickHandler implements View.OnLongClickListener {
    /**
     * Each branch casts this to the type its mode expects, so a mismatched mode and target throws
     * ClassCastException.
     */
    public final Object target;
    public final int mode;

    public LongClickHandler(int n, final Object target) {
        this.mode = n;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(final View view) {
        switch (this.mode) {
            default: {
                if (view instanceof TextView) {
                    String trim = ((TextView) view).getText().toString().trim();
                    // Blank text consumes the press without starting a search.
                    if (trim == null || trim.equals("")) {
                        return true;
                    }
                    // A label of "apt" produces the query "define apt"; the target must be a
                    // Context for the search call.
                    final String string = "define " + trim;
                    DictionaryUtils.webSearch((Context) this.target, string);
                }
                return true;
            }

            case 4:
                Context context = ((WordListAdapter3) this.target).context;
                // Only a BottomSheetActivity host can speak the text; otherwise false leaves the
                // long press unconsumed.
                if (context instanceof BottomSheetActivity) {
                    return ((BottomSheetActivity) context).speakViewText(view);
                }
                return false;

            case 3: {
                // The adapter index is the tag plus one, so tag 0 reads item 1. A null item skips
                // the task.
                final WordPair item = ((WordListFragment) this.target).wordAdapter.getItemAt(((Integer) view.getTag()) + 1);
                if (item != null) {
                    try {
                        // The lookup task runs off the UI thread, and a failure to start the
                        // thread is ignored.
                        new Thread(new TaskDispatcher(5, this, item)).start();
                    } catch (Exception ignored) {
                    }
                }
                return true;
            }

            case 2: {
                final HomeFragment homeFragment = (HomeFragment) this.target;
                // k77 is true when the action button acts as search; b keeps the old value while
                // its inverse is stored. For example, k77 false becomes true, the icon switches to
                // search and the search-button toast appears.
                final boolean b = Prefs.getBoolean(homeFragment.getActivity(), "k77", false);
                Prefs.setBoolean(homeFragment.getActivity(), "k77", !b);
                FloatingActionButton fab = homeFragment.fab;
                if (fab != null) {
                    if (!b) {
                        fab.setImageResource(R.drawable.ic_search_white_24dp);
                    } else {
                        fab.setImageResource(R.drawable.ic_add_white_24dp);
                    }
                }
                if (b) {
                    DictionaryUtils.showToast(homeFragment.getActivity(), 1, "Action button is now more button");
                    return true;
                }
                DictionaryUtils.showToast(homeFragment.getActivity(), 1, "Action button is now search button");
                return true;
            }

            case 0: {
                final WordAdapter adapter = ((GREListActivity) this.target).adapter;
                // Here the tag is a direct index into adapter.words, with no offset as in mode 3.
                final int intValue = (int) view.getTag();
                final WordPair wordPair = (WordPair) adapter.words.get(intValue);
                if (wordPair != null) {
                    try {
                        new Thread(new TaskRunnable(12, this, wordPair)).start();
                    } catch (final Exception ignored) {
                    }
                }
                return true;
            }
            case 1: {
                try {
                    final DictionaryActivity dictionaryActivity = (DictionaryActivity) ((BaseListFragment) this.target).getActivity();
                    // The pressed position is stored on the activity before the background task
                    // receives the current adapter and the view.
                    dictionaryActivity.selectedPosition = (int) view.getTag();
                    final AdBaseAdapter currentAdapter = dictionaryActivity.getCurrentAdapter();
                    if (currentAdapter != null) {
                        new Thread(new androidx.appcompat.app.i_2(dictionaryActivity, currentAdapter, view)).start();
                    }
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
                return true;
            }
        }
    }
}
