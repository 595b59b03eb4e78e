/*
 * Builds the sort dialog for CategoryActivity. Either button passes the position given at
 * construction and the index currently selected to onSortConfirmed or onSortCancelled.
 */
package com.solrivo.android.main.activity;

import com.rey.material.app.SimpleDialog;

import com.rey.material.app.DialogFragment;

class CategoryActivity$2 extends SimpleDialog.Builder {
    public final CategoryActivity activity;
    public final int position;

    public CategoryActivity$2(CategoryActivity activity, int theme, int position) {
        super(theme);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onNegativeActionClicked(DialogFragment dialog) {
        super.onNegativeActionClicked(dialog);
        // The index is read at the moment of the click, so cancelling still reports whichever
        // entry was highlighted.
        int sort_type = getSelectedIndex();
        activity.onSortCancelled(position, sort_type);
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        int sort_type = getSelectedIndex();
        activity.onSortConfirmed(position, sort_type);
    }
}
