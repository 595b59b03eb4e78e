/*
 * Dialog builder that, after the superclass handles a positive click, passes getSelectedValue() to
 * the SelectionCallback given to the constructor. A null callback makes the click do only the
 * superclass work.
 */
package com.solrivo.android.main.utility;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import m8.SelectionCallback;

class NewUtil1 extends SimpleDialog.Builder {

    public final SelectionCallback callback;

    NewUtil1(int styleId, SelectionCallback countDownTimerSingletonHandleResult) {
        super(styleId);
        this.callback=countDownTimerSingletonHandleResult;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        if(callback!=null){
            callback.onSelected(getSelectedValue());
        }
    }
}
