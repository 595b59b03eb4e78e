/*
 * Watches the word field of the dictionary sheet. When the text is blank, it clears the meaning
 * field and resets both clear buttons to the bordered background and theme colour 1. Otherwise it
 * starts a new thread running a TaskRunnable with the typed text. The before and after callbacks
 * do nothing.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class DictionaryWordWatcher implements TextWatcher {
    public final EditText editText;
    public final TextView meaningClearButton;
    public final TextView wordClearButton;
    public final DictionaryActivity activity;

    public DictionaryWordWatcher(DictionaryActivity activity, TextView textViewWordCross, TextView textViewMeaningCross, EditText editTextMeaning) {
        this.activity = activity;
        this.wordClearButton = textViewWordCross;
        this.meaningClearButton = textViewMeaningCross;
        this.editText = editTextMeaning;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence != null) {
            DictionaryActivity activity = this.activity;
            // All three views must exist; otherwise the change is ignored.
            if (activity.sheetView != null && this.wordClearButton != null && this.meaningClearButton != null) {
                try {
                    activity.setVisibilityIfNotEmpty(activity.sheetView.findViewById(R.id.addUpdateclear_word), charSequence);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Blank means empty after trimming, so "  " takes the reset path and no thread is
                // started.
                if (charSequence.toString().trim().isEmpty()) {
                    this.editText.setText("");
                    this.meaningClearButton.setBackground(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                    this.wordClearButton.setBackground(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.round_button_background_boarder));
                    this.meaningClearButton.setTextColor(this.activity.getResources().getColor(DictionaryUtils.getThemeColor(this.activity, 1)));
                    this.wordClearButton.setTextColor(this.activity.getResources().getColor(DictionaryUtils.getThemeColor(this.activity, 1)));
                    return;
                }
                // A new thread is started for every non-blank change, so several may run at once
                // while the user types.
                new Thread(new TaskRunnable(6, this, charSequence)).start();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
