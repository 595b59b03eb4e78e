/*
 * Handles taps on the category screen. The mode number passed to the constructor picks the
 * behaviour. Mode 0 uses the view's Integer tag as a row position, looks up that WordPair through
 * the activity's adapter and opens it in a full-screen dialog. Every other mode treats the tapped
 * view as a TextView and uses its text as the start word for a word-list adapter, then shows the
 * searching text.
 */
package com.solrivo.android.main.activity;

import android.view.View;
import android.widget.TextView;

import adapter.AdBaseAdapter;
import adapter.WordListAdapter;

import app.dictionary.WordPair;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class CategoryClickListener implements View.OnClickListener {

    public final int mode;
    public final CategoryActivity activity;

    public CategoryClickListener(CategoryActivity act, int n) {
        this.mode = n;
        this.activity = act;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final TextView textView = (TextView) view;
                final AdBaseAdapter adapter = this.activity.adapter;
                // Only a WordListAdapter has a start word, so other adapters go straight to the
                // searching text.
                if (adapter instanceof WordListAdapter) {
                    final WordListAdapter adapter2 = (WordListAdapter) adapter;
                    adapter2.startWord = textView.getText().toString();
                    adapter2.clearAds();
                }
                this.activity.showSearchingText();
                break;
            }

            case 0: {
                // The tag holds the row position, so a missing adapter, view or tag ends the tap
                // without doing anything.
                if (this.activity.adapter == null || view == null || view.getTag() == null) {
                    return;
                }
                final byte[] key = DictionaryUtils.key;
                final CategoryActivity activity = this.activity;
                WordPair byPosition = null;
                try {
                    // If the tag is not an Integer, or the lookup throws, the tap ends without
                    // opening a dialog.
                    byPosition = activity.adapter.getItem((Integer) view.getTag());
                } catch (Exception e) {
                    return;
                }
                this.activity.showFullScreenDialog(byPosition);
            }
        }
    }
}
