/*
 * Runs one job per kind, reading its inputs from t, d and q, which each kind casts to its own
 * types. Kinds 5, 7 and 23 fall through to a default that does nothing; kind 7 instances only
 * carry arguments. The heavier kinds (12, 14 and 16) do database or file work on the calling
 * thread, then pass results to the UI thread through runOnUiThread or a posted Runnable. They hand
 * this object along, so the follow-up reads the same t, d and q. Kinds 12, 13 and 14 catch their
 * errors and log or report them instead of throwing.
 */
package androidx.appcompat.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.BottomSheetActivity;
import com.solrivo.android.main.activity.DataSharingActivity;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.TaskRunnable;
import com.solrivo.android.main.activity.UpdateRunnable;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import adapter.AdBaseAdapter;
import adapter.AsyncActionTask;
import adapter.ItemListAdapter;
import adapter.WordListAdapter3;
import app.dictionary.DeviceInfo;
import app.dictionary.ExtendedSearchPair;
import app.dictionary.Selection;
import app.dictionary.SelectionPair;
import app.dictionary.Token;
import app.dictionary.WordPair;
import app.dictionary.fragment.DelayedSetupTask;
import app.tasks.BackgroundTask;
import database.DatabaseHelper;

/**
 * The app's Runnables that R8 merged under this name (not an appcompat class). The constructor's
 * first three arguments are kept as {@code t}, {@code d} and {@code q}; {@code kind} picks the job:
 * <ul>
 * <li>5: split-compat file ingestion (Play Core; the feature modules do not exist: nothing to do).</li>
 * <li>7: a holder (t = RecyclerView, d = Context) read by BackgroundTask 7; does nothing when run.</li>
 * <li>12: (ActivityWordMatching, GameState, words File) builds the word-game files, then shows the board.</li>
 * <li>13: (DataSharingActivity, JSONObject, sender ip), UI thread: adds or refreshes a device row.</li>
 * <li>14: (DictionaryActivity, meaning, word): updates the word's meaning (and the lists' and word of the day's
 * copies), then confirms, reloads the Favourites, History and Log lists (UpdateRunnable 1-3), searches the word
 * again on Home or refreshes the word-of-day card (TaskRunnable 8), and shares.</li>
 * <li>16: (BottomSheetActivity, WordPair, RecyclerView): loads the word's details into the sheet's list.</li>
 * <li>19: (WordOfTheDay receiver, Context, Handler): picks the word of the day, then posts DelayedSetupTask 21.</li>
 * <li>20: (WordListAdapter3, SelectionPair, options): marks the home MCQ answered, adds a right answer to the
 * score (pref k81) and redraws its card.</li>
 * <li>23: the ads SDK's deferred query-info request (ads load nothing: nothing to do).</li>
 * <li>-1, the three-argument form (DictionaryActivity, adapter, row view): the row's long-press menu.</li>
 * </ul>
 */
public final class i_2 implements Runnable {
    public final Object t;
    public final Object d;
    public final Object q;
    public final int kind;
    public final boolean flag;

    public i_2(Object t, Object d, Object q, int kind) {
        // The four-argument form leaves flag false.
        this(t, d, q, kind, false);
    }

    public i_2(Object t, Object d, Object q, int kind, boolean flag) {
        this.t = t;
        this.d = d;
        this.q = q;
        this.kind = kind;
        this.flag = flag;
    }

    public i_2(Object t, Object d, Object q) {
        // The three-argument form always gives kind -1, the long-press menu.
        this(t, d, q, -1, false);
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                buildGameFiles();
                return;
            case 13:
                addOrUpdateDevice();
                return;
            case 14:
                updateWord();
                return;
            case 16:
                loadWordDetails();
                return;
            case 19: {
                Context context = (Context) d;
                DictionaryUtils.updateWordOfTheDay(DictionaryUtils.getDatabase(context), context);
                ((Handler) q).post(new DelayedSetupTask(21, this));
                return;
            }
            case 20: {
                WordListAdapter3 adapter = (WordListAdapter3) t;
                ((SelectionPair) d).matched = true;
                // right: the ticked options are exactly the card's indices (MCQActivity's rule); k81 counts it
                Selection mcq = ((SelectionPair) d).selection;
                // right starts as the negation of containsSelected and is then ANDed with the
                // selected flag of each option the card lists, so one unticked listed option makes
                // it false. With k81 at 4, a right answer stores 5.
                boolean right = !mcq.containsSelected();
                for (int index : mcq.indices) right &= ((Token) ((List) q).get(index)).selected;
                if (right) Prefs.putInt(adapter.context, Prefs.getInt(adapter.context, 0, "k81") + 1, "k81");
                // The card is redrawn through AsyncActionTask 10, posted to the adapter's handler.
                // The matched flag is set whether the answer was right or wrong.
                adapter.handler.post(new AsyncActionTask(10, this));
                return;
            }
            case -1: {
                DictionaryActivity activity = (DictionaryActivity) t;
                View anchor = (View) q;
                // The popup is shown on the UI thread whatever thread runs this.
                activity.runOnUiThread(() -> activity.showPopup(anchor));
                return;
            }
            default:
                // 5, 7 and 23: nothing runs here (see the class comment).
        }
    }

    /** Kind 12: the letters-only dictionary words are packed into the game's trie file. */
    private void buildGameFiles() {
        ActivityWordMatching activity = (ActivityWordMatching) t;
        // A TreeSet sorts the words and removes duplicates, so "Apple" and "apple" become the
        // single word "apple".
        TreeSet<String> words = new TreeSet<>();
        try {
            DatabaseHelper db = DictionaryUtils.getDatabase(activity);
            Cursor cursor = db.query("select word from words");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String w = cursor.getString(0);
                    // Only words of 2 to 16 ASCII letters pass, the same rule the spelling test
                    // uses.
                    if (w != null && w.matches("[A-Za-z]{2,16}")) words.add(w.toLowerCase());
                }
                cursor.close();
            }
            // The words file is the trie file that BitmapRunnable 0 loads (Prefs.getDictionaryFile).
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(
                    new FileOutputStream((File) q)))) {
                // Writes the int count first, then the packed ints.
                o_2.writeTrie(words, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((File) q).delete();
            DictionaryUtils.showMessageOnMainThread(activity, "Could not prepare the game words");
        }
        // The board is set up and the dialog dismissed even after a failure.
        activity.runOnUiThread(() -> {
            activity.initViews();
            if (activity.dialog != null) activity.dialog.dismiss();
        });
    }

    /** Kind 13: a device_info message: the device's row is refreshed, or added when new. */
    private void addOrUpdateDevice() {
        DataSharingActivity activity = (DataSharingActivity) t;
        JSONObject obj = (JSONObject) d;
        try {
            // A missing or wrongly typed JSON key throws; the exception is logged and the list
            // stays unchanged. q, the sender's address, is stored as given.
            DeviceInfo info = new DeviceInfo(obj.getString("model"), obj.getInt("device_id"), (String) q,
                    obj.getInt("history"), obj.getInt("favorite"), obj.getInt("logview"));
            ItemListAdapter adapter = activity.adapter;
            // contains relies on DeviceInfo's equals to recognise a device that is already listed.
            if (adapter.items.contains(info)) {
                adapter.updateItem(info);
            } else {
                adapter.items.add(info);
                // The new row is last, so after the add its position is size minus one.
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Kind 14: the word's meaning is replaced (add_update 2 marks a user edit), or the word is added; the views that show it follow. */
    private void updateWord() {
        DictionaryActivity activity = (DictionaryActivity) t;
        String meaning = (String) d;
        String word = (String) q;
        try {
            SQLiteDatabase db = (SQLiteDatabase) activity.database.database;
            ContentValues values = new ContentValues();
            values.put("meaning", meaning);
            values.put("add_update", 2);
            // update returns the number of rows it changed. 0 means the word is new, so it is
            // inserted with the same values plus the word itself.
            if (db.update("words", values, "word=?", new String[]{word}) == 0) {
                values.put("word", word);
                db.insert("words", null, values);
            }
            // the Favourites, History and Log rows keep their own copy of the meaning, as does the word of the day
            ContentValues copy = new ContentValues();
            copy.put("b_meaning", meaning);
            for (String table : new String[]{"wn_lwp_new", "wn_history_new", "wn_word_of_day"}) {
                db.update(table, copy, "word=?", new String[]{word});
            }
            // When the edited word is the one stored in k44, k45 takes the new meaning, so the
            // WordPair built below carries it.
            if (word.equals(Prefs.getString(activity, "k44", null))) Prefs.putString(activity, "k45", meaning);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showMessageOnMainThread(activity, "Could not update " + word);
            // On failure, none of the UI follow-ups run.
            return;
        }
        // The follow-ups are handed over in this order: UpdateRunnable 0, then 1 to 3, then
        // TaskRunnable 8 with the k44/k45 pair, then UpdateRunnable 4. When this runs on a
        // background thread, they queue on the UI thread in that order.
        activity.runOnUiThread(new UpdateRunnable(this, 0));
        for (int mode = 1; mode <= 3; mode++) activity.runOnUiThread(new UpdateRunnable(this, mode));
        activity.runOnUiThread(new TaskRunnable(8, this, new WordPair(Prefs.getString(activity, "k44", null), Prefs.getString(activity, "k45", null))));
        activity.runOnUiThread(new UpdateRunnable(this, 4));
    }

    /** Kind 16: the word (English, else by meaning) with its detail groups, bound on the UI thread by BackgroundTask 7. */
    private void loadWordDetails() {
        BottomSheetActivity activity = (BottomSheetActivity) t;
        WordPair pair = (WordPair) d;
        DatabaseHelper db = DictionaryUtils.getDatabase(activity);
        // Without a database, the sheet is left unchanged and no message is shown.
        if (db == null) return;
        ExtendedSearchPair entry = DictionaryUtils.findWordEntry(db, pair.english, true);
        // The meaning lookup, with false as the third argument, runs only when the English lookup
        // found nothing.
        if (entry == null && pair.meaning != null) entry = DictionaryUtils.findWordEntry(db, pair.meaning, false);
        if (entry == null) {
            DictionaryUtils.showMessageOnMainThread(activity, "No details found for " + pair.english);
            return;
        }
        HashMap details = DictionaryUtils.getWordDetails(entry, db, AppSettings.getInstance(activity));
        // The kind 7 instance holds the RecyclerView in t and the activity in d for BackgroundTask
        // 7; its own run does nothing.
        i_2 holder = new i_2((RecyclerView) q, activity, null, 7);
        activity.runOnUiThread(new BackgroundTask(db, entry, details, holder, 7));
    }
}
