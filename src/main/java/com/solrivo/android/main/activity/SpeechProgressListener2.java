/*
 * Listens for utterance progress on the bottom-sheet screen; when an utterance finishes, its id
 * goes to the activity to speak a follow-up, except for the id "stop".
 */
package com.solrivo.android.main.activity;

import android.speech.tts.UtteranceProgressListener;

public final class SpeechProgressListener2 extends UtteranceProgressListener {
    public final BottomSheetActivity activity;

    public SpeechProgressListener2(final BottomSheetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(final String s) {
        if (s.equals("stop")) {
            return;
        }
        this.activity.speakCoupleSuffix(s);
    }

    @Override
    public final void onError(final String s) {
    }

    @Override
    public final void onStart(final String s) {
    }
}
