/*
 * A dialog builder that asks for a session title and, on OK, adds a row to the "bsession" table
 * unless that title is already there. A new row becomes the active session: its id is stored in
 * preferences under "a7" and in the activity's adapter, and the adapter then reloads. The title is
 * read from the activity's titleInput field, which showOptionsDialog also hands over as q so that
 * onBuildDone can place it in the dialog. Cancel always hides the keyboard, and OK hides it unless
 * the title was a duplicate.
 */
package com.solrivo.android.main.activity;

import android.content.ContentValues;

import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import database.DatabaseHelper;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import android.view.View;

class SessionActivity$2 extends SimpleDialog.Builder {
    public final SessionActivity activity;
    /** The dialog's content, the title input. */
    public View q;

    public SessionActivity$2(SessionActivity sessionActivity, int n) {
        super(n);
        this.activity = sessionActivity;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment simpleDialogFragment) {
        super.onNegativeActionClicked(simpleDialogFragment);
        DictionaryUtils.hideKeyboard(this.activity.titleInput, this.activity);
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment simpleDialogFragment) {
        super.onPositiveActionClicked(simpleDialogFragment);
        SessionActivity sessionActivity = this.activity;
        // The title is trimmed, so "  Film " is checked and stored as "Film".
        String word = sessionActivity.titleInput.getText().toString().trim();
        // A duplicate title only shows a toast: nothing is inserted, and the keyboard is left open
        // so the user can retype.
        if (DictionaryUtils.wordExistsInTable(sessionActivity.database, word, "bsession")) {
            DictionaryUtils.showToast(sessionActivity, 1, "Session '" + word + "' already exists");
        } else {
            long l;
            DatabaseHelper db = sessionActivity.database;
            try {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ins_time", System.currentTimeMillis());
                contentValues.put("word", word);
                l = db.insert("bsession", contentValues);
            }
            catch (Exception e) {
                // Any failure while inserting becomes -1, so the success branch is skipped and no
                // message is shown.
                l = -1L;
            }
            // Only a positive row id counts as success. That id becomes the active session in
            // preferences and in the adapter before the list reloads.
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

    @Override
    protected void onBuildDone(Dialog dialog) {
        super.onBuildDone(dialog);
        // q is null when showOptionsDialog is called with a type other than 0, and then the dialog
        // gets no content view.
        if (q != null) dialog.contentView(q);
    }
}
