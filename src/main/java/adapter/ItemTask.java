/*
 * Runnable that records a favorite WordPair's English word through the adapter's settings with
 * DictionaryUtils.insertWordRecord; cmd 0 and any other cmd value make the same call, so the
 * command value does not change the outcome.
 */
package adapter;

import app.dictionary.WordPair;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class ItemTask implements Runnable {
    public final FavoriteAdapter adapter;
    public final WordPair item;
    public final int cmd;

    public ItemTask(FavoriteAdapter favoriteAdapter, WordPair wordPair, int cmd) {
        this.cmd  = cmd;
        this.adapter = favoriteAdapter;
        this.item    = wordPair;
    }

    @Override
    public final void run() {
        switch (this.cmd) {
            case 0: {

                DictionaryUtils.insertWordRecord(adapter.settings, item.english);

            }
            break;
            default: {

                DictionaryUtils.insertWordRecord(adapter.settings, item.english);
            }
        }
    }


}
