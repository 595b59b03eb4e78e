/*
 * Background job that reads the word pairs queryMissingWords returns for the adapter's table,
 * writes each one through the adapter's settings, and hands the written pairs back on the UI
 * thread. Mode 0 queries with "in" and records each word with insertWordRecord; any other mode
 * queries with "not in" and adds each word with its meaning through addNewWord. In both modes the
 * writes run between beginBatch and endBatch. Mode 0 reports through ResultNotifier, and the other
 * mode through TaskDispatcher with code 21.
 */
package adapter;

import app.dictionary.WordPair;
import app.dictionary.fragment.TaskDispatcher;

import com.solrivo.android.main.utility.DictionaryUtils;

import callback.ActionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WordLoadTask3 implements Runnable {

    public final ActionCallback callback;
    public final AdBaseAdapter owner;
    public final int mode;
    public WordLoadTask3(AdBaseAdapter owner, ActionCallback callback,int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
            {
                ArrayList pairs1 = new ArrayList();

                AdBaseAdapter owner = this.owner;
                String abc = DictionaryUtils.queryMissingWords(owner.settings, owner.getTitle(), "in");
                ArrayList pairs = DictionaryUtils.readWordPairs(abc);

                // An empty result posts an empty list with mode 0 and skips the batch entirely.
                if (pairs.size() == 0) {
                    owner.handler.post(new ResultNotifier(this, pairs1, 0));
                    return;
                }

                owner.settings.beginBatch();

                for (Object pair : pairs) {
                    // Null entries are skipped and left out of the reported list.
                    if (pair == null)
                        continue;

                    String w = ((WordPair) pair).english;
                    DictionaryUtils.insertWordRecord(owner.settings, w);
                    pairs1.add(pair);
                }

                owner.settings.endBatch();

                List oldItems = owner.items;

                // When the adapter already has items, each one's state is reset to 0 and the
                // result uses notifier mode 2, which may clear ads; otherwise it uses mode 1.
                if (oldItems != null && oldItems.size() != 0) {
                    Iterator iterator = oldItems.iterator();

                    while (iterator.hasNext()) {
                        ((WordPair) iterator.next()).state = 0;
                    }

                    owner.handler.post(new ResultNotifier(this, pairs1, 2));
                } else {
                    owner.handler.post(new ResultNotifier(this, pairs1, 1));
                }

                return;
            }
            default:
            {
                ArrayList pairs1 = new ArrayList();

                AdBaseAdapter owner = this.owner;
                String abc = DictionaryUtils.queryMissingWords(owner.settings, owner.getTitle(), "not in");
                ArrayList pairs = DictionaryUtils.readWordPairs(abc);

                owner.settings.beginBatch();

                // Every entry here must be non-null, since each is cast and read directly.
                for (Object pair : pairs) {
                    String w = ((WordPair) pair).english;
                    String m = ((WordPair) pair).meaning;

                    DictionaryUtils.addNewWord(owner.settings, w, m);
                    pairs1.add(pair);
                }

                owner.settings.endBatch();

                // The written pairs go back through TaskDispatcher with code 21 on the UI handler.
                owner.handler.post(new TaskDispatcher(21, this, pairs1));
            }
        }
    }
}
