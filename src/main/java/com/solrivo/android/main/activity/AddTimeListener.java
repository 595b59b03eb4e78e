/*
 * Adds a time chosen in a TimePickerDialog to the time list held by the settings fragment's
 * adapter. The time string is read from the picker through ActivitySettings.getPickerTime. If an
 * item with the same text already exists, a short toast names it in hh:mm aa form and the list
 * stays unchanged. Otherwise a new item flagged true is appended, becomes the selected time, and
 * the adapter's sortAndSave is called.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.List;

import app.dictionary.FlaggedString;
import app.dictionary.fragment.BackgroundFeaturesFragment;
import adapter.WordOfDayAdapter2;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class AddTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ActivitySettings activity;

    public AddTimeListener(ActivitySettings activitySettings) {
        activity = activitySettings;
    }

    @Override
    public final void onTimeSet(
            TimePicker timePicker, int hour, int minute) {
        BackgroundFeaturesFragment backgroundFeaturesFragment =
                activity.backgroundFragment;
        // The duplicate check compares this exact string with each item's text, so stored items
        // have to use the same HH:mm format that the toast below reformats from.
        String time = ActivitySettings.getPickerTime(activity, timePicker);
        WordOfDayAdapter2 wordOfDayAdapter2 =
                backgroundFeaturesFragment.settings;
        List list = wordOfDayAdapter2.items;
        int n = list.size();
        for(int i = 0; i < n; ++i) {
            // The first matching item is enough to reject the time, and the return below leaves
            // items, selectedTime and the saved state untouched.
            if(!((FlaggedString) list.get(i)).text.equals(time)) {
                continue;
            }
            String message = "This "
                    + DictionaryUtils.reformatDate(
                            time,
                            "HH:mm",
                            "hh:mm aa")
                    + " is already added ";
            Toast.makeText(backgroundFeaturesFragment.getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        // The item is appended and selectedTime is set before sortAndSave runs, so that call sees
        // both changes.
        FlaggedString word = new FlaggedString(time, true);
        List list2 = wordOfDayAdapter2.items;
        list2.add(word);
        wordOfDayAdapter2.selectedTime = time;
        wordOfDayAdapter2.sortAndSave();
    }
}
