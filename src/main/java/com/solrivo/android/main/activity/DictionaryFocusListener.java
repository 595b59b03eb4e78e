/*
 * When a sheet field gains focus, points the custom keyboard at that view and picks the English
 * layout for et_word or the Bangla layout for any other field. It then marks the active field
 * through the et_word and et_meaning tags and reapplies the filter.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.somali.R;
import com.lantavel.KeyboardDictionary;

public final class DictionaryFocusListener implements View.OnFocusChangeListener {
    public final DictionaryActivity activity;

    public DictionaryFocusListener(DictionaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DictionaryActivity activity;
        // Losing focus, or having no keyboard, changes nothing.
        if (hasFocus) {
            activity = this.activity;
            KeyboardDictionary keyboardDictionary = activity.keyboard;
            if (keyboardDictionary != null) {
                keyboardDictionary.setCurrentFocussedView(v);
                try {
                    if (this.activity.sheetView.findViewById(R.id.et_word) == v) {
                        this.activity.keyboard.setEnglishKeyboard();
                        this.activity.sheetView.findViewById(R.id.et_word).setTag(Boolean.TRUE);
                        this.activity.sheetView.findViewById(R.id.et_meaning).setTag(Boolean.FALSE);
                    } else {
                        this.activity.keyboard.setBanglaKeyboard();
                        this.activity.sheetView.findViewById(R.id.et_word).setTag(Boolean.FALSE);
                        this.activity.sheetView.findViewById(R.id.et_meaning).setTag(Boolean.TRUE);
                    }
                    this.activity.applyCustomFilter();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
