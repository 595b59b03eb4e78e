/*
 * Paged, lazily loaded list of word and meaning pairs read from the SQLite words table, with a
 * header placeholder at adapter position 0, so adapter position p shows cache index p - 1. Rows
 * are fetched in batches of up to 30 on a background thread into a synchronized index-to-WordPair
 * map; binding a missing row shows a placeholder and starts a load, and binding a cached row
 * prefetches ahead in the scroll direction. Words are bucketed by first character: the letter and
 * count lists map a global index to a letter and an offset inside it, both for loading and for
 * jumping to typed search text. The cached index must be set before applyMode when not searching,
 * and applyMode must run before loading.
 */
package adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dictionary.SavedState;
import app.dictionary.WordPair;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import callback.DataLoader;
import database.DatabaseHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;


public final class WordListAdapter2 extends RecyclerView.Adapter {
    /**
     * When true, queries use the channel pattern instead of the per-letter buckets.
     */
    public boolean searched;
    public Context context;
    /**
     * Adapter position whose bind compares its text with the search box; -1 means no comparison is
     * pending.
     */
    public int cursor;
    public WordCallback callback;
    public View.OnLongClickListener itemLongClickListener;
    /**
     * Set before each background load starts; binds skip new loads and prefetching while it is
     * true.
     */
    public AtomicBoolean loading;
    public DataLoader listener;
    /**
     * Index-to-WordPair map written by the loader thread and read on the UI thread, hence
     * synchronized.
     */
    public Map pageCache;
    public AutoCompleteTextView searchView;
    public DatabaseHelper database;
    public Handler handler;
    /**
     * Kind 0 covers all words; any other kind adds the speciality='1' filter to every query and
     * uses a separate cache file.
     */
    public final int kind;
    public View.OnClickListener itemClickListener;
    /**
     * Parallel to letterCounts: the first character of each bucket, in query order.
     */
    public ArrayList letters;
    public ArrayList letterCounts;
    public boolean wordMode;
    /**
     * Running total of rows loaded since the last cache clear; past 100 the next load clears the
     * cache.
     */
    public int canReload;
    public boolean ready;
    /**
     * Saved per-letter counts for both modes, loaded from and saved to the kind's cache file.
     */
    public SavedState cachedIndex;
    /**
     * Index of the last bound row; a bind below it counts as scrolling backward.
     */
    public int currentAnchor;
    /**
     * SQL LIKE pattern, quotes included, used for counting and paging while searched.
     */
    public String channel;
    public String lastQuery;
    /**
     * Column that orders and buckets the list: words.word in word mode, meaning otherwise.
     */
    public String column;
    /**
     * Number of word rows, excluding the header.
     */
    public int totalCount;
    public int scrollTo;
    public String lastSearch;

    public WordListAdapter2(FragmentActivity context, Handler handler, DatabaseHelper databaseHelper, DataLoader listener,
                            AutoCompleteTextView searchView, WordCallback callback, int value) {
        this.canReload = 0;
        this.lastQuery = "";
        this.cursor = -1;
        this.scrollTo = -1;
        this.lastSearch = "";
        this.wordMode = true;
        this.ready = false;
        this.kind = value;
        try {
            this.context = context;
            this.searchView = searchView;
            this.handler = handler;
            this.listener = listener;
            this.callback = callback;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            this.database = databaseHelper;
            this.loading = new AtomicBoolean(false);
            this.pageCache = Collections.synchronizedMap(new HashMap());
            // Only under that preference version is the saved mode read; otherwise word mode stays
            // on.
            if (Prefs.version == 1) {
                this.wordMode = Prefs.getBoolean(
                        context, "k88", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the group query and appends each kept bucket's count and first character to the two
     * lists, returning the sum of kept counts. Example with upperOnly: rows (A,120), (B,80), (1,5)
     * give counts [120, 80], items ['A', 'B'] and a total of 200.
     */
    public static int countLetters(WordListAdapter2 adapter, String column, ArrayList counts, ArrayList items, boolean upperOnly) {
        Cursor cursor;
        cursor = adapter.database.query(adapter.buildGroupQuery(column));
        String letter = "";
        int total = 0;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                letter = cursor.getString(0);
                char first = letter.charAt(0);
                if (upperOnly) {
                    // Range 65 to 90 is ASCII upper-case A to Z.
                    if (first < 65 || first > 90) {
                        // Inside a do-while, continue jumps to the moveToNext condition, so a
                        // skipped row still advances the cursor.
                        continue;
                    }
                } else if (first == 95 || first == 45 || first == 169 || first == 44 || first == 40 || first == 42 || first == 46 || first == 39 || first == 34 || first >= 48 && first <= 57) {
                    continue;
                } else if (first == 58 || first == 59) {
                    continue;
                }

                /* Store the letter and its word count */
                int count = cursor.getInt(1);
                // Counts and characters are appended together so the two lists stay index-aligned.
                counts.add((count));
                total += count;
                items.add(letter.charAt(0));
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return total;
    }

    /**
     * Recomputes counts for the current mode and reloads from the top, then forgets the last query
     * even if loading failed.
     */
    public final void resetAndLoad() {
        try {
            this.applyMode();
            this.loadPageAsync(0, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.lastQuery = "";
    }

    /**
     * Kind 0 uses one cache file and other kinds another; saveCache and loadCache use the same
     * names.
     */
    public final void deleteCacheFile() {
        switch (this.kind) {
            case 0: {
                new File(Prefs.getFilePath(this.context, "com.obj")).delete();
                return;
            }
            default: {
                new File(Prefs.getFilePath(this.context, "imp.obj")).delete();
                return;
            }
        }
    }

    public final void saveCache() {
        switch (this.kind) {
            case 0: {
                Prefs.saveObject(
                        this.cachedIndex, this.context, "com.obj");
                return;
            }
            default: {
                Prefs.saveObject(
                        this.cachedIndex, this.context, "imp.obj");
                return;
            }
        }
    }

    /**
     * Without a database nothing is loaded and the loading flag is left as it was.
     */
    public final void loadPageAsync(int position, boolean backward, boolean fullLoad) {
        if (this.database == null) {
            return;
        }

        this.loading.set(true);
        // Once more than 100 rows have been loaded (for example four batches of 30 giving 120),
        // the cache is cleared to bound memory and the load is forced to be full.
        if (this.canReload > 100) {
            Map cache = this.pageCache;
            if (cache != null) {
                cache.clear();
            }

            this.canReload = 0;
            fullLoad = true;
        }

        // Loading runs off the main thread; loading is set before the thread starts so binds
        // in the meantime do not start duplicate loads.
        new Thread(new ReloadCompletion(this, position, backward, fullLoad)).start();
    }

    @Override
    public final int getItemCount() {
        // One extra row for the header placeholder at position 0.
        return this.totalCount + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a word row.
        if (position != 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PairTextHolder) {
            PairTextHolder holder1 = (PairTextHolder) holder;
            // Drops the header offset to get the cache index.
            int index = position - 1;

            Map cache = this.pageCache;
            WordPair item = (WordPair) cache.get(index);
            holder1.itemView.setTag(index);
            // Backward scrolling is inferred from binding an index below the previously bound one.
            boolean frontPref = index < this.currentAnchor ? true : false;

            AtomicBoolean bg = this.loading;

            TextView meanView = holder1.meaning;
            TextView wordView = holder1.word;
            if (item != null) {
                // Word mode puts the word in the first view; meaning mode swaps the two views.
                if (this.wordMode) {
                    String word = item.english;
                    String meaning = item.meaning;
                    wordView.setText(word);
                    meanView.setText(meaning);
                    // The row findPosition jumped to gets its text checked against what was typed.
                    if (position == this.cursor) {
                        this.onSearchTextChanged(item.english, "word");
                    }
                } else {
                    meanView.setText(item.english);
                    wordView.setText(item.meaning);
                    if (position == this.cursor) {
                        this.onSearchTextChanged(item.meaning, "meaning");
                    }
                }
            } else {
                wordView.setText("Loading..");
                meanView.setText("");
                // Starts a load only if none is running; the loader needs the same scroll
                // direction so it fills the cache toward the row.
                if (!bg.get()) {
                    this.loadPageAsync(index, frontPref, true);
                }
            }

            // Re-read after a possible load above, so a missing row that just started a load skips
            // prefetching.
            if (!(bg.get())) {
                if (!frontPref) {
                    // Prefetch the first missing row among the next twelve
                    for (int step = 1; step <= 12; step++) {
                        // Loads the first missing index among the next 12, as a full load only
                        // within 6 rows. Example: index 50 with 51 to 57 cached and 58 missing
                        // starts loadPageAsync(58, false, false).
                        int basePos = index + step;
                        if (basePos < this.totalCount && cache.get(basePos) == null) {
                            this.loadPageAsync(basePos, frontPref, step <= 6);
                            break;
                        }
                    }
                } else if (index >= 12) {
                    // Position - 2 is index - 1, the row just above; position - 13 is index - 12.
                    // Example: index 40 checks 39, then 28.
                    int prevPos = position - 2;
                    if (cache.get(prevPos) == null) {
                        this.loadPageAsync(prevPos, frontPref, false);
                    } else {
                        int basePos = position - 13;
                        if (cache.get(basePos) == null) {
                            this.loadPageAsync(basePos, frontPref, false);
                        }
                    }
                }
            }

            // Remembered so the next bind can tell scroll direction.
            this.currentAnchor = index;
        } else if (holder instanceof PlainViewHolder) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Click listeners are read when each row is created, so they must be assigned before rows
        // appear; later changes do not reach rows already made.
        if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_word, viewGroup, false);
            View.OnClickListener clickListener = this.itemClickListener;
            View.OnLongClickListener longClickListener = this.itemLongClickListener;
            PairTextHolder holder = new PairTextHolder(view);
            view.setOnClickListener(clickListener);
            view.setOnLongClickListener(longClickListener);

            TextView v2 = holder.word = (TextView) view.findViewById(R.id.text_view_1);
            TextView v1 = holder.meaning = (TextView) view.findViewById(R.id.text_view_2);
            AppSettings settings = AppSettings.getInstance(this.context);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the settings are raw pixels.
            v2.setTextSize(0, settings.listWordTextSize);
            v1.setTextSize(0, settings.listMeaningTextSize);
            return holder;
        }

        // Only types 0 and 1 come from getItemViewType; any other type throws.
        if (viewType != 0) {
            throw new RuntimeException(androidx.privacysandbox.ads.adservices.java.internal.a_2.i(viewType, "there is no type that matches the type ", " + make sure your using types correctly"));
        }

        return new PlainViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header_placeholder, viewGroup, false));
    }

    /**
     * Clears the cache and picks the column, row count and letter buckets for the current mode.
     * When searched, the count comes from a query on the channel pattern; otherwise it comes from
     * the cached index, which must then be non-null.
     */
    public final void applyMode() {
        this.currentAnchor = 0;
        Map cache = this.pageCache;
        if (cache != null) {
            cache.clear();
        }

        this.canReload = 0;
        if (this.wordMode) {
            this.column = "words.word";
            if (this.searched) {
                this.totalCount = this.countAll();
            } else {
                // Word mode reads position, favorites and words from the saved state; meaning mode
                // reads total, history and pairs.
                SavedState state = this.cachedIndex;
                this.totalCount = state.position;
                this.letters = state.favorites;
                this.letterCounts = state.words;
            }
        } else {
            this.column = "meaning";
            if (this.searched) {
                this.totalCount = this.countAll();
            } else {
                SavedState state = this.cachedIndex;
                this.totalCount = state.total;
                this.letters = state.history;
                this.letterCounts = state.pairs;
            }
        }
    }

    /**
     * Called with the text of the row the jump landed on; if it does not begin with the typed text
     * (first letter capitalized), the callback gets that text once. Example: typed "apple", row
     * "Apricot" gives "Apple", which "Apricot" does not start with, so onSearch("word", "Apple")
     * runs unless lastSearch is already "Apple".
     */
    public final void onSearchTextChanged(String text, String type) {
        EditText searchView = this.searchView;
        if (searchView == null) {
            return;
        }

        // A blank search box returns before the cursor is cleared, so the check stays pending for
        // the next bind.
        String typed = searchView.getText().toString();
        if (typed.trim().isEmpty()) {
            return;
        }

        String capitalized = typed.substring(0, 1).toUpperCase() + typed.substring(1);
        if (!text.startsWith(capitalized)) {
            // lastSearch stops the same query from being sent twice; findPosition resets it.
            if (this.lastSearch.equals(capitalized)) {
                return;
            }

            this.lastSearch = capitalized;
            this.callback.onSearch(type, capitalized);
        }
        // Clears the pending check so only one bind performs it.
        this.cursor = -1;
    }

    /**
     * Fills the cache around a global index by finding the letter bucket that contains it, loading
     * up to 30 rows from there, and moving into the next or previous bucket when a batch comes up
     * short. Stops after 30 rows, 10 attempts, when the position leaves the list, or on a load
     * error.
     */
    public final void prefetchAround(int position, boolean backward) {
        int size = this.letterCounts.size();
        int loaded = 0;
        int attempts = 0;
        while (loaded < 30) {
            // Stays 10 unless the position remains in range, which makes the loop end.
            int next = 10;
            if (attempts >= 10) {
                break;
            }

            attempts++;
            int sum = 0;
            for (int index = 0; index < size; index++) {
                sum += ((Integer) this.letterCounts.get(index)).intValue();
                // Cumulative counts find the bucket. Example: counts [120, 80] and position 130
                // reach sum 200 at bucket 1, giving offset 130 - 120 = 10 within that letter.
                if (position + 1 <= sum) {
                    int count;
                    try {
                        // A failing load stops the whole prefetch.
                        count = this.loadRange((Character) this.letters.get(index),
                                position - (sum - ((Integer) this.letterCounts.get(index)).intValue()), position, backward);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    this.canReload += count;
                    // A short batch means the letter ran out, so the position moves past it.
                    // Example: counts [120, 80], position 195 loads only 5 rows, and the position
                    // becomes 200.
                    if (count < 30) {
                        if (backward) {
                            position -= count;
                        } else {
                            position += count;
                        }
                    }

                    // Stop once the position leaves the list
                    if (position >= 0 && position < this.totalCount) {
                        // Keeping attempts unchanged continues the loop; otherwise it becomes 10
                        // and the loop ends.
                        next = attempts;
                    }

                    loaded += count;
                    attempts = next;
                    break;
                }
            }
        }
    }

    /**
     * Counts entries in the text's letter that sort before the text, which gives the text's offset
     * within its bucket. Example: for "Bat", the rows starting with B that sort before "Bat".
     */
    public final String buildCountQuery(String text) {
        switch (this.kind) {
            case 0:
                return "select count(" + this.column + ") from words where meaning!='' and " + this.column + " like '" + text.charAt(0) + "%' and " + this.column + "<'" + DictionaryUtils.escapeQuotes(text) + "'";
            default:
                return "select count(" + this.column + ") from words where meaning!='' and " + this.column + " like '" + text.charAt(0) + "%' and " + this.column + "<'" + DictionaryUtils.escapeQuotes(text) + "' and speciality='1'";
        }
    }

    /**
     * One row per first character with its entry count, in sorted order, as read by countLetters.
     */
    public final String buildGroupQuery(String column) {
        switch (this.kind) {
            case 0:
                return "select substr(" + column + ",1,1) as alpha, count(" + column + ") from words where meaning!='' group by alpha order by alpha";
            default:
                return "select substr(" + column + ",1,1) as alpha, count(" + column + ") from words where meaning!='' and speciality='1' group by alpha order by alpha";
        }
    }

    /**
     * Takes an adapter position and removes the header offset.
     */
    public final WordPair getItemAt(int position) {
        return (WordPair) this.pageCache.get(position - 1);
    }

    /**
     * Returns the cache index for the text: the counts of all buckets before its first letter,
     * plus the entries before it within its own letter. It also aims the cursor at the matching
     * adapter position. Example: letters [A, B, C] with counts [120, 80, 50] and "Bat" give 120;
     * if the count query returns 15, the result is 135 and the cursor is 136.
     */
    public final int findPosition(String text) {
        // Word mode buckets are compared upper-case.
        String upper = this.wordMode ? text.toUpperCase() : text;
        int count = 0;
        char first = upper.charAt(0);
        int size = this.letterCounts.size();
        int letSum = 0;

        // Stops at the matching letter; if none matches, the sum covers every bucket.
        for (int i = 0; i < size && ((Character) this.letters.get(i)).charValue() != first; i++) {
            letSum += ((Integer) this.letterCounts.get(i)).intValue();
        }

        // A single character jumps to the start of its bucket without querying.
        if (text.length() == 1) {
            this.currentAnchor = letSum;
            this.cursor = letSum + 1;
            this.lastSearch = "";
            this.scrollTo = letSum;
            return letSum;
        }

        Cursor query;
        try {
            // A failed or empty query leaves the count at 0, landing at the start of the bucket.
            query = this.database.query(this.buildCountQuery(text));
        } catch (Exception e) {
            e.printStackTrace();
            query = null;
        }

        if (query != null) {
            if (query.moveToFirst()) {
                count = query.getInt(0);
            }

            query.close();
        }

        int letSum2 = letSum + count;

        this.currentAnchor = letSum2;
        // Cursor is an adapter position, one past the index because of the header.
        this.cursor = letSum2 + 1;
        this.lastSearch = "";
        this.scrollTo = letSum2;
        return letSum2;
    }

    /**
     * Pattern is a quoted SQL LIKE literal; SQLite reads "limit a,b" as skip a rows and return b.
     */
    public final String buildPageQuery(int offset, int limit, String pattern) {
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder("select word,meaning from words where meaning!='' and ");
                androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, column, " like ", pattern, " order by ");
                return builder.append(column).append(" limit ").append(offset).append(",").append(limit).toString();
            }
            default: {
                StringBuilder builder = new StringBuilder("select word,meaning from words where meaning!='' and ");
                androidx.privacysandbox.ads.adservices.java.internal.a_2.B(builder, column, " like ", pattern,
                        " and speciality='1' order by ");
                return builder.append(column).append(" limit ").append(offset).append(",").append(limit).toString();
            }
        }
    }

    /**
     * Counts rows matching the channel pattern; a null or empty result gives 0.
     */
    public final int countAll() {
        String query = this.buildCountWhere(this.channel);
        Cursor result = this.database.query(query);
        int count = 0;
        if (result != null && result.moveToFirst()) {
            count = result.getInt(0);
        }

        if (result != null) {
            result.close();
        }

        return count;
    }

    public final String buildCountWhere(String query) {
        switch (kind) {
            case 0:
                StringBuilder v0 = new StringBuilder("select count(").append(column).append(") from words where meaning!='' and ");
                return v0.append(column).append(" like ").append(query).toString();
            default:
                StringBuilder v2 = new StringBuilder("select count(").append(column).append(") from words where ");
                return v2.append(column).append(" like ").append(query).append(" and meaning!='' and speciality='1'").toString();
        }
    }

    /**
     * Loads up to 30 rows of the bucket into the cache, from an offset within the bucket, starting
     * at the global position. Forward, rows from the offset onward go to position, position + 1
     * and so on. Backward, the window ends at the offset and rows are written downward from
     * position. Returns the number of rows stored.
     */
    public final int loadRange(char letter, int offset, int position, boolean backward) {
        int loaded = 0;
        int limit = 30;
        if (backward) {
            // Backward windows end at the offset. Example: offset 10 gives start -19, so 11 rows
            // from 0 are read and stored at positions 130 down to 120 when position is 130.
            int start = offset - 29;
            if (start < 0) {
                limit = offset + 1;
                offset = 0;
            } else {
                offset = start;
            }
        }

        // While searched, the channel pattern replaces the letter pattern.
        String pageQuery = this.buildPageQuery(offset, limit, this.searched ? this.channel : "'" + letter + "%'");
        Cursor matches = this.database.query(pageQuery);
        Map cache = this.pageCache;
        // Backward reads from the last row so each stored position pairs with the correct row.
        if (backward) {
            if (matches != null && matches.moveToLast()) {
                loaded = 0;
                do {
                    cache.put(position, new WordPair(matches.getString(0), matches.getString(1)));
                    --position;
                    ++loaded;
                }
                while (matches.moveToPrevious());
            }
        } else if (matches != null && matches.moveToFirst()) {
            loaded = 0;
            do {
                cache.put(position, new WordPair(matches.getString(0), matches.getString(1)));
                ++position;
                ++loaded;
            }
            while (matches.moveToNext());
        }

        if (matches != null) {
            matches.close();
        }

        return loaded;
    }

    /**
     * Returns whatever the kind's cache file holds; the caller must cast it to the saved state.
     */
    public final Object loadCache() {
        switch (this.kind) {
            case 0:
                return Prefs.loadObject(this.context, "com.obj");
            default:
                return Prefs.loadObject(this.context, "imp.obj");
        }
    }
}
