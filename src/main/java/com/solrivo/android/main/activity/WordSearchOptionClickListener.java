/*
 * Click handler for the word search options. Each option code stores which preference the
 * selection page edits, sets the title and, for three of the four codes, the list of choices, then
 * opens page 2.
 */
package com.solrivo.android.main.activity;

import android.view.View;

import com.bddroid.android.somali.R;

public final class WordSearchOptionClickListener implements View.OnClickListener {
    /**
     * 0 topic (b15), 1 difficulty (b16), 2 help (b18), any other value word count (b17); these are
     * the keys WordSearchDataTask reads into the topic, difficult_level, help_enabled and
     * number_of_word columns.
     */
    public final int option;
    public final WordSearchActivity activity;

    public WordSearchOptionClickListener(WordSearchActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WordSearchActivity activity;
        switch (this.option) {
            case 0:
                activity = this.activity;
                activity.preferenceKey = "b15";
                activity.title = activity.getResources().getString(R.string.tema);
                // The fields are assigned before showPage(2) is called.
                activity.showPage(2);
                break;
            case 1:
                activity = this.activity;
                activity.preferenceKey = "b16";
                activity.optionList = activity.difficultyList;
                activity.title = activity.getResources().getString(R.string.dificultat);
                activity.showPage(2);
                break;
            case 2:
                activity = this.activity;
                activity.preferenceKey = "b18";
                activity.optionList = activity.helpTexts;
                activity.title = activity.getResources().getString(R.string.ajuda);
                activity.showPage(2);
                break;
            default:
                activity = this.activity;
                activity.preferenceKey = "b17";
                activity.optionList = activity.wordList;
                activity.title = activity.getResources().getString(R.string.paraules);
                activity.showPage(2);
                break;
        }
    }
}
