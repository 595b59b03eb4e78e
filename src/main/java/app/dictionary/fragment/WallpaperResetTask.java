/*
 * Runs one of two jobs for a WallpaperSettingFragment, picked by mode. Mode 0 calls loadSettings
 * only while the fragment still has an activity; any other mode clears the wallpaper through
 * WallpaperManager and then posts a DelayedSetupTask to the UI thread.
 */
package app.dictionary.fragment;

import android.app.WallpaperManager;

import androidx.fragment.app.FragmentActivity;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class WallpaperResetTask implements Runnable{
    public final int mode;

    public final WallpaperSettingFragment fragment;

    public WallpaperResetTask(WallpaperSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final WallpaperSettingFragment fragment = this.fragment;
        switch(mode){
            case 0:
                try {
                    // A detached fragment returns null here, and the reload is skipped instead of
                    // failing on a missing context.
                    if (fragment.getActivity() != null){
                        fragment.loadSettings();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    FragmentActivity context = fragment.getActivity();
                    byte[] key = DictionaryUtils.key;
                    try {
                        // The clear has its own catch so that a failure here still lets the
                        // follow-up below be posted.
                        WallpaperManager.getInstance(context).clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // If the fragment has lost its activity by now, this call throws and the error
                    // is only printed, so no follow-up runs.
                    fragment.getActivity().runOnUiThread(new DelayedSetupTask(4,this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }
}
