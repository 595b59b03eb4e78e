/*
 * Times one pronunciation attempt with a 10-second countdown that ticks every 50 ms. Each tick
 * posts action 19 to the UI thread. On finish it processes the recognition results with a null
 * bundle, the same call the listener makes on a no-match error.
 */
package com.solrivo.android.main.activity;

import android.os.CountDownTimer;

public final class ProntestCountDownTimer extends CountDownTimer {

    public final ActivityProntest prontest;

    public ProntestCountDownTimer(final ActivityProntest prontest) {
        super(10000L, 50L);
        this.prontest = prontest;
    }

    @Override
    public final void onFinish() {
        ActivityProntest.processRecognitionResults(this.prontest, null);
    }

    @Override
    public final void onTick(final long n) {
        this.prontest.runOnUiThread(new androidx.activity.e_2(19, this));
    }
}
