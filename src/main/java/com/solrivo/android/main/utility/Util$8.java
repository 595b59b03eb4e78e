/*
 * Dialog builder that forwards button clicks after the superclass handling: negative calls
 * onCancel and positive calls startLoad on the DialogCallback from the constructor. With a null
 * callback, both buttons do only the superclass work.
 */
package com.solrivo.android.main.utility;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import callback.DialogCallback;

class Util8 extends SimpleDialog.Builder {

    public final DialogCallback callback;
    Util8(int styleId, DialogCallback listener) {
        super(styleId);
        this.callback=listener;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        if(callback!=null){
            callback.onCancel();
        }
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        if(callback!=null){
            callback.startLoad();
        }
    }
}
