/*
 * Removes a history row in two steps across threads. Mode 0 runs in the background: it deletes the
 * entry, posts a mode 1 copy to the adapter's handler and then reloads session counts. Mode 1
 * drops the item from the list and notifies the adapter.
 */
package adapter;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.TimedWordPair;
import app.dictionary.WordPair;

public final class SessionTask implements Runnable {
    public final int mode;
    public final HistoryAdapter2 adapter;
    public final int position;

    // Mode 0 deletes the history entry in the background, then posts mode 1 to update the list.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HistoryAdapter2 adapter = this.adapter;
                int pos = position;
                WordPair item = (WordPair)(adapter.getItem(pos));
                // A missing item ends the task with nothing deleted or posted.
                if (item == null) {
                    break;
                }

                try {
                    DictionaryUtils.deleteHistoryWord(adapter.settings, (TimedWordPair) item);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failed delete no update is posted, so the list keeps the row.
                    return;
                }

                SessionTask task = new SessionTask(adapter, pos, 1);
                adapter.handler.post(task);
                HistoryAdapter2.loadSessions(adapter);
                break;
            default:
                try {
                    // The item index is one less than the adapter position; e.g. position 5
                    // removes items[4].
                    this.adapter.items.remove(position - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Counted down only after the list removal succeeds.
                this.adapter.totalCount--;
                this.adapter.notifyItemRemoved(position);
                // Rebinds rows from position onward so that their position tags match again.
                this.adapter.notifyItemRangeChanged(position, this.adapter.items.size() + 1);
                break;
        }
    }

    public SessionTask(HistoryAdapter2 adapter, int i, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        position = i;
    }
}
