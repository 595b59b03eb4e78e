/*
 * Forwards speech recognizer events either to the pronunciation test in mode 0 or to the reading
 * assistant in other modes, casting the shared DBhandlerActivity to match. For the test, readiness
 * shows the recognition views and starts a fresh countdown, and final results or a no-match error
 * are processed as the attempt's outcome. For the assistant, a no-match error starts listening
 * again, and results go to its speech handler; partial results are forwarded only in mode 1.
 */
package com.solrivo.android.main.activity;

import android.os.Bundle;
import android.view.View;

import com.bddroid.android.somali.R;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;

public final class SpeechRecognitionListener extends RecognitionListenerAdapter {
    public final DBhandlerActivity activity;
    public final int mode;

    public SpeechRecognitionListener(final DBhandlerActivity activity, int n) {
        this.mode = n;
        this.activity = activity;
    }

    @Override
    public final void onError(final int i) {
        // 7 = SpeechRecognizer.ERROR_NO_MATCH
        switch (mode) {
            default: {
                // A no-match restarts listening so the assistant keeps waiting for speech; all
                // other error codes are ignored.
                if (i == 7) {
                    ((ActivityReadingAssistant) this.activity).startListening();
                }
                break;
            }

            case 0: {
                if (i==7) {
                    // A null bundle is processed as a missed attempt, the same call the countdown
                    // makes when it finishes.
                    ActivityProntest.processRecognitionResults((ActivityProntest) this.activity, null);
                }
                break;
            }
        }
    }

    @Override
    public void onPartialResults(Bundle results) {
        switch (mode) {
            default: {
                break;
            }
            // Modes other than 0 and 1 receive only final results.
            case 1: {
                ActivityReadingAssistant.onSpeechOKRes((ActivityReadingAssistant) this.activity, results);
                break;
            }
        }
    }

    @Override
    public final void onReadyForSpeech(final Bundle bundle) {
        switch (this.mode) {
            default: {
                ActivityReadingAssistant assistant = ((ActivityReadingAssistant) this.activity);

                assistant.findViewById(R.id.recognition_view).setVisibility(View.VISIBLE);
                assistant.findViewById(R.id.tap).setVisibility(View.VISIBLE);
                break;
            }

            case 0: {
                ActivityProntest prontest = (ActivityProntest) this.activity;
                prontest.findViewById(R.id.recognition_view).setVisibility(View.VISIBLE);
                prontest.findViewById(R.id.tap).setVisibility(View.VISIBLE);
                // Any earlier countdown is cancelled so that only one timer can finish and report
                // this attempt.
                if (prontest.countDownTimer != null) {
                    prontest.countDownTimer.cancel();
                }
                ProntestCountDownTimer timer = new ProntestCountDownTimer(prontest);
                prontest.countDownTimer = timer;
                // Round points start at baseValue times 2000; for example, a baseValue of 3 gives
                // 6000.
                prontest.roundPoints = prontest.baseValue * 2000;
                timer.start();
                break;
            }
        }
    }

    @Override
    public final void onResults(final Bundle bundle) {
        switch (mode) {
            case 0: {
                ActivityProntest.processRecognitionResults((ActivityProntest) this.activity, bundle);
                break;
            }

            default: {
                // Every mode other than 0, including 1, sends final results to the assistant.
                ActivityReadingAssistant.onSpeechOKRes((ActivityReadingAssistant) this.activity, bundle);
                break;
            }
        }
    }
}
