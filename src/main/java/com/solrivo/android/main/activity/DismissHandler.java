/*
 * Reacts to a dialog being dismissed, casting the stored activity according to mode. Mode 0 treats
 * it as a BottomSheetActivity and sets its content up again. Every other mode treats it as an
 * MCQActivity and either generates a fresh question set or redraws the current answer list.
 */
package com.solrivo.android.main.activity;

import android.content.DialogInterface;

import com.solrivo.android.main.ads.admob.BannerAppCompatActivity;

import adapter.McqAdapter;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final BannerAppCompatActivity activity;
    public final int mode;

    public DismissHandler(final BannerAppCompatActivity appCompatActivity, int n) {
        this.mode = n;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        switch (this.mode) {
            default: {
                // The cast sits outside the try, so passing an activity that is not an MCQActivity
                // with this mode throws ClassCastException.
                MCQActivity mcqActivity = (MCQActivity) this.activity;
                try {
                    McqAdapter mcqAdapter = mcqActivity.mcqAdapter;
                    // A missing adapter, or one that is not showing answers, leads to new
                    // questions; an adapter already showing answers is only redrawn.
                    if ((mcqAdapter == null) ? true : !mcqAdapter.showAnswers) {
                        mcqActivity.generateQuestions();
                    }
                    else {
                        try {
                            mcqAdapter.showAnswers = true;
                            mcqAdapter.notifyDataSetChanged();
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }

            case 0: {
                BottomSheetActivity sheetActivity = (BottomSheetActivity) this.activity;
                sheetActivity.setupContent();
                break;
            }
        }
    }
}
