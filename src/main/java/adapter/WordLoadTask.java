/*
 * Runnable over a WordListAdapter3 with two modes. Mode 0 toggles the favourite state of word and
 * meaning through DictionaryUtils, records the result on the current word and posts a follow-up to
 * the handler. Any other mode writes word and meaning into the item of type 1001 and posts
 * AsyncActionTask 11. Both modes do their work on the calling thread and pass the next step to the
 * adapter's handler.
 */
package adapter;

import app.dictionary.ExtendedSearchPair;
import app.dictionary.SearchPair;

import com.google.android.gms.internal.ads.tn;
import com.solrivo.android.main.utility.DictionaryUtils;

public final class WordLoadTask implements Runnable {
    public final String meaning;
    public final String word;
    public final WordListAdapter3 owner;
    public final int mode;

    public WordLoadTask(WordListAdapter3 host, String word, String meaning, int i) {
        this.mode = i;
        this.owner = host;
        this.word = word;
        this.meaning = meaning;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                WordListAdapter3 adapter = this.owner;
                boolean isFav = DictionaryUtils.toggleFavorite(word, meaning, adapter.repository, adapter.context);
                ExtendedSearchPair currentWord = adapter.currentWord;
                if (currentWord != null) {
                    // The flag is set before the post, so code run from the handler sees the new
                    // value.
                    currentWord.flagged = isFav;
                }
                adapter.handler.post(new tn(8, this, isFav));
                return;
            default:
                WordListAdapter3 adapter2 = this.owner;
                SearchPair sp = (SearchPair) adapter2.findItemByType(1001);
                // With no item of type 1001, nothing is changed and nothing is posted.
                if (sp != null) {
                    sp.top = word;
                    sp.bottom = meaning;
                    adapter2.handler.post(new AsyncActionTask(11, this));
                    return;
                }
                return;
        }
    }
}
