/*
 * Runs one of two steps of building a multiple-choice set for an MCQActivity. Mode 0 queries
 * questions from the activity's database using the stored k107 value (default 0) and a
 * StandardDistributor, then posts the list back through runOnUiThread as TaskRunnable action 14.
 * Every other mode changes views, so it must run on the UI thread: it sets the "Selecting Set"
 * text and hides the progress view.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.StandardDistributor;

public final class McqSetLoader implements Runnable {

    public final MCQActivity activity;
    public final int mode;

    public McqSetLoader(final MCQActivity mcqActivity, int n) {
        this.mode = n;
        this.activity = mcqActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.activity.generatingQuestionView.setText("Selecting Set ....");
                this.activity.progressView.setVisibility(View.GONE);
                break;
            }

            case 0:
                final MCQActivity activity = this.activity;
                final ArrayList questions = DictionaryUtils.getQuestions(activity.db, (Context) activity, Prefs.getInt((Context) activity, 0, "k107"), new StandardDistributor((Context) activity));
                this.activity.runOnUiThread(new TaskRunnable(14, this, questions));
                break;
        }
    }
}
