/*
 * Runnable for the history adapter. Kind 0 loads saved sessions and only logs a failure. Any other
 * kind deletes from the history table and then posts an AsyncActionTask of kind 4 to the adapter's
 * handler. A read-only database during the delete shows the user a restart message and skips the
 * follow-up.
 */
package adapter;

import android.database.sqlite.SQLiteReadOnlyDatabaseException;
import android.os.Handler;

import database.DatabaseHelper;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class DatabaseTask implements Runnable {
    public final HistoryAdapter2 owner;
    public final int kind;

    public DatabaseTask(HistoryAdapter2 a, int i) {
        this.kind = i;
        this.owner = a;
    }

    @Override
    public final void run() {

        HistoryAdapter2 owner = this.owner;
        int kind = this.kind;

        switch (kind) {
            case 0:
                try {
                    HistoryAdapter2.loadSessions(owner);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    {
                        DatabaseHelper db = owner.settings;
                        byte[] key = DictionaryUtils.key;
                        db.delete("wn_history_new", null);
                    }
                } catch (SQLiteReadOnlyDatabaseException e) {
                    e.printStackTrace();
                    String msg = "There is an error, Please close " + owner.context.getString(R.string.app_name) + " using device back button and re-open";
                    DictionaryUtils.showMessageOnMainThread(owner.context, msg);
                    return;
                }


                {
                    int kind2 = 4;
                        AsyncActionTask r = new AsyncActionTask(kind2, this);
                        Handler handler = owner.handler;
                        // The follow-up is only reached after the delete succeeded, because the
                        // read-only branch returns first.
                        handler.post(r);

                }
                return;
        }
    }
}
