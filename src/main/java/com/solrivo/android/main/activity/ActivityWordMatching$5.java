package com.solrivo.android.main.activity;

import android.content.Intent;

import com.rey.material.app.SimpleDialog$Builder;
import com.solrivo.android.main.utility.Prefs;

import dialogs.SimpleDialogFragment;

class ActivityWordMatching$5 extends SimpleDialog$Builder {
    public final ActivityWordMatching activity;
    public final int mode;

    public ActivityWordMatching$5(ActivityWordMatching activity, int themeId, int mode){
        super(themeId);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void c(SimpleDialogFragment fragment) {
        super.c(fragment);
    }

    @Override
    public final void d(SimpleDialogFragment dialog) {
        super.d(dialog);
        // A negative selection is stored as level 0.
        int which = g();
        if (mode == 0) {
            Prefs.putInt(activity, which < 0 ? 0 : which, "k64");
            // The activity is restarted so the new grid size is read when the next game starts.
            activity.finish();
            Intent intent = new Intent(activity, ActivityWordMatching.class);
            activity.startActivity(intent);
        }
    }
}
