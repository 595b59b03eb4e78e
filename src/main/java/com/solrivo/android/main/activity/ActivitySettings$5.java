package com.solrivo.android.main.activity;

import android.widget.DatePicker;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.rey.material.app.SimpleDialog;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import dialog.SimpleDialogFragment;

/**
 * Dialog builder whose d() handles the chosen value: it writes the choice for optionId to its
 * preference key and refreshes the matching settings section.
 */
class ActivitySettings$5 extends SimpleDialog.Builder {

    public final ActivitySettings activity;

    public final int optionId;

    /**
     * optionId chooses which preference is written. Ids with no case, such as 4, are confirmed
     * with no effect.
     */
    public ActivitySettings$5(ActivitySettings activitySettings, int styleId, int id) {
        super(styleId);
        this.activity = activitySettings;
        this.optionId = id;
    }

    @Override
    public final void d(SimpleDialogFragment dialog) {
        super.d(dialog);
        // A negative value means nothing was picked. Most cases replace it with a default of 5 or
        // 8, while cases 7, 17 and 26 to 30 store it as it is.
        int value = this.g();
        String store;
        switch(optionId) {
            case 0:
                if(value<0)value=5;
                store="K18";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption18();
                break;
            case 1:
                if(value<0)value=5;
                store="K19";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption19();
                break;
            case 2:
                if(value<0)value=5;
                store="K21";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption21();
                break;
            case 3:
                if(value<0)value=5;
                store="K20";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption20();
                break;
            case 5:
                if(value<0)value=8;
                store="k32";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption32();
                break;
            case 6:
                if(value<0)value=8;
                store="k33";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption33();
                break;
            // Option 17 saves to "b14" and then also to "K28" with the same value.
            case 17:
                store="b14";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionB14(value);
                // falls through to the K28 update below
            case 7:
                store="K28";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.keyboardSettings.setKeyboardOption28();
                break;
            case 26:
                store="K7";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK7();
                break;
            case 27:
                store="K6";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK6();
                break;
            case 28:
                store="K8";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK8();
                break;
            case 29:
                store="K9";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK9();
                break;
            case 30:
                store="K12";
                // The stored size is an offset added to the size that fits this sample phrase. For
                // example, a fit of 14 and a choice of 2 stores 16.
                value= DictionaryUtils.computeFittingTextSize(this.activity.getApplicationContext(), "destroy completely; damage irreparably;")+value;
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK12();
                break;
            case 31:
                if(value<0)value=8;
                store="k34";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK34();
                break;
            case 32:
                if(value<0)value=8;
                store="k35";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK35();
                break;
            case 33:
            {
                // chosen index to unit length in seconds
                int timeUnit=0;
                switch (value) {
                    // An index outside 0 to 2 stores 0, and that 0 then shows as hours.
                    case 0: timeUnit=1;      break;
                    case 1: timeUnit=60;     break;
                    case 2: timeUnit=60*60;  break;
                }
                Prefs.putInt(this.activity,timeUnit,  "timeunit");

                TextView tvState=this.activity.findViewById(R.id.btn_unit);
                int u=Prefs.getInt(this.activity,  1, "timeunit");
                if(u==1)tvState.setText(this.activity.getString(R.string.second));
                else if(u==60)tvState.setText(this.activity.getString(R.string.minute));
                else tvState.setText(this.activity.getString(R.string.hour));

                androidx.fragment.app.s wp
                        = this.activity.wallpaperSettings;
                int timeunit=Prefs.getInt(wp.f(), 1, "timeunit");
                int   time = Prefs.getInt( wp.f(), 10, "time");
                // "timetotal" equals unit times count. For example, a unit of 60 and a time of 10
                // store 600, which is ten minutes in seconds.
                Prefs.putInt(wp.f(), timeunit*time, "timetotal");
            }

            break;
            case 34:
            {
                // Indexes are zero-based, so choice 0 means a count of 1.
                int time=value+1;
                Prefs.putInt(this.activity,time, "time");
                this.activity.wallpaperSettings.setWallOptionTime();
                this.activity.wallpaperSettings.setWallOptionTime();
                int timeunit=Prefs.getInt(this.activity,1, "timeunit");
                time=Prefs.getInt(this.activity,10, "time");
                Prefs.putInt(this.activity, timeunit*time, "timetotal");

        }

                break;
            case 35:
                store="K5";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK5();
                break;
            case 36:
                store="K24";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.wallpaperSettings.setWallOptionK24();
                break;
            case 37:
                long timeStart = DictionaryUtils.datePickerToDayStartMillis((DatePicker)
                        this.activity.dateRangeView.findViewById(R.id.date_from));
                long timeEnd = DictionaryUtils.datePickerToEndOfDayMillis((DatePicker)
                        this.activity.dateRangeView.findViewById(R.id.date_to));
                // A range that ends before it starts is rejected, and nothing is stored.
                if (timeEnd < timeStart) {
                    DictionaryUtils.showToast(this.activity, 1,
                            ("Invalid time range, end date less than start date!!"));
                    return;
                }
                // Range mode 8 means a custom date range; "k103" and "k104" hold its start and end
                // in milliseconds.
                Prefs.putInt(this.activity,  (int)8,
                        "k102");
                Prefs.putLong(this.activity, "k103", timeStart);
                Prefs.putLong(this.activity,  "k104", timeEnd);
                this.activity.wallpaperSettings.setWallRange((int) 8);
                break;
            case 38:
            {
                // Picking mode 8 opens the date dialog (id 37) and saves nothing here. The mode is
                // stored only after a valid range is confirmed.
                if(value==8)
                {
                    this.activity.showOptionsDialog(37);
                    return;
                }
                Prefs.putInt(this.activity,  value,
                        "k102");
                this.activity.wallpaperSettings.setWallRange((int) value);
            }
                break;
            case 39:
                if(value<0)value=5;
                store="a28";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption39();
                break;
            case 40:
                if(value<0)value=5;
                store="a27";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption40();
                break;
            case 41:
                if(value<0)value=5;
                store="a29";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption41();
                break;
            case 42:
                if(value<0)value=5;
                store="a30";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption42();
                break;
            case 43:
                if(value<0)value=5;
                store="a31";
                Prefs.putInt(this.activity.getApplicationContext(), value, store);
                this.activity.displaySettings.setDisplayOption43();
                break;
        }
    }
}
