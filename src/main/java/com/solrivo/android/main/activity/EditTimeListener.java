/*
 * Replaces the text of the item at a fixed position in the time list held by the settings
 * fragment's adapter with a time picked in a TimePickerDialog. The time is read from the picker
 * through ActivitySettings.getPickerTime. If the same time is already in the list, a short toast
 * names it in hh:mm aa form and nothing changes. Otherwise the item is overwritten in place,
 * becomes the selected time, and sortAndSave is called.
 */
package com.solrivo.android.main.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.Iterator;

import app.dictionary.FlaggedString;
import app.dictionary.fragment.BackgroundFeaturesFragment;
import adapter.WordOfDayAdapter2;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class EditTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final ActivitySettings activity;
    /**
     * This is the index of the item to overwrite. It has to be a valid index into items when the
     * time is set, or get throws.
     */
    public final int position;

    public EditTimeListener(ActivitySettings settingsActivity, int i) {
        activity = settingsActivity;
        position = i;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        BackgroundFeaturesFragment backgroundFeaturesFragment =
                activity.backgroundFragment;
        String formatPickedTime =
                ActivitySettings.getPickerTime(activity, timePicker);
        WordOfDayAdapter2 wordOfDayAdapter2 =
                backgroundFeaturesFragment.settings;
        // The duplicate scan includes the item being edited, so re-picking that item's current
        // time also shows the toast and changes nothing.
        Iterator it =
                wordOfDayAdapter2.items.iterator();
        while(it.hasNext()) {
            if(((FlaggedString) it.next())
                            .text
                            .equals(formatPickedTime)) {
                // A duration of 0 equals Toast.LENGTH_SHORT.
                Toast.makeText(
                                backgroundFeaturesFragment.getContext(),
                                "This "
                                        + DictionaryUtils
                                                .reformatDate(
                                                        formatPickedTime,
                                                        "HH:mm",
                                                        "hh:mm aa")
                                        + " is already added ",
                                0)
                        .show();
                return;
            }
        }
        ((FlaggedString)
                        wordOfDayAdapter2
                                .items
                                .get(
                                        position))
                .text =
                formatPickedTime;
        // The item is edited in place rather than added, so the list keeps its size before
        // sortAndSave runs.
        wordOfDayAdapter2.selectedTime = formatPickedTime;
        wordOfDayAdapter2.sortAndSave();
    }
}
