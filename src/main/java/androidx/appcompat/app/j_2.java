/*
 * Handles a tap on an autocomplete suggestion: the tapped item's text is either sent to the
 * instant-scan overlay or written into the field and submitted.
 */
package androidx.appcompat.app;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.dictionary.popup.InstantScanOverlay;

/**
 * The app's suggestion-pick listeners that R8 merged under this name (not an appcompat class).
 * 1: the main search field: the picked word is put in the field and submitted like the search key;
 * 2: the instant-scan overlay: the picked word is searched in the overlay.
 */
public final class j_2 implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;
    public final AutoCompleteTextView input;

    public j_2(int kind, Object target, AutoCompleteTextView input) {
        this.kind = kind;
        this.target = target;
        this.input = input;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        String word = String.valueOf(parent.getItemAtPosition(position));
        // Only kind 2 goes to the overlay; every other kind takes the field path.
        if (kind == 2) {
            ((InstantScanOverlay) target).searchFor(word);
            return;
        }
        input.setText(word);
        // Places the cursor after the word before submitting.
        input.setSelection(word.length());
        // onEditorAction delivers IME_ACTION_SEARCH to the field's editor-action listener, the
        // same path the keyboard's search key takes.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
