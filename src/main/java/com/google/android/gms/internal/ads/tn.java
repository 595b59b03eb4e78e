/*
 * run() switches on kind and casts target to the type that kind expects; any other kind does
 * nothing. Kind 7 builds a question from four random database rows, stores it in the adapter's
 * 1004 item and posts the redraw. Kinds 3 and 8 only pass flag on to UI objects.
 */
package com.google.android.gms.internal.ads;

import android.database.Cursor;

import com.solrivo.android.main.activity.ItemActionRunnable;

import java.util.ArrayList;
import java.util.Collections;

import adapter.AsyncActionTask;
import adapter.WordListAdapter3;
import adapter.WordLoadTask;
import app.dictionary.Selection;
import app.dictionary.SelectionPair;
import app.dictionary.Token;

/**
 * The app's Runnables that R8 grouped under this name (not a Google Mobile Ads class), by kind:
 * 3: UI step after a favourite lookup (target = ItemActionRunnable; flag = show the add sign);
 * 7: off the UI thread, a new home MCQ (target = WordListAdapter3): a random word with its meaning
 * and three other meanings, shuffled; then AsyncActionTask 6 redraws the card (type 1004);
 * 8: on the UI thread after the word of the day's favourite toggle (target = WordLoadTask).
 */
public final class tn implements Runnable {
    public final int kind;
    public final Object target;
    /** The same target, under the name AsyncActionTask reads. */
    public final Object q;
    public final boolean flag;

    public tn(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.q = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Word sheet opened: its add/remove buttons show whether the word is a favourite.
                ItemActionRunnable action = (ItemActionRunnable) target;
                action.activity.setAddRemoveVisibility(action.view, !flag);
                return;
            }
            case 7:
                newQuestion((WordListAdapter3) target);
                return;
            case 8:
                // Word of the day (un)favourited: its card's star follows.
                ((WordLoadTask) target).owner.updateFavoriteState(flag);
                return;
        }
    }

    private void newQuestion(WordListAdapter3 adapter) {
        // Ordering by random() with limit 4 returns four distinct rows, each with a non-empty
        // meaning. The first row supplies the question word and its correct meaning.
        Cursor cursor = adapter.repository.query(
                "select word,meaning from words where meaning!='' order by random() limit 4");
        if (cursor == null) return;
        ArrayList<String[]> rows = new ArrayList<>();
        while (cursor.moveToNext()) rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
        cursor.close();
        // With fewer than four qualifying words, the current question stays unchanged.
        if (rows.size() < 4) return;
        String answer = rows.get(0)[1];
        ArrayList<String> meanings = new ArrayList<>();
        for (String[] r : rows) meanings.add(r[1]);
        Collections.shuffle(meanings);
        ArrayList<Token> tokens = new ArrayList<>();
        for (String m : meanings) tokens.add(new Token(m));
        // The correct index is looked up after shuffling; for example, if the shuffle puts the
        // answer third, the array is {2}.
        Selection selection = new Selection(rows.get(0)[0], tokens, new int[]{meanings.indexOf(answer)});
        SelectionPair pair = (SelectionPair) adapter.findItemByType(1004);
        if (pair == null) return;
        pair.selection = selection;
        // matched is cleared so that state from the previous question does not carry over to the
        // new card.
        pair.matched = false;
        // This Runnable is passed along because its q field holds the adapter, so the posted task
        // can reach the card.
        adapter.handler.post(new AsyncActionTask(6, this));
    }
}
