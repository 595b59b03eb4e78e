/*
 * Watches one of the dictionary sheet's text fields and reacts to edits according to its field
 * code. On each text change it shows or hides the matching clear button. In the word and meaning
 * cases it also marks which of et_word or et_meaning is active through their view tags, then calls
 * applyCustomFilter. The before and after callbacks only dispatch by field code to private
 * handlers.
 */
package com.solrivo.android.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.bddroid.android.somali.R;

public final class DictionaryFieldWatcher implements TextWatcher {
    /**
     * 0 selects the first case, 1 the word field, and any other value the meaning field;
     * afterTextChanged and beforeTextChanged use the same split.
     */
    public final int field;
    public final DictionaryActivity activity;

    public DictionaryFieldWatcher(DictionaryActivity activity, int field) {
        this.field = field;
        this.activity = activity;
    }

    private void onMeaningSequenceChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void onTextEdited(Editable editable) {
    }

    private void onWordSequenceChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void onWordEdited(Editable editable) {
    }

    private void onSequenceChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    private void onMeaningEdited(Editable editable) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.field) {
            case 0:
                onTextEdited(editable);
                break;
            case 1:
                onWordEdited(editable);
                break;
            default:
                onMeaningEdited(editable);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.field) {
            case 0:
                onSequenceChanged(charSequence, i, i2, i3);
                break;
            case 1:
                onWordSequenceChanged(charSequence, i, i2, i3);
                break;
            default:
                onMeaningSequenceChanged(charSequence, i, i2, i3);
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        DictionaryActivity activity;
        DictionaryActivity activity2;
        switch (this.field) {
            case 0:
                activity = this.activity;
                try {
                    // Case 0 only toggles the meaning clear button; unlike the default case, it
                    // changes no tags and does not refilter.
                    activity.setVisibilityIfNotEmpty(activity.sheetView.findViewById(R.id.addUpdateclear_meaning), charSequence);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                activity = this.activity;
                // A failure at any step is logged and the remaining steps are skipped.
                try {
                    activity.setVisibilityIfNotEmpty(activity.sheetView.findViewById(R.id.addUpdateclear_word), charSequence);
                    // TRUE on et_word and FALSE on et_meaning marks the word field as active, the
                    // same convention DictionaryFocusListener uses.
                    activity.sheetView.findViewById(R.id.et_word).setTag(Boolean.TRUE);
                    activity.sheetView.findViewById(R.id.et_meaning).setTag(Boolean.FALSE);
                    activity.applyCustomFilter();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                activity2 = this.activity;
                // Only this case checks sheetView for null; when it is null, nothing happens.
                if (activity2.sheetView != null) {
                    try {
                        activity2.setVisibilityIfNotEmpty(activity2.sheetView.findViewById(R.id.addUpdateclear_meaning), charSequence);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Runs even if the clear-button update above failed; the tags are swapped so
                    // that et_meaning is marked active.
                    activity2.sheetView.findViewById(R.id.et_word).setTag(Boolean.FALSE);
                    activity2.sheetView.findViewById(R.id.et_meaning).setTag(Boolean.TRUE);
                    int i5 = DictionaryActivity.TAB_HOME;
                    activity2.applyCustomFilter();
                    return;
                }
                return;
        }
    }
}
