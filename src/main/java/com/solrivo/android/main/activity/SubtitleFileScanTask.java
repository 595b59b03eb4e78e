/*
 * Runs either a list refresh or a file scan, chosen by action code. The scan replaces textFiles
 * with a new list and fills it with .txt and .srt files from the public Downloads and Documents
 * folders. It then posts the resulting count to the UI thread through BackupCountUpdater action 0.
 */
package com.solrivo.android.main.activity;

import android.os.Environment;

import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SubtitleFileScanTask implements Runnable {
    public final int action;
    public final ActivitySubtitle activity;

    public SubtitleFileScanTask(ActivitySubtitle activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                this.activity.refreshList();
                break;
            case 1: {
                ActivitySubtitle activity = this.activity;
                activity.textFiles = new ArrayList();
                ArrayList subLines = new ArrayList();
                ArrayList srtLines = new ArrayList();
                // A LinkedHashSet keeps Downloads before Documents and scans a path only once if
                // both resolve to the same directory.
                Set<String> dirsToScan = new LinkedHashSet();
                dirsToScan.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                dirsToScan.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
                for (String path : dirsToScan) {
                    DictionaryUtils.collectFilesBySuffix(path, activity.textFiles, new String[]{".txt", ".srt"});
                }
                activity.textFiles.addAll(subLines);
                activity.textFiles.addAll(srtLines);
                // The count is read here, after scanning, and shown on the UI thread.
                activity.runOnUiThread(new BackupCountUpdater(activity, activity.textFiles.size(), 0));
                break;
            }
            default:
                break;
        }
    }
}
