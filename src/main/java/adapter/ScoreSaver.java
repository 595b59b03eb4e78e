/*
 * Runnable with two modes over a WordListAdapter3. Mode 0 appends meanings from other apps into
 * items[0], which must be an ExtendedSearchPair, then posts AsyncActionTask code 7 to the handler.
 * Any other mode inserts a one-element list holding 1, first at 1001 and then at 4. Exceptions in
 * either mode are printed and otherwise ignored.
 */
package adapter;

import com.solrivo.android.main.utility.DictionaryUtils;

import app.dictionary.ExtendedSearchPair;

import java.util.ArrayList;

public final class ScoreSaver implements Runnable {
    public final int mode;
    public final WordListAdapter3 owner;

    public ScoreSaver(WordListAdapter3 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                try {
                    DictionaryUtils.appendMeaningsFromOtherApps(owner.context, (ExtendedSearchPair) owner.items.get(0));
                    owner.handler.post(new AsyncActionTask(7, this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                try {
                    ArrayList<Integer> items = new ArrayList<>();
                    items.add(1);
                    owner.insertItemsAt(1001, items);
                    owner.insertItemsAt(4, items);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
