/*
 * Runnable that reconciles a HistoryAdapter's WordPair items against the wn_lwp_new table. The
 * mode set at construction decides the direction. Each branch skips null items and posts to the
 * adapter's handler a TaskDispatcher that carries this task and the list of items it changed.
 */
package adapter;

import app.dictionary.WordPair;
import app.dictionary.fragment.TaskDispatcher;
import com.solrivo.android.main.utility.DictionaryUtils;
import callback.ActionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReloadTask3 implements Runnable {

    public final HistoryAdapter adapter;
    public final ActionCallback callback;
    public final int mode;

    public ReloadTask3(HistoryAdapter adapter, ActionCallback callback, int n) {
        this.mode = n;
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Items already present in the table are recorded with insertWordRecord, set to state
            // 0 and collected; the list is posted with code 25.
            case 0: {
                ArrayList updatedItems = new ArrayList();
                AdBaseAdapter ad = this.adapter;
                Iterator it = ((List) ad.items).iterator();
                WordPair wp;
                while (it.hasNext()) {
                    wp = (WordPair) it.next();
                    if (wp != null) {
                        if (DictionaryUtils.wordExistsInTable(
                                ad.settings, wp.english, "wn_lwp_new")) {
                            DictionaryUtils.insertWordRecord(ad.settings, wp.english);
                            updatedItems.add(wp);
                            wp.state = 0;
                        }
                    }

                }

                ad.handler.post(new TaskDispatcher(25, this, updatedItems));

            }
            break;
            // Inside one settings batch, adds each missing word with its meaning and collects only
            // those it added. Every non-null item is still set to state 1, and the list is posted
            // with code 26.
            default: {
                ArrayList updatedWords = new ArrayList();
                AdBaseAdapter ad = this.adapter;
                ad.settings.beginBatch();

                Iterator it = ((List) ad.items).iterator();
                while (it.hasNext()) {
                    WordPair wp = (WordPair) it.next();
                    if (wp != null) {
                        if (!DictionaryUtils.wordExistsInTable(
                                ad.settings, wp.english, "wn_lwp_new")) {
                            DictionaryUtils.addNewWord(ad.settings, wp.english, wp.meaning);
                            updatedWords.add(wp);
                        }
                        wp.state = 1;
                    }
                }
                ad.settings.endBatch();

                ad.handler.post(new TaskDispatcher(26, this, updatedWords));
            }
        }
    }
}
