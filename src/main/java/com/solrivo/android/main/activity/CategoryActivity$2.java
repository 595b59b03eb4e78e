package com.solrivo.android.main.activity;

import com.rey.material.app.SimpleDialog;

import dialog.SimpleDialogFragment;

/**
 * Sort dialog builder; position is the tag passed to showSortDialog, returned with the chosen sort
 * type on both confirm and cancel.
 */
class CategoryActivity$2 extends SimpleDialog.Builder {
    public final CategoryActivity activity;
    public final int position;

    public CategoryActivity$2(CategoryActivity activity, int theme, int position) {
        super(theme);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void c(SimpleDialogFragment dialog) {
        super.c(dialog);
        int sort_type = g();
        activity.onSortConfirmed(position, sort_type);
    }

    @Override
    public final void d(SimpleDialogFragment dialog) {
        super.d(dialog);
        int sort_type = g();
        activity.onSortCancelled(position, sort_type);
    }
}
