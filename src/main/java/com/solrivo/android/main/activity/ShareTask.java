/*
 * Runs share-screen work, chosen by the action code. Code 0 opens the database, reads the word
 * from the newest wn_history_new row by ins_time, and posts it to the UI thread in a TaskRunnable
 * with code 16. Any other code calls handleShare on the activity.
 */
package com.solrivo.android.main.activity;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class ShareTask implements Runnable {
    public final int action;
    public final ShareActivity activity;

    public ShareTask(ShareActivity shareActivity, int i) {
        action = i;
        activity = shareActivity;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
                ShareActivity shareActivity = activity;
                // LIMIT 0,1 skips no rows and returns at most one, so only the single most recent
                // history word is read.
                String queryFirstString =
                        DictionaryUtils.queryFirstString(
                                DictionaryUtils.openDatabase(
                                        shareActivity),
                               "select word from wn_history_new order by ins_time desc limit 0,1");
                shareActivity.runOnUiThread(
                        new TaskRunnable(
                                16, this,
                                queryFirstString));
                return;
            default:
                activity.handleShare();
        }
    }
}
