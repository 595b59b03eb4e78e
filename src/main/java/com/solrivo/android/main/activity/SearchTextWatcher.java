/*
 * Watches text in two search inputs, and the mode decides the owner's type: mode 0 a
 * DictionaryActivity, any other mode an InstantScanOverlay. Only onTextChanged acts. Each change
 * first cancels the owner's running suggestion task. A leading space or punctuation mark is then
 * removed by rewriting the text; otherwise the text is searched. In the activity the current pager
 * tab decides whether the text goes to the dictionary fragment, the word-search fragment or a
 * background suggestion task. The overlay starts a task against its favourite store, and on empty
 * text shows cached words when the a10 preference is on.
 */
package com.solrivo.android.main.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.view.View;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import app.dictionary.fragment.WordListFragment;
import app.dictionary.popup.InstantScanOverlay;
import app.search.ui.SuggestionTask;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Cast to DictionaryActivity for mode 0 and to InstantScanOverlay otherwise; the cast is
     * outside the try, so an owner of the wrong type throws ClassCastException to the caller.
     */
    public final Object owner;
    public final AutoCompleteTextView view;

    public SearchTextWatcher(final Object owner, final AutoCompleteTextView view, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.view = view;
    }

    private final void editableHookA(Editable s) {
    }

    private final void editableHookB(Editable s) {
    }

    private final void charHookC(CharSequence s, int start, int before, int count) {
    }

    private final void charHookD(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        switch (this.mode) {
            default: {}
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        switch (this.mode) {
            default: {}
        }
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        switch (this.mode) {
            case 0: {
                final AutoCompleteTextView view2 = this.view;
                final DictionaryActivity dictionaryActivity = (DictionaryActivity) this.owner;
                try {
                    // A cancelled AsyncTask does not run onPostExecute, so results for older text
                    // are not delivered; clearing the field keeps the next change from cancelling
                    // it again.
                    final AsyncTask asyncTask = dictionaryActivity.suggestionTask;
                    if (asyncTask != null) {
                        asyncTask.cancel(true);
                        dictionaryActivity.suggestionTask = null;
                    }
                    if (charSequence != null && charSequence.length() != 0) {
                        // While text is present the back button is hidden and the clear button
                        // shown.
                        dictionaryActivity.rightBackView.setVisibility(View.INVISIBLE);
                        // isPerformingCompletion is true while the view inserts a chosen
                        // suggestion, so the inserted text does not start another search.
                        if (!view2.isPerformingCompletion()) {
                            final String string2 = charSequence.toString();
                            if (string2 != null && !string2.isEmpty()) {
                                // A leading space or punctuation mark is dropped from the input
                                if (!string2.startsWith(" ") && !string2.startsWith("'") && !string2.startsWith("\"") && !string2.startsWith(";") && !string2.startsWith(",") && !string2.startsWith(":") && !string2.startsWith("?") && !string2.startsWith("!")) {
                                    dictionaryActivity.clearActionView.setVisibility(View.VISIBLE);
                                    // A suggestionType of -1 turns off all searching on change;
                                    // the length test always passes because empty text was handled
                                    // above.
                                    if (dictionaryActivity.suggestionType != -1 && string2.length() >= 1) {
                                        final ViewPager pager = dictionaryActivity.viewPager;
                                        if (pager != null) {
                                            final int v = pager.getCurrentItem();
                                            // The dictionary and word-search tabs pass the text to
                                            // their fragment's searchWord instead of starting a
                                            // suggestion task.
                                            if (v == DictionaryActivity.TAB_DICTIONARY) {
                                                final WordListFragment basicFragment = dictionaryActivity.dictionaryFragment;
                                                if (basicFragment != null) {
                                                    basicFragment.searchWord(string2);
                                                }
                                            }
                                            else if (v == DictionaryActivity.TAB_WORD_SEARCH) {
                                                final WordListFragment synonymFragment = dictionaryActivity.wordSearchFragment;
                                                if (synonymFragment != null) {
                                                    synonymFragment.searchWord(string2);
                                                }
                                            }
                                            else {
                                                // The database is opened on the first query from
                                                // another tab and kept on the activity for later
                                                // changes; if opening gives null, no task starts.
                                                if (dictionaryActivity.database == null) {
                                                    dictionaryActivity.database = DictionaryUtils.openDatabase(dictionaryActivity.getApplicationContext());
                                                }
                                                // The task is stored before execute, so the next
                                                // change can cancel it; it uses the activity's
                                                // suggestion type and word limit.
                                                if (dictionaryActivity.database != null && dictionaryActivity.suggestionType != -1) {
                                                    (dictionaryActivity.suggestionTask = new SuggestionTask(dictionaryActivity.database, this.view, dictionaryActivity.suggestionType, dictionaryActivity.wordLimit, dictionaryActivity, new ActivityHelper(2, this))).execute(new Void[0]);
                                                }
                                            }
                                        }
                                    }
                                }
                                else {
                                    // setText fires this watcher again with the shorter text, so
                                    // leading marks go one per pass; e.g. "  ,word" becomes "word"
                                    // after three passes.
                                    view2.setText(string2.substring(1));
                                }
                            }
                        }
                    }
                    else {
                        dictionaryActivity.clearActionView.setVisibility(View.INVISIBLE);
                        dictionaryActivity.rightBackView.setVisibility(View.VISIBLE);
                        // Only removing a single character at position 0, e.g. backspacing the
                        // last letter, reloads the history words; clearing longer text in one
                        // change does not.
                        if (n == 0 && n2 == 1) {
                            dictionaryActivity.loadHistoryWords();
                        }
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                return;
            }
            default: {
                final AutoCompleteTextView view = this.view;
                final InstantScanOverlay instantScanOverlay = (InstantScanOverlay) this.owner;
                try {
                    // The overlay's pending task is cancelled and cleared the same way as the
                    // activity's.
                    final AsyncTask resultCallback = instantScanOverlay.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.cancel(true);
                        instantScanOverlay.resultCallback = null;
                    }
                    // On empty text the a10 preference picks the source: off clears the
                    // suggestions, on shows the cached words, and a null or empty cache leaves the
                    // current list as it is.
                    if (charSequence == null || charSequence.length() == 0) {
                        final Context context = instantScanOverlay.context;
                        if (!Prefs.getBoolean(context, "a10", false)) {
                            instantScanOverlay.setSuggestions(null);
                        }
                        else {
                            final ArrayList cachedList = (ArrayList) DataCache.getInstance(context).cachedWords;
                            if (cachedList != null && cachedList.size() != 0) {
                                instantScanOverlay.setSuggestions(cachedList);
                            }
                        }
                    }
                    // Unlike mode 0, this check also runs after the empty-text branch; the
                    // empty-string test below then stops the empty case.
                    if (!view.isPerformingCompletion()) {
                        final String string = charSequence.toString();
                        if (string != null && !string.isEmpty()) {
                            if (!string.startsWith(" ") && !string.startsWith("'") && !string.startsWith("\"") && !string.startsWith(";") && !string.startsWith(",") && !string.startsWith(":") && !string.startsWith("?") && !string.startsWith("!")) {
                                // The b44 integer preference is read again below as the suggestion
                                // type, and the task gets the overlay's history limit; -1 or a
                                // null favourite store means no task starts.
                                if (instantScanOverlay.favoriteStore != null && Prefs.getInt(instantScanOverlay.context, Prefs.keys, "b44") != -1) {
                                    (instantScanOverlay.resultCallback = new SuggestionTask(instantScanOverlay.favoriteStore, this.view, Prefs.getInt(instantScanOverlay.context, Prefs.keys, "b44"), instantScanOverlay.historyLimit, instantScanOverlay.context, new ActivityHelper(24, this))).execute(new Void[0]);
                                }
                            }
                            else {
                                // Strips one leading mark per pass, as in mode 0.
                                view.setText(string.substring(1));
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
    }
}
