/*
 * Runs one of three steps of building a letter index for WordListAdapter2, chosen by action.
 * Action 0 loads a cached SavedState or builds a new one by counting letters in the word column,
 * and also in meaning when the language is not English; it saves the result and then posts action
 * 1 to the handler. Action 1 marks the adapter ready, applies its mode, tells the listener to
 * refresh once and drops the listener; any other action only redraws.
 */
package adapter;

import app.dictionary.SavedState;
import com.solrivo.android.main.utility.DictionaryUtils;

import java.util.ArrayList;

public final class WordLoadTask2 implements Runnable {
    public final int action;
    public final WordListAdapter2 loader;

    public WordLoadTask2(WordListAdapter2 loader, int i) {
        this.action = i;
        this.loader = loader;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WordLoadTask2 task;
                WordListAdapter2 wordListAdapter2 = loader;
                SavedState savedState = (SavedState) wordListAdapter2.loadCache();
                if (savedState != null) {
                    wordListAdapter2.cachedIndex = savedState;
                    // A cache counts only if its position is above 0; otherwise the file is
                    // deleted and the index is rebuilt.
                    if (savedState.position > 0) {
                        task = new WordLoadTask2(wordListAdapter2, 1);
                        wordListAdapter2.handler.post(task);
                        return;
                    } else {
                        wordListAdapter2.deleteCacheFile();
                    }
                }
                // Without a database nothing is built and action 1 is not posted, so ready stays
                // as it was.
                if (wordListAdapter2.database != null) {
                    // A fresh state with four empty lists, which countLetters fills in pairs.
                    SavedState savedState2 = new SavedState();
                    savedState2.words = new ArrayList();
                    savedState2.pairs = new ArrayList();
                    savedState2.history = new ArrayList();
                    savedState2.favorites = new ArrayList();
                    wordListAdapter2.cachedIndex = savedState2;
                    try {
                        if (!DictionaryUtils.isEnglish()) {
                            savedState2 = wordListAdapter2.cachedIndex;
                            savedState2.total = WordListAdapter2.countLetters(wordListAdapter2, "meaning", savedState2.pairs, savedState2.history, false);
                        }
                        savedState2 = wordListAdapter2.cachedIndex;
                        // This count is the position checked on the next cache load, so a result
                        // of 0 forces a rebuild next time.
                        savedState2.position = WordListAdapter2.countLetters(wordListAdapter2, "word", savedState2.words, savedState2.favorites, true);
                        // Saved before action 1 is posted, so the listener refreshes only after
                        // the cache is written.
                        wordListAdapter2.saveCache();
                        task = new WordLoadTask2(wordListAdapter2, 1);
                        wordListAdapter2.handler.post(task);
                    } catch (Exception e) {
                        wordListAdapter2.deleteCacheFile();
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                WordListAdapter2 host = loader;
                host.ready = true;
                host.applyMode();
                callback.DataLoader scanListener = host.listener;
                scanListener.refreshList();
                // The listener is cleared after one use, so action 1 expects a new listener to be
                // set before it runs again.
                host.listener = null;
                return;
            default:
                // Every action code other than 0 and 1 lands here.
                loader.notifyDataSetChanged();
                return;
        }
    }
}
