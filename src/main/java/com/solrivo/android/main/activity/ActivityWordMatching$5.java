/*
 * Dialog builder for the level options dialog. On OK in mode 0 it stores the chosen level under
 * k64 and restarts the game screen so the new grid size takes effect; CANCEL and other modes add
 * nothing to the base builder's handling.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;

import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.Prefs;

import com.rey.material.app.DialogFragment;

class ActivityWordMatching$5 extends SimpleDialog.Builder {
    public final ActivityWordMatching activity;
    public final int mode;

    public ActivityWordMatching$5(ActivityWordMatching activity, int themeId, int mode){
        super(themeId);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        int which = getSelectedIndex();
        if (mode == 0) {
            // A negative index is stored as 0, the first item. Finishing this activity and
            // starting a fresh one makes startGame read the new value.
            Prefs.putInt(activity, which < 0 ? 0 : which, "k64");
            activity.finish();
            Intent intent = new Intent(activity, ActivityWordMatching.class);
            activity.startActivity(intent);
        }
    }
}
