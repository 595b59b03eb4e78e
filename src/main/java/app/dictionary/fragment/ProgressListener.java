/*
 * Saves a seek bar's value under preference "b50" on every change, then has the display settings
 * fragment resize its preview and reapply its text sizes.
 */
package app.dictionary.fragment;

import android.widget.SeekBar;

import com.solrivo.android.main.utility.Prefs;

public final class ProgressListener implements SeekBar.OnSeekBarChangeListener {

    public final DisplaySettingsFragment fragment;

    public ProgressListener(DisplaySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        DisplaySettingsFragment settingsFragment = this.fragment;
        // fromUser is not checked, so changes made in code are saved and applied the same way as
        // drags.
        Prefs.putInt(settingsFragment.getActivity(), progress, "b50");
        settingsFragment.updatePreviewTextSize(progress);
        settingsFragment.applyTextSizes();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
