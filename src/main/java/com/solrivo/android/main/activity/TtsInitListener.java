/*
 * Finishes setting up one of a BottomSheetActivity's two text-to-speech engines once it reports
 * its init status. When definitionMode is true it uses the primary engine and language job 0;
 * otherwise it uses the secondary engine and job 1. The language job then runs on its own new
 * thread.
 */
package com.solrivo.android.main.activity;

import android.speech.tts.TextToSpeech;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final BottomSheetActivity activity;
    public final boolean definitionMode;

    public TtsInitListener(final BottomSheetActivity activity, final boolean definitionMode) {
        this.activity = activity;
        this.definitionMode = definitionMode;
    }

    @Override
    public final void onInit(int n) {
        if (this.definitionMode) {
            this.activity.setupTts(n, this.activity.primaryTts);
            new Thread(new LanguageRunnable(this.activity, 0)).start();
        }
        else {
            this.activity.setupTts(n, this.activity.secondaryTts);
            new Thread(new LanguageRunnable(this.activity, 1)).start();
        }
    }
}
