package com.solrivo.android.main.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.solrivo.android.main.utility.DictionaryUtils;

/**
 * Handles submit actions from the search field.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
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
                // Actions 6, 2 and 3 are IME DONE, GO and SEARCH; key code 66 is ENTER. A null
                // keyEvent throws here and is caught, returning false.
                if (n == 6 || n == 2 || n == 3 || keyEvent.getKeyCode() == 66) {
                    final int v = activity.pager.v;
                    // On the basic and synonym tabs submit just closes the search box.
                    if (v != DictionaryActivity.TAB_BASIC && v != DictionaryActivity.TAB_SYNONYM) {
                        if (activity.onSearchClosed()) {
                            activity.onDialogDismissed();
                        }
                        else if (activity.suggester != null) {
                            // Ignore repeated submits within one second
                            if (System.currentTimeMillis() - this.lastSearchTime < 1000L) {
                                return false;
                            }
                            this.lastSearchTime = System.currentTimeMillis();
                            activity.suggester.submitQuery(DictionaryUtils.capitalizeWord(this.editText.getText().toString()));
                        }
                    }
                    else {
                        activity.hideSearchBox();
                        if (activity.onSearchClosed()) {
                            activity.onDialogDismissed();
                        }
                    }
                }
                // Every path returns false, so the default editor action still runs.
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
