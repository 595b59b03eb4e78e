package com.solrivo.android.main.utility;

import com.rey.material.app.SimpleDialog$Builder;

import m7.SimpleDialogFragment;

import m8.DialogCallback;

/**
 * Dialog builder that maps the negative and positive actions to the callback after the default
 * handling.
 */
class Util8 extends SimpleDialog$Builder {

    public final DialogCallback callback;
    Util8(int styleId, DialogCallback listener) {
        super(styleId);
        this.callback=listener;
    }

    @Override
    public final void c(SimpleDialogFragment dialog) {
        super.c(dialog);
        // A null callback makes both buttons behave as plain dialog buttons.
        if(callback!=null){
            callback.onNegative();
        }
    }

    @Override
    public final void d(SimpleDialogFragment dialog) {
        super.d(dialog);
        if(callback!=null){
            callback.onPositive();
        }
    }
}
