/*
 * Provides a text-to-speech progress listener whose start, done and error callbacks all have empty
 * bodies, so speech events are received and ignored.
 */
package com.solrivo.android.main.activity;

import android.speech.tts.UtteranceProgressListener;

public final class SpeechProgressListener extends UtteranceProgressListener {
    @Override
    public final void onDone(String string) {
    }

    @Override
    public final void onError(String string) {
    }

    @Override
    public final void onStart(String string) {
    }
}
