/*
 * Waits for a task status whose code is 5. It then unregisters the activity's update listener,
 * dismisses the dialog and reports success through the owner's ResultCallback. The owner object
 * supplies both the DBhandlerActivity and the callback.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;

import callback.ResultCallback;
import status.StateListener;
import status.TaskStatus;

public final class DialogStateListener implements StateListener {
    public final Dialog dialog;
    public final com.google.common.reflect.c0_2 owner;

    public DialogStateListener(
            com.google.common.reflect.c0_2 holder, AlertDialog alertDialog) {
        owner = holder;
        dialog = alertDialog;
    }

    @Override
    public final void onStateUpdate(Object object) {
        // Every other status code is ignored. The cast requires the update object to be a
        // TaskStatus.
        if(((TaskStatus) object).code == 5) {
            DBhandlerActivity dBhandlerActivity = (DBhandlerActivity) owner.t;
            dBhandlerActivity.updateManager.unregisterListener(dBhandlerActivity.updateListener);
            // Exceptions from dismiss or onSuccess are discarded. If dismiss throws, onSuccess is
            // skipped, but the listener has already been unregistered.
            try {
                dialog.dismiss();
                ((ResultCallback) owner.d).onSuccess();
            } catch(Exception exception) {
            }
        }
    }
}
