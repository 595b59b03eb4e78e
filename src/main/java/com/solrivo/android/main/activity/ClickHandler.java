/*
 * Handles clicks on the word-matching screen. Mode 0 looks up the tapped word's meaning in the
 * dictionary database and shows the word and meaning in a toast. Any other mode opens, in a
 * full-screen dialog, the history entry whose position is stored in the clicked view's tag.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

import adapter.AdBaseAdapter;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final ActivityWordMatching activity;

    public ClickHandler(final ActivityWordMatching activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final ActivityWordMatching activity = this.activity;
                try {
                    final String string = ((TextView) view).getText().toString();
                    final StringBuilder sb = new StringBuilder();
                    // The lookup key is the label capitalised, e.g. "hELLO" becomes "Hello", while
                    // the toast keeps the label as typed; an empty label makes substring throw,
                    // and the empty catch ends the click.
                    sb.append(string.substring(0, 1).toUpperCase());
                    sb.append(string.substring(1).toLowerCase());
                    DictionaryUtils.showToast(activity, 0, string + " - "
                            + DictionaryUtils.findMeaningForWord(DictionaryUtils.openDatabase(activity), sb.toString()));
                }
                catch (Exception ex) {}
                return;
            }
            default: {
                final ActivityWordMatching activity = this.activity;
                final AdBaseAdapter historyAdapter = activity.historyAdapter;
                if (historyAdapter != null) {
                    // The tag must be an Integer position; a null tag throws NullPointerException
                    // on unboxing.
                    activity.showFullScreenDialog(historyAdapter.getItem((Integer) view.getTag()));
                }
                return;
            }
        }
    }
}
