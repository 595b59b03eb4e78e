/*
 * Handles the keyboard's submit action in the dictionary search box. On tabs other than dictionary
 * and word search, a submit closes an open bottom sheet, or else sends the capitalised query to
 * the home fragment at most once per second. On those two tabs it closes the search and any open
 * sheet. Every path returns false, so the action is reported as not consumed.
 */
package com.solrivo.android.main.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Time in milliseconds of the last query sent to the home fragment; it starts at 0, so the
     * first submit always passes the one-second check.
     */
    public long lastSearchTime;
    public final DictionaryActivity activity;
    public final EditText editText;

    public SearchEditorActionListener(final DictionaryActivity activity, final EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        final DictionaryActivity activity = this.activity;
        try {
            try {
                // 6, 2 and 3 are EditorInfo IME_ACTION_DONE, GO and SEARCH, and 66 is
                // KEYCODE_ENTER; keyEvent can be null, and reaching the key-code test with a null
                // event throws into the catch.
                if (n == 6 || n == 2 || n == 3 || keyEvent.getKeyCode() == 66) {
                    final int v = activity.viewPager.getCurrentItem();
                    // On the dictionary and word-search tabs submit just closes the search box; an open sheet
                    // (custom search, add word) is closed first.
                    if (v != DictionaryActivity.TAB_DICTIONARY && v != DictionaryActivity.TAB_WORD_SEARCH) {
                        if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
                            activity.dismissBottomSheet();
                        }
                        else if (activity.homeFragment != null) {
                            // Ignore repeated submits within one second
                            if (System.currentTimeMillis() - this.lastSearchTime < 1000L) {
                                return false;
                            }
                            // The time is set before the query is submitted, so a submit that
                            // throws still starts the one-second window.
                            this.lastSearchTime = System.currentTimeMillis();
                            activity.homeFragment.submitQuery(DictionaryUtils.capitalizeWord(this.editText.getText().toString()));
                        }
                    }
                    else {
                        activity.closeSearch();
                        if (activity.bottomSheetDialog != null && activity.bottomSheetDialog.isShowing()) {
                            activity.dismissBottomSheet();
                        }
                    }
                }
                return false;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        catch (Throwable throwable) {}
        return false;
    }
}
