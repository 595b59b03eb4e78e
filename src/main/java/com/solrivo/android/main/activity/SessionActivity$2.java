package com.solrivo.android.main.activity;

import android.content.ContentValues;

import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;
import dialog.SimpleDialogFragment;

/**
 * Dialog builder for the new session title; it reads the text from the activity's titleInput.
 */
class SessionActivity$2 extends SimpleDialog.Builder {
    public final SessionActivity activity;

    public SessionActivity$2(SessionActivity sessionActivity, int n) {
        super(n);
        this.activity = sessionActivity;
    }

    /**
     * Runs after the base handling and hides the keyboard opened by the title input.
     */
    @Override
    public final void c(SimpleDialogFragment simpleDialogFragment) {
        super.c(simpleDialogFragment);
        DictionaryUtils.hideKeyboard(this.activity.titleInput, this.activity);
    }

    @Override
    public final void d(SimpleDialogFragment simpleDialogFragment) {
        super.d(simpleDialogFragment);
        SessionActivity sessionActivity = this.activity;
        String word = sessionActivity.titleInput.getText().toString().trim();
        // A title already in the bsession table is refused, and no row is added.
        if (DictionaryUtils.wordExistsInTable(sessionActivity.dbHelper, word, "bsession")) {
            DictionaryUtils.showToast(sessionActivity, 1, "Session '" + word + "' already exists");
        } else {
            long l;
            DatabaseHelper db = sessionActivity.dbHelper;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ins_time", System.currentTimeMillis());
                contentValues.put("word", word);
                l = db.insert("bsession", contentValues);
            }
            catch (Exception e) {
                // A failed insert is treated the same as a -1 row id.
                l = -1L;
            }
            // Only a positive row id makes the new session active and reloads the list.
            if (l > 0L) {
                Prefs.putLong(sessionActivity, "a7", l);
                sessionActivity.sessionAdapter.selectedId = l;
                sessionActivity.sessionAdapter.reloadSessions();
                DictionaryUtils.showToast(sessionActivity, 1,
                        "Session '" + sessionActivity.titleInput.getText().toString() + "' Created Successfully");
            }
            DictionaryUtils.hideKeyboard(sessionActivity.titleInput, sessionActivity);
        }
    }
}
