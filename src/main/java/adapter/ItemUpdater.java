/*
 * Runnable that works on a WordAdapter in one of three modes. Mode 0 fills pronunciation and
 * meaning into each ExtendedWordPair in owner.words from owner.database, then posts a mode 2
 * ItemUpdater to owner.handler. Mode 1 calls callback.refreshList. Mode 2, and any mode other than
 * 0 or 1, calls notifyDataSetChanged.
 */
package adapter;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.ExtendedWordPair;

public final class ItemUpdater implements Runnable {
    public final int mode;
    public final adapter.WordAdapter owner;

    public ItemUpdater(WordAdapter owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                break;
            case 1:
                owner.callback.refreshList();
                owner.getClass();
                return;
            default:
                owner.notifyDataSetChanged();
                return;
        }

        for (int i = 0; i < owner.words.size(); ++i) {
            ExtendedWordPair item = (ExtendedWordPair) owner.words.get(i);

            // A null entry ends the pass early and also skips the follow-up redraw post.
            if (item == null) {
                return;
            }

            String english = item.english;
            String pronunciation = DictionaryUtils.findPronunciation(owner.database, english);

            // A lookup that returns null keeps the value the item already has.
            if (pronunciation != null) {
                item.pronunciation = pronunciation;
            }

            String query = item.english;
            String meaning = DictionaryUtils.findMeaningForWord(owner.database, query);

            if (meaning != null) {
                item.meaning = meaning;
            }
        }

        adapter.ItemUpdater next = new ItemUpdater(owner, 2);
        owner.handler.post(next);
    }
}
