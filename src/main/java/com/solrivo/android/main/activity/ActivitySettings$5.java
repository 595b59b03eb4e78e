/*
 * Builds a dialog that shows a single-choice list or a custom view and, when the positive button
 * is pressed, saves the choice for the setting named by optionId. The public title and button
 * fields are copied into the base builder only at build time. On confirm, most branches write the
 * selected index to Prefs under that setting's key and then call the matching refresh method on
 * one of the activity's fragments. Other branches derive the value they store, recompute a total
 * interval, check a date range, or open another dialog.
 */
package com.solrivo.android.main.activity;

import android.widget.DatePicker;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import com.rey.material.app.DialogFragment;

class SettingsDialogBuilder extends SimpleDialog.Builder {

    /**
     * The owner whose fragments, views and dialogs the confirm handler updates.
     */
    public final ActivitySettings activity;

    /**
     * Chooses the branch in onPositiveActionClicked; an id with no case stores nothing.
     */
    public final int optionId;

    /** Title, button labels and an optional custom content view, applied when the dialog is built. */
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public android.view.View contentView;

    /** The single-choice list and the index checked at first. */
    public final void setItems(CharSequence[] items, int selected) {
        items(items, selected);
    }

    @Override
    protected com.rey.material.app.Dialog onBuild(android.content.Context context, int styleId) {
        // Copied just before the base builds, so values assigned at any time after construction
        // still appear in the dialog.
        mTitle = title;
        mPositive = positiveText;
        mNegative = negativeText;
        return super.onBuild(context, styleId);
    }

    @Override
    protected void onBuildDone(com.rey.material.app.Dialog dialog) {
        super.onBuildDone(dialog);
        // Set on the finished dialog after the base build; when it is null the dialog keeps only
        // what the base built.
        if (contentView != null) {
            dialog.contentView(contentView);
        }
    }

    public SettingsDialogBuilder(ActivitySettings activitySettings, int styleId, int id) {
        super(styleId);
        this.activity = activitySettings;
        this.optionId = id;
    }

    @Override
    public final void onPositiveActionClicked(DialogFragment dialog) {
        super.onPositiveActionClicked(dialog);
        // A negative index counts as no selection: branches 0 to 3 and 39 to 43 fall back to 5,
        // branches 5, 6, 31 and 32 fall back to 8, and the rest store the index unchanged.
        int value = this.getSelectedIndex();
        String store;
        switch(optionId) {
            case 0:
                if(value<0)value=5;
                store="K18";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxNounText();
                break;
            case 1:
                if(value<0)value=5;
                store="K19";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxVerbText();
                break;
            case 2:
                if(value<0)value=5;
                store="K21";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxAdjText();
                break;
            case 3:
                if(value<0)value=5;
                store="K20";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxAdverbText();
                break;
            case 5:
                if(value<0)value=8;
                store="k32";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxSynonymText();
                break;
            case 6:
                if(value<0)value=8;
                store="k33";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateMaxAntonymText();
                break;
            case 17:
                store="b14";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateSortOrder(value);
                break;
            case 7:
                store="K28";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.generalFragment.setWordLimitText();
                break;
            case 26:
                store="K7";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxAdjective();
                break;
            case 27:
                store="K6";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxAdverb();
                break;
            case 28:
                store="K8";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMarginTop();
                break;
            case 29:
                store="K9";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMarginBottom();
                break;
            case 30:
                store="K12";
                // The stored size is the size fitted for the sample phrase plus the chosen offset;
                // a fitted size of 14 with index 3 stores 17.
                value= DictionaryUtils.computeFittingTextSize(this.activity.getApplicationContext(), "destroy completely; damage irreparably;")+value;
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.applyTextSizes();
                break;
            case 31:
                if(value<0)value=8;
                store="k34";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxSynonym();
                break;
            case 32:
                if(value<0)value=8;
                store="k35";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxAntonym();
                break;
            case 33:
            {
                // chosen index to unit length in seconds
                int timeUnit=0;
                // Indexes 0, 1 and 2 mean seconds, minutes and hours; any other index stores 0.
                switch (value) {
                    case 0: timeUnit=1;      break;
                    case 1: timeUnit=60;     break;
                    case 2: timeUnit=60*60;  break;
                }
                Prefs.putInt(this.activity,timeUnit,  "timeunit");

                TextView tvState=this.activity.findViewById(R.id.btn_unit);
                // Read back with a default of 1: 1 labels the button with seconds, 60 with
                // minutes, and any other value, 0 included, with hours.
                int u=Prefs.getInt(this.activity,  1, "timeunit");
                if(u==1)tvState.setText(this.activity.getString(R.string.second));
                else if(u==60)tvState.setText(this.activity.getString(R.string.minute));
                else tvState.setText(this.activity.getString(R.string.hour));

                androidx.fragment.app.Fragment wp
                        = this.activity.wallpaperFragment;
                // timetotal is kept as unit times count, so it is recomputed whenever either part
                // changes; a unit of 60 with the default count of 10 gives 600.
                int timeunit=Prefs.getInt(wp.getActivity(), 1, "timeunit");
                int   time = Prefs.getInt( wp.getActivity(), 10, "time");
                Prefs.putInt(wp.getActivity(), timeunit*time, "timetotal");
            }

            break;
            case 34:
            {
                // Index 0 means one unit, so index 4 stores 5, and with a minute unit the total
                // becomes 300.
                int time=value+1;
                Prefs.putInt(this.activity,time, "time");
                this.activity.wallpaperFragment.updateEveryInterval();
                this.activity.wallpaperFragment.updateEveryInterval();
                int timeunit=Prefs.getInt(this.activity,1, "timeunit");
                time=Prefs.getInt(this.activity,10, "time");
                Prefs.putInt(this.activity, timeunit*time, "timetotal");

        }

                break;
            case 35:
                store="K5";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxVerb();
                break;
            case 36:
                store="K24";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperFragment.updateMaxNoun();
                break;
            case 37:
                // The from-date is taken at the start of its day and the to-date at the end of its
                // day, so a range within a single day passes the check.
                long timeStart = DictionaryUtils.datePickerToDayStartMillis((DatePicker)
                        this.activity.dateRangeView.findViewById(R.id.date_from));
                long timeEnd = DictionaryUtils.datePickerToEndOfDayMillis((DatePicker)
                        this.activity.dateRangeView.findViewById(R.id.date_to));
                // An inverted range shows a toast and returns before any preference is written.
                if (timeEnd < timeStart) {
                    DictionaryUtils.showToast(this.activity, 1,
                            ("Invalid time range, end date less than start date!!"));
                    return;
                }
                // 8 marks a custom range, the same index that case 38 hands over to this dialog.
                Prefs.putInt(this.activity,  (int)8,
                        "k102");
                Prefs.putLong(this.activity, "k103", timeStart);
                Prefs.putLong(this.activity,  "k104", timeEnd);
                this.activity.wallpaperFragment.updateTimeFrame((int) 8);
                break;
            case 38:
            {
                // Index 8 stores nothing here and opens the date-range dialog (option 37), which
                // saves 8 only once a valid range is confirmed.
                if(value==8)
                {
                    this.activity.showOptionDialog(37);
                    return;
                }
                Prefs.putInt(this.activity,  value,
                        "k102");
                this.activity.wallpaperFragment.updateTimeFrame((int) value);
            }
                break;
            case 39:
                if(value<0)value=5;
                store="a28";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateBasicVerbText();
                break;
            case 40:
                if(value<0)value=5;
                store="a27";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateBasicNounText();
                break;
            case 41:
                if(value<0)value=5;
                store="a29";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateBasicAdjText();
                break;
            case 42:
                if(value<0)value=5;
                store="a30";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateBasicAdverbText();
                break;
            case 43:
                if(value<0)value=5;
                store="a31";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displayFragment.updateBasicRelevantText();
                break;
        }
    }
}
