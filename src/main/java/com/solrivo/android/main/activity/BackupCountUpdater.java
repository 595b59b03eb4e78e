/*
 * Runnable posted to the UI thread of the subtitle screen. Its action code decides whether value
 * is shown as a formatted found-files count or applied as a view visibility.
 */
package com.solrivo.android.main.activity;

import android.widget.TextView;

import com.bddroid.android.somali.R;

public final class BackupCountUpdater implements Runnable {
    public final int action;
    public final ActivitySubtitle activity;
    public final int value;

    public BackupCountUpdater(ActivitySubtitle activity, int viewToShow, int action) {
        this.action = action;
        this.activity = activity;
        this.value = viewToShow;
    }

    @Override
    public void run() {
        int i = value;
        ActivitySubtitle activity = this.activity;
        switch (this.action) {
            case 0:
                ((TextView) activity.findViewById(R.id.count_backup)).setText(activity.getString(R.string.backup_found_count, Integer.valueOf(i)));
                break;
            default:
                // Here value is a View visibility constant, not a count.
                activity.shareFileLayout.setVisibility(i);
                break;
        }
    }
}
