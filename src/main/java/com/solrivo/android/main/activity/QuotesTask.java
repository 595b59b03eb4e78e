/*
 * Runs one of two jobs for the quotes screen, chosen by the action code. Code 0 sets the speech
 * language on the activity's text-to-speech engine. Any other code calls the adapter's
 * loadChildren(0) on the calling thread and then posts ActionRunnable 15 to the UI thread.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class QuotesTask implements Runnable {
    public final int action;
    public final QuotesActivity activity;

    public QuotesTask(QuotesActivity quotesActivity, int i) {
        action = i;
        activity = quotesActivity;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
                QuotesActivity quotesActivity = activity;
                DictionaryUtils.setSpeechLanguage(quotesActivity.tts, quotesActivity);
                return;
            default:
                QuotesActivity quotesActivity2 = activity;
                quotesActivity2.adapter.loadChildren(0);
                quotesActivity2.runOnUiThread(new ActionRunnable(15, this));
        }
    }
}
