/*
 * Removes one word-of-day entry in two steps. Mode 0 runs on a background thread: it reads the
 * pair at position, deletes its table row, and posts a mode 1 copy of itself to the adapter's
 * handler. Mode 1 then removes the list item and notifies the RecyclerView on the UI thread.
 */
package adapter;

import database.DatabaseHelper;
import app.dictionary.WordPair;

import com.solrivo.android.main.utility.DictionaryUtils;

public final class WordOfDayTask implements Runnable {
    public final int position;
    public final int mode;
    public final WordOfDayAdapter owner;
    public WordOfDayTask(WordOfDayAdapter owner,int position, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        WordOfDayAdapter owner = this.owner;
        int position = this.position;

        switch (mode)
        {
            case 0:
                WordPair pair = ((WordPair)owner.getItem(position));
                if (pair == null)
                    return;
                String en = pair.english;
                DatabaseHelper db = owner.settings;
                // Quotes in the word are escaped, so it stays inside the SQL literal; every row
                // with that word is deleted.
                db.delete("wn_word_of_day", "word='"+ DictionaryUtils.escapeQuotes(en)+"'");
                owner.handler.post(new WordOfDayTask(owner,position,1));
                break;
            default:
                try {
                    // The list index is one less than the adapter position because of the header:
                    // position 3 removes items[2]. A failed removal returns before the count or
                    // the list is touched.
                    owner.items.remove(position - 1);
                }catch (Exception e){
                    return;
                }
                owner.totalCount = owner.totalCount - 1;
                owner.notifyItemRemoved(position);
                // The changed range runs from the removed position through items.size()+1 rows.
                owner.notifyItemRangeChanged(position,owner.items.size()+1);
        }

    }
}
