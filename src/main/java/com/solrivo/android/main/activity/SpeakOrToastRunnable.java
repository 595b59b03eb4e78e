/*
 * Runs UI work for the dictionary screen on text fixed at construction: mode 0 shows it in a
 * toast, and any other mode speaks it through the activity's primary text-to-speech engine.
 */
package com.solrivo.android.main.activity;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class SpeakOrToastRunnable implements Runnable {
    public final int mode;
    public final DictionaryActivity activity;
    public final String text;

    public SpeakOrToastRunnable(final DictionaryActivity activity, final String text, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final String text = this.text;
                DictionaryUtils.showToast(this.activity, 1, text);
                return;
            }
            default: {
                final BottomSheetActivity bottomSheetActivity = this.activity;
                final TextToSpeech primaryTts = bottomSheetActivity.primaryTts;
                final HashMap ttsParams = bottomSheetActivity.ttsParams;
                // Queue mode 1 is TextToSpeech.QUEUE_ADD, so this text plays after anything
                // already queued, with the activity's shared ttsParams map as its parameters.
                primaryTts.speak(this.text, 1, ttsParams);
                return;
            }
        }
    }
}
