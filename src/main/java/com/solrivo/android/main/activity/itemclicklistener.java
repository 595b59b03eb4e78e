/*
 * Toggles a word row's Somali and English meanings together, as a pair, when the row is tapped.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.somali.R;

/** Mode 0: a tap on a GRE word row shows or hides its meanings. */
public final class itemclicklistener implements View.OnClickListener {
    public final int mode;

    public itemclicklistener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View row) {
        View meaning = row.findViewById(R.id.meaning);
        View english = row.findViewById(R.id.eng_meaning);
        // Both views take the opposite of the meaning view's state: VISIBLE hides both, GONE or
        // INVISIBLE shows both, and a row without a meaning view always shows its English view.
        int visibility = meaning != null && meaning.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        if (meaning != null) {
            meaning.setVisibility(visibility);
        }
        if (english != null) {
            english.setVisibility(visibility);
        }
    }
}
