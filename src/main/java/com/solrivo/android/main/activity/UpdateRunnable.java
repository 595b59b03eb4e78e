/*
 * Runs follow-up UI work on the dictionary screen, casting the holder's fields to the activity and
 * word strings it needs. Mode 0 reports a successful update, clears focus from both edit fields,
 * hides the keyboard and empties the word field. Modes 1, 2 and 3 call clearAds on the favourite,
 * history and word-of-day adapters when their fragments exist. Any other mode shares the updated
 * word.
 */
package com.solrivo.android.main.activity;

import android.widget.EditText;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

import adapter.FavoriteAdapter;
import adapter.HistoryAdapter2;
import adapter.PagedWordAdapter;
import adapter.WordOfDayAdapter;
import app.dictionary.fragment.BaseListFragment;

public final class UpdateRunnable implements Runnable {
    public final int mode;
    public final androidx.appcompat.app.i_2 holder;

    public UpdateRunnable(final androidx.appcompat.app.i_2 holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Shared by the cases; each case sets it only when its fragment exists and leaves it null
        // otherwise.
        PagedWordAdapter adapter = null;
        final androidx.appcompat.app.i_2 holder = this.holder;
        switch (this.mode) {
            case 0: {
                DictionaryUtils.showToast((DictionaryActivity) holder.t, 1,
                        (String) holder.d + " is updated successfully");
                ((DictionaryActivity) holder.t).sheetView.findViewById(R.id.et_word).clearFocus();
                ((DictionaryActivity) holder.t).sheetView.findViewById(R.id.et_meaning).clearFocus();
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) holder.t;
                // Focus leaves both fields before the keyboard is hidden; the word field is
                // emptied after that, and the meaning field keeps its text.
                dictionaryActivity.hideKeyboard(dictionaryActivity.sheetView.findViewById(R.id.et_meaning));
                ((EditText) ((DictionaryActivity) holder.t).sheetView.findViewById(R.id.et_word)).setText("");
                return;
            }
            case 1: {
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) holder.t;
                final BaseListFragment favoriteFragment = dictionaryActivity.favoriteFragment;
                if (favoriteFragment != null) {
                    // The fragment's adapter must be a FavoriteAdapter, or this cast throws; modes
                    // 2 and 3 cast to HistoryAdapter2 and WordOfDayAdapter the same way.
                    adapter = (FavoriteAdapter) favoriteFragment.adapter;
                }
                if (adapter != null) {
                    adapter.clearAds();
                }
                return;
            }
            case 2: {
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) holder.t;
                final BaseListFragment historyFragment = dictionaryActivity.historyFragment;
                if (historyFragment != null) {
                    adapter = (HistoryAdapter2) historyFragment.adapter;
                }
                if (adapter != null) {
                    adapter.clearAds();
                }
                return;
            }
            case 3: {
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) holder.t;
                final BaseListFragment wordOfDayFragment = dictionaryActivity.wordOfDayFragment;
                if (wordOfDayFragment != null) {
                    adapter = (WordOfDayAdapter) wordOfDayFragment.adapter;
                }
                if (adapter != null) {
                    adapter.clearAds();
                }
                return;
            }
            // The holder string named in mode 0's toast is passed last, after the other holder
            // string.
            default: {
                ((DictionaryActivity) holder.t).shareWordAdded("Updating", "updated", (String) holder.q, (String) holder.d);
                return;
            }
        }
    }
}
