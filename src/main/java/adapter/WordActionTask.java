/*
 * Writes one word pair to the database through the owner's settings and is started on its own
 * thread. Mode 0 records the English word with insertWordRecord; any other mode adds the word and
 * its meaning with addNewWord.
 */
package adapter;

import app.dictionary.WordPair;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class WordActionTask implements Runnable {

    public final AdBaseAdapter owner;
    public final WordPair pair;
    public final int mode;
    public WordActionTask(AdBaseAdapter owner, WordPair pair,int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.pair = pair;
    }

    @Override
    public final void run() {
        AdBaseAdapter owner = this.owner;

        switch (mode)
        {
            case 0:
                // Mode 0 needs a non-null pair.
                String w = pair.english;
                DictionaryUtils.insertWordRecord(owner.settings, w);
                return;
            default:
                WordPair pair = this.pair;
                // A null pair ends the task quietly with nothing written.
                if (pair == null)
                    return;
                String en = pair.english;
                String mean = pair.meaning;
                DictionaryUtils.addNewWord(owner.settings, en, mean);
        }
    }
}
