/*
 * Stores a time picked in a TimePickerDialog under the preference key given at construction. It
 * then shows the time in hh:mm aa form in the TextView with the given id inside the display
 * settings fragment's root view. The time is read from the picker through
 * ActivitySettings.getPickerTime, and reformatDate converts it from the HH:mm pattern.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.dictionary.fragment.DisplaySettingsFragment;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

public final class SettingsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ActivitySettings activity;
    public final String key;
    public final int viewId;

    public SettingsTimeSetListener(ActivitySettings activitySettings, String string, int i) {
        activity = activitySettings;
        key = string;
        viewId = i;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        String formatPickedTime =
                ActivitySettings.getPickerTime(activity, timePicker);
        // The preference is written before the label update, so it is saved even if finding the
        // TextView fails.
        Prefs.putString(activity, key, formatPickedTime);
        DisplaySettingsFragment displaySettingsFragment = activity.displayFragment;
        String reformatDate =
                DictionaryUtils.reformatDate(formatPickedTime, "HH:mm", "hh:mm aa");
        ((TextView) displaySettingsFragment.rootView.findViewById(
                        viewId))
                .setText(reformatDate);
    }
}
