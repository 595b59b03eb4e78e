/*
 * Reacts to text edits in the quotes bottom sheet, and the action code picks which field's
 * behavior applies. For code 0 it shows or hides the word field's clear control. When the text is
 * blank, it also empties the meaning field and resets the add and update buttons to the bordered
 * drawable and theme color. Non-blank text is handed, together with both buttons, to a
 * BackgroundTask on a new thread. Any other code only updates the meaning field's clear control.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.tasks.BackgroundTask;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class QuotesTextWatcher implements TextWatcher {
    public final int action;
    public final QuotesActivity activity;

    public QuotesTextWatcher(QuotesActivity quotesActivity, int i) {
        action = i;
        activity = quotesActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // The switch has no cases, so nothing happens after a change for any action code.
        switch(action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Also empty for every action code.
        switch(action) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch(action) {
            case 0:
                // A null sequence is ignored.
                if(charSequence != null) {
                    QuotesActivity quotesActivity = activity;
                    // Work is done only when the sheet view and both the update and add buttons
                    // are present. Otherwise the method returns quietly.
                    if(quotesActivity.sheetView != null) {
                        TextView textView = (TextView) quotesActivity.sheetView.findViewById(R.id.tv_update);
                        TextView textView2 = (TextView) quotesActivity.sheetView.findViewById(R.id.tv_add);
                        if(!(textView == null || textView2 == null)) {
                            // A failure while toggling the clear control is logged and does not
                            // stop the button handling below.
                            try {
                                quotesActivity.setVisibilityIfNotEmpty(
                                        quotesActivity.sheetView.findViewById(
                                                R.id.addUpdateclear_word),
                                        charSequence);
                            } catch(Exception exception) {
                                exception.printStackTrace();
                            }
                            // Blank means empty after trimming, so text of only spaces takes this
                            // reset path instead of starting a background task.
                            if(charSequence.toString().trim().isEmpty()) {
                                ((EditText) quotesActivity.sheetView.findViewById(
                                                R.id.et_meaning))
                                        .setText("");
                                textView2.setBackground(quotesActivity.getApplicationContext()
                                                .getResources()
                                                .getDrawable(
                                                        R.drawable
                                                                .round_button_background_boarder));
                                textView.setBackground(quotesActivity.getApplicationContext()
                                                .getResources()
                                                .getDrawable(
                                                        R.drawable
                                                                .round_button_background_boarder));
                                // Both buttons get their text color from getThemeColor with
                                // argument 1, matching the shared border drawable set above.
                                textView2.setTextColor(quotesActivity.getResources()
                                        .getColor(
                                                DictionaryUtils.getThemeColor(
                                                        quotesActivity, 1)));
                                textView.setTextColor(quotesActivity.getResources()
                                        .getColor(
                                                DictionaryUtils.getThemeColor(
                                                        quotesActivity, 1)));
                                return;
                            }
                            // The text and both buttons go to BackgroundTask with code 6 and
                            // false. Each non-blank change starts its own new thread.
                            new Thread(
                                            new BackgroundTask(
                                                    this,
                                                    charSequence,
                                                    textView2,
                                                    textView,
                                                    6,
                                                    false))
                                    .start();
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // A null sheetView makes this throw, and the exception is caught and logged
                // instead of reaching the text widget.
                try {
                    BottomSheetActivity bottomSheetActivity = activity;
                    bottomSheetActivity.setVisibilityIfNotEmpty(
                            bottomSheetActivity.sheetView.findViewById(
                                    R.id.addUpdateclear_meaning),
                            charSequence);
                    return;
                } catch(Exception exception2) {
                    exception2.printStackTrace();
                    return;
                }
        }
    }

    private final void handleAfterEdit(Editable editable) {
    }

    private final void handleBeforeEdit(Editable editable) {
    }

    private final void handleSequenceChange(CharSequence charSequence, int i, int i2, int i3) {
    }

    private final void handleSequenceEdit(CharSequence charSequence, int i, int i2, int i3) {
    }
}
