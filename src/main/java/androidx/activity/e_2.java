/*
 * Runs one UI or background step, chosen by kind, and casts d to the object that kind expects. A
 * wrong pairing fails with ClassCastException, and an unknown kind throws
 * UnsupportedOperationException. Most cases only read and write fields of the activity reached
 * through d and call its methods, so they must run on the thread named in the class comment. Kind
 * 22 is the longest path: it queries the database on the calling thread, filters the rows into
 * meaning-word pairs, then hands the finished list to the UI thread, where either the test starts
 * or the start screen comes back.
 */
package androidx.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.activity.ActivityDBType;
import com.solrivo.android.main.activity.ActivityProntest;
import com.solrivo.android.main.activity.ActivityReadingAssistant;
import com.solrivo.android.main.activity.ActivitySpellingTest;
import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.BitmapRunnable;
import com.solrivo.android.main.activity.DelayedTask;
import com.solrivo.android.main.activity.OnDemandDbHandler;
import com.solrivo.android.main.activity.ProntestCountDownTimer;
import com.solrivo.android.main.activity.ProntestUpdater;
import com.solrivo.android.main.activity.StringPair;
import com.solrivo.android.main.activity.ToggleRunnable;
import com.solrivo.android.main.activity.ViewAnimationListener;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.util.ArrayList;

import app.dictionary.TimedDistributor;
import app.tasks2.MultiAdapter;
import app.tasks2.TaskRunnable;

/**
 * The app's UI-step Runnables (an R8 lambda group): kind picks the step, d is its target.
 * 16: the database was vacuumed (d = TaskRunnable 25, target ActivityDBType);
 * 17: the on_demand_db pack arrived (d = OnDemandDbHandler).
 * 18: the pronunciation test's words are loaded (d = MultiAdapter 29 over a ProntestUpdater);
 * 19: pronunciation countdown tick (d = ProntestCountDownTimer);
 * 20: reading assistant, off the UI thread: starts listening (d = ActivityReadingAssistant);
 * 22: spelling test, off the UI thread: builds the word list, then shows the first question;
 * 23: spelling test 100 ms tick (d = DelayedTask 0);
 * 25: word game, 500 ms after the result animation: shows the history panel (d = ViewAnimationListener 2);
 * 26: word game dictionary loaded (d = BitmapRunnable 0): starts a round;
 * 28: word game grid snapshot drawn (d = BitmapRunnable 2): shows it on the overlay;
 * 29: word game 1 s tick (d = DelayedTask 1).
 */
public final class e_2 implements Runnable {
    public final int kind;

    public final Object d;

    public e_2(int kind, Object d) {
        this.kind = kind;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16:
                ((ActivityDBType) ((TaskRunnable) d).target).onDatabaseReady();
                return;
            case 17:
                ((OnDemandDbHandler) d).dbType.onPackDelivered();
                return;
            case 18: {
                ActivityProntest prontest = ((ProntestUpdater) ((MultiAdapter) d).delegate).prontest;
                // A null list and an empty list are handled the same way: a toast is shown and the
                // round does not start.
                if (prontest.words == null || prontest.words.isEmpty()) {
                    DictionaryUtils.showToast(prontest, 1, "No word in the list, Please change word source");
                    return;
                }
                // -1 places the index before the first word, ahead of the nextWord call.
                prontest.currentIndex = -1;
                prontest.nextWord();
                return;
            }
            case 19: {
                // 200 ticks of 50 ms: the round's points fall from baseValue*2000 to 0.
                ActivityProntest prontest = ((ProntestCountDownTimer) d).prontest;
                // Each tick removes ten times baseValue and stops at zero. With baseValue 3 the
                // round starts at 6000, drops by 30 per tick and reaches 0 after 200 ticks.
                prontest.roundPoints = Math.max(0, prontest.roundPoints - prontest.baseValue * 10);
                ((TextView) prontest.findViewById(R.id.tap)).setText(String.valueOf(prontest.roundPoints));
                return;
            }
            case 20: {
                ActivityReadingAssistant assistant = (ActivityReadingAssistant) d;
                // Without microphone permission the step returns without asking for it, so
                // listening does not start.
                if (ContextCompat.checkSelfPermission(assistant, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // SpeechRecognizer must be driven from the main thread, so the call is posted
                // there. The recognizer is checked again inside, because it may be cleared before
                // the posted code runs.
                assistant.runOnUiThread(() -> {
                    if (assistant.speechRecognizer != null) {
                        assistant.speechRecognizer.startListening(assistant.recognizerIntent);
                    }
                });
                return;
            }
            case 22:
                loadSpellingWords((ActivitySpellingTest) d);
                return;
            case 23: {
                ActivitySpellingTest test = (ActivitySpellingTest) ((DelayedTask) d).target;
                ProgressBar bar = test.progressBar;
                // If the timer, the limit or the bar is missing, the tick does nothing.
                if (test.timer == null || test.timeLimit <= 0 || bar == null) {
                    return;
                }
                // The bar counts milliseconds of the question's time limit.
                if (bar.getMax() != test.timeLimit) {
                    bar.setMax(test.timeLimit);
                }
                // Each tick adds 100 ms, so with a 10000 ms limit the answer is checked on the
                // 100th tick.
                bar.incrementProgressBy(100);
                if (bar.getProgress() >= test.timeLimit) {
                    test.onAnswerChecked();
                }
                return;
            }
            case 25:
                // Runs the ToggleRunnable at once on the current thread instead of posting it.
                new ToggleRunnable(this, 0).run();
                return;
            case 26: {
                ActivityWordMatching game = ((BitmapRunnable) d).activity;
                // Stops a second start, and stops a start on an activity that is closing.
                if (!game.gameStarted && !game.isFinishing()) {
                    game.startGame();
                }
                return;
            }
            case 28: {
                ActivityWordMatching game = ((BitmapRunnable) d).activity;
                View overlay = game.findViewById(R.id.game_screen_overlay);
                // Nothing happens until the snapshot exists and the overlay view is in the layout.
                if (game.bitmap == null || overlay == null) {
                    return;
                }
                // An ImageView takes the bitmap directly; any other view shows it as its
                // background drawable.
                if (overlay instanceof ImageView) {
                    ((ImageView) overlay).setImageBitmap(game.bitmap);
                } else {
                    overlay.setBackground(new BitmapDrawable(game.getResources(), game.bitmap));
                }
                // The board pops away (ViewAnimationListener 1), then its snapshot shrinks in.
                game.findViewById(R.id.game_screen).startAnimation(game.popAnimation);
                return;
            }
            case 29: {
                ActivityWordMatching game = (ActivityWordMatching) ((DelayedTask) d).target;
                // Ticks before the start or after game over do not move the clock forward.
                if (!game.gameStarted || game.gameOver) {
                    return;
                }
                game.elapsedSeconds++;
                game.updateTimerText();
                game.updateScoreText();
                return;
            }
            default:
                throw new UnsupportedOperationException("e_2 kind " + kind);
        }
    }

    /**
     * Kind 22: picks the words for the spelling test from the source in a20 (0 the special words,
     * 1 history, 2 favourites, 3 word-of-day log, the lists limited to the b62/b63 date range),
     * as many as TimedDistributor gives for the checked question types (a21-a23), each question
     * showing the meaning and asking for the word.
     */
    private static void loadSpellingWords(ActivitySpellingTest test) {
        TimedDistributor distributor = new TimedDistributor(test);
        // When count is 0 or there is no database, no query runs, and the empty list leads to the
        // "No word" toast below.
        int count = distributor.total();
        ArrayList<StringPair> words = new ArrayList<>();
        if (test.database != null && count > 0) {
            int source = Prefs.getInt(test, 0, "a20");
            String sql;
            String[] args;
            if (source == 0) {
                sql = "SELECT word,meaning FROM words where speciality='1' and meaning!='' ORDER BY RANDOM() LIMIT ?";
                args = new String[]{String.valueOf(count)};
            } else {
                // Source 1 reads history and source 2 reads favourites. Every other non-zero
                // value, not only 3, reads the word-of-day table.
                String table = source == 1 ? "wn_history_new" : source == 2 ? "wn_lwp_new" : "wn_word_of_day";
                sql = "SELECT word,b_meaning FROM " + table
                        + " where b_meaning!='' and ins_time>=? and ins_time<=? ORDER BY RANDOM() LIMIT ?";
                // The window includes both ends: ins_time must lie from distributor.lastLoadTime
                // to distributor.expiresAt.
                args = new String[]{String.valueOf(distributor.lastLoadTime),
                        String.valueOf(distributor.expiresAt), String.valueOf(count)};
            }
            try (Cursor cursor = ((SQLiteDatabase) test.database.database).rawQuery(sql, args)) {
                // LIMIT caps the rows before the letter filter runs, so fewer words than count can
                // come out. For example, ten rows with three rejected give seven questions.
                while (cursor.moveToNext()) {
                    String word = cursor.getString(0);
                    // Only plain letters can be laid out as tiles (at most 16).
                    if (word == null || !word.matches("[A-Za-z]{2,16}")) {
                        continue;
                    }
                    StringPair pair = new StringPair();
                    pair.first = cursor.getString(1);
                    // The meaning goes in first and the lower-cased word second, e.g. the row
                    // "Apple" with meaning "a fruit" gives ("a fruit", "apple").
                    pair.second = word.toLowerCase();
                    words.add(pair);
                }
            } catch (Exception e) {
                // A failing query or read is only logged; the rows gathered before the failure are
                // still used.
                e.printStackTrace();
            }
        }
        // The list is replaced and the screens are changed on the UI thread, because this method
        // runs off it.
        test.runOnUiThread(() -> {
            test.wordList.clear();
            test.wordList.addAll(words);
            test.currentIndex = 0;
            if (words.isEmpty()) {
                DictionaryUtils.showToast(test, 1, "No word in the list, Please change word source");
                test.findViewById(R.id.initial_screen).setVisibility(View.VISIBLE);
                return;
            }
            // Order matters here: the answer state is reset, the first question loads, and only
            // then does the timer start.
            test.resetAnswerState();
            test.loadNextQuestion();
            test.startTimer();
        });
    }
}
