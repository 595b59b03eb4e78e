/*
 * Applies choices made on the settings screen by storing each one in Prefs and updating the
 * matching fragment. The schedule callback ignores mode: it stores the backup schedule under b49,
 * updates its label and starts the dictionary service. The option callback picks the key by mode:
 * 0 stores K11 and applies the status colour, 1 stores k39 and applies icon colours, and any other
 * mode stores K10 and redraws the wallpaper background. The key callback turns the back key into
 * closing search.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.fragment.BackgroundFeaturesFragment;
import app.dictionary.fragment.TaskDispatcher;
import app.dictionary.fragment.WallpaperSettingFragment;

import callback.OptionListener;
import listener.KeyEventListener;
import listener.ScheduleListener;

public final class SettingsChangeListener implements ScheduleListener, KeyEventListener, OptionListener {
    public final ActivitySettings settings;
    public final int mode;

    public SettingsChangeListener(final ActivitySettings settings, int n) {
        this.mode = n;
        this.settings = settings;
    }

    @Override
    public void onScheduleSelected(int n) {
        Prefs.setInt((Context) this.settings, n, "b49");
        BackgroundFeaturesFragment fragment = this.settings.backgroundFragment;
        // n indexes these labels, so it must be 0, 1 or 2; for example, 1 shows "Schedule -
        // Weekly".
        CharSequence[] vals = new CharSequence[]{"Schedule - Daily", "Schedule - Weekly", "Schedule - Monthly"};
        TextView scheduleTextView = (TextView) fragment.rootView.findViewById(R.id.auto_backup_schedule);

        // If the label view is missing, the text is left alone, but the preference is still saved
        // and the service still started.
        if (scheduleTextView != null) {
            scheduleTextView.setText(vals[n]);
        }
        DictionaryUtils.startDictionaryService(this.settings);
    }

    @Override
    public void onOptionSelected(int n) {
        switch (this.mode) {
            default: {
                Prefs.setInt((Context) this.settings, n, "K10");
                final WallpaperSettingFragment wallFragment = this.settings.wallpaperFragment;
                final View viewById = wallFragment.rootView.findViewById(R.id.wlp_background);
                // The background redraw is queued on that view with post, so it runs on the UI
                // thread.
                viewById.post(new TaskDispatcher(3, wallFragment, viewById));
                break;
            }

            case 1: {
                Prefs.setInt((Context) this.settings, n, "k39");
                this.settings.wallpaperFragment.applyIconColors();
                break;
            }

            case 0: {
                Prefs.setInt((Context) this.settings, n, "K11");
                this.settings.wallpaperFragment.applyStatusColor();
                break;
            }
        }
    }

    @Override
    public void onKeyEvent(KeyEvent keyEvent) {
        try {
            // Key code 4 is KeyEvent.KEYCODE_BACK; all other keys are ignored.
            if (keyEvent.getKeyCode() == 4) {
                this.settings.onSearchBackClick(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
