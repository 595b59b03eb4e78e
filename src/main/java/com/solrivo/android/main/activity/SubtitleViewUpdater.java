/*
 * UI-thread update for the subtitle screen: action 0 attaches text as the tag of the share and
 * open buttons, and any other action shows it in updatedText.
 */
package com.solrivo.android.main.activity;

import com.bddroid.android.somali.R;

public final class SubtitleViewUpdater implements Runnable {
    public final String text;
    public final int action;
    public final ActivitySubtitle activity;

    public SubtitleViewUpdater(ActivitySubtitle activity, String file, int action) {
        this.action = action;
        this.activity = activity;
        this.text = file;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                // Both buttons get the same string, so they refer to the same file.
                this.activity.shareFileLayout.findViewById(R.id.share).setTag(this.text);
                this.activity.shareFileLayout.findViewById(R.id.open).setTag(this.text);
                break;
            default:
                this.activity.updatedText.setText(this.text);
                break;
        }
    }
}
