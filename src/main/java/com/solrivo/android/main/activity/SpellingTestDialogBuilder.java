/*
 * Builds the date-range dialogs for the spelling activity and handles their buttons: OK on the
 * list (kind 6) either stores the chosen index under "b62" or, for index 8, opens the custom range
 * dialog (kind 7), whose OK stores index 8 plus a "from:to" millisecond range under "b63". Cancel
 * passes the selected index to the activity's onDialogClosed.
 */
package com.solrivo.android.main.activity;

import android.widget.DatePicker;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import android.view.View;

import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

/**
 * Dialog builder that routes button results back to the spelling activity. kind is the dialog id
 * passed to showOptionsDialog.
 */
class SpellingTestDialogBuilder extends SimpleDialog.Builder {
	public final ActivitySpellingTest activity;
	public final int kind;
	/** Custom content (the date pickers of kind 7), or null for a list dialog. */
	public View q;

	public SpellingTestDialogBuilder(ActivitySpellingTest activity,int style, int kind) {
		super(style);
		this.activity=activity;
		this.kind=kind;
	}

	@Override
	public void onNegativeActionClicked(DialogFragment dialog) {
		// The selected index is passed along even when the dialog is cancelled.
		super.onNegativeActionClicked(dialog);
		int value = getSelectedIndex();
		activity.onDialogClosed(kind, value);
	}
	@Override
	public void onPositiveActionClicked(DialogFragment dialog) {
		super.onPositiveActionClicked(dialog);
		int dayCount = getSelectedIndex();
		int kind=this.kind;
		ActivitySpellingTest activity=this.activity;
		switch (kind) {
			case 6:
				// Index 8 opens the custom From & To dialog instead of being stored; it is written
				// only after that dialog confirms a valid range.
				if (dayCount == 8) {
					activity.showOptionsDialog(7);

				} else {
					Prefs.putInt(activity, dayCount, "b62");
				}
				break;
			case 7:
				// From is taken at the start of its day and to at the end of its day, so picking
				// the same date for both gives a range covering that whole day.
				long from = DictionaryUtils.datePickerToDayStartMillis((DatePicker) activity.dialogView.findViewById(R.id.date_from));
				long to = DictionaryUtils.datePickerToEndOfDayMillis((DatePicker) activity.dialogView.findViewById(R.id.date_to));
				if (to < from) {
					DictionaryUtils.showToast(activity, 1, "Invalid time range, end date less than start date!!");
				} else {
					Prefs.putInt(activity, 8, "b62");
					Prefs.putString(activity, "b63", from + ":" + to);
				}
				break;
		}
	}

	@Override
	protected void onBuildDone(Dialog dialog) {
		super.onBuildDone(dialog);
		// Kind 7 dialogs use the date picker view as their content.
		if (q != null) dialog.contentView(q);
	}
}
