/*
 * UI-thread result of the record check in WordSearchDataTask. Action 0 opens the player-name
 * screen with the game's time; any other action reports that the time is not a record and returns
 * to page 0.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.wordsearch.PlayerNameInputActivity;

import app.selbefen.SelbeFenView;
import puzzle.Board;

public final class WordSearchResultAction implements Runnable {
    public final int action;
    public final WordSearchDataTask owner;

    public WordSearchResultAction(WordSearchDataTask owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0: {
                WordSearchActivity activity = this.owner.activity;
                Intent intent = new Intent(activity, PlayerNameInputActivity.class);
                SelbeFenView wordSearchView = activity.wordSearchView;
                if (wordSearchView != null) {
                    Board board = wordSearchView.board;
                    // TIME is board.counter, or 0 without a board. The screen is started for a
                    // result with request code 0, and nothing opens when wordSearchView is null.
                    intent.putExtra("TIME", board != null ? board.counter : 0);
                    activity.startActivityForResult(intent, 0);
                }
                break;
            }
            default:
                DictionaryUtils.showToast(this.owner.activity, 1, "Not a new record");
                this.owner.activity.showPage(0);
                break;
        }
    }
}
