/*
 * Runs a timed word-finding game on a 3*3 or 4*4 letter grid. setupTabs prepares the game data
 * file and views, startGame fills the grid and counts the findable words, onTouchEvent checks each
 * traced word, and endGame shows results and hands the board's words to the history list. State is
 * shared through fields: score, elapsedSeconds, foundWords and totalWords, with gameStarted and
 * gameOver gating the once-per-second timer and further input. Correct words earn more the earlier
 * they are found, and wrong ones cost points. A result is inserted into wrd_matching only when the
 * score is positive and endGame showed the congrats view for a top-50 place.
 */
package com.solrivo.android.main.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.i_2;
import androidx.appcompat.app.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.game.CanvasView;
import com.solrivo.android.main.game.CellGridLayout;
import com.solrivo.android.main.itemdecorations.DividerItemDecoration;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.view.FlowLayout;
import com.solrivo.android.main.view.MyAutoComplete;
import com.solrivo.android.main.view.WrapContentLinearLayoutManager;
import com.solrivo.android.main.view.pedrovgs.DraggableView;

import adapter.HistoryAdapter;
import adapter.SearchTask;
import ads.AdHelper;
import database.DatabaseHelper;
import com.rey.material.app.DialogFragment;
import app.dictionary.WordPair;
import game.GameState;
import game.LetterGrid;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public class ActivityWordMatching extends DBhandlerActivity {

    /**
     * Grade labels indexed by tenths of the solved percentage; getGradeStatus maps a percentage to
     * an index.
     */
    public static final String[] gradeLabels = {
            "F  'Very Bad'",
            "E  'Bad'",
            "D  'Not Good'",
            "C  'Ok'",
            "C+ 'Fair'",
            "B- 'Good'",
            "B+ 'Very Good'",
            "A- 'Excellent!'",
            "A  'Superb!!'",
            "A+ 'Genius!!!'"};
    /**
     * Main-thread handler, also passed to the history adapter.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean timerEnabled;

    /**
     * Adapters
     */
    public HistoryAdapter historyAdapter;

    public Bitmap bitmap;
    public AlertDialog dialog;
    /**
     * Game specific variables
     */
    public CellGridLayout gridLayout;
    public TextView progressText, wordCountText, remainingTimeText;
    public DraggableView draggableView;
    public View instantResultView, resultSheetView;
    public ScrollView scroller;
    public Timer timer;
    /**
     * Words found this round, as strings. It is cleared in each startGame and compared with
     * totalWords to detect a finished board.
     */
    public HashSet foundWords;
    public FlowLayout wordHolder;
    public TextView legendTextView;
    public o_2 wordDictionary;
    public EditText userNameInput;
    /**
     * Number of words findWords returns for the current grid.
     */
    public int totalWords;
    public int score;
    public ScaleAnimation resultAnimation, wordFoundAnimation, shrinkAnimation,
            tileAnimation, popAnimation;
    public FrameLayout.LayoutParams wordLayoutParams;

    public TextView highlightedView;
    /**
     * One listener class serves both the legend words (mode 0) and the history items (mode 1).
     */
    public final ClickHandler wordClickListener = new ClickHandler(this, 0);
    public final ClickHandler historyListener = new ClickHandler(this, 1);
    /**
     * startTimer does nothing until startGame sets this, so lifecycle callbacks before a round
     * cannot start the timer.
     */
    public boolean gameStarted = false;
    public int elapsedSeconds = 0;
    public ActivityHelper wordFinder;
    /**
     * Set by endGame and onClickFinish. While it is true, onTouchEvent ignores input and
     * setupContent skips the timer.
     */
    public boolean gameOver = false;

    /**
     * Only a non-blank name is stored under k52; the keyboard is hidden and focus is dropped
     * either way.
     */
    public static void saveUserName(ActivityWordMatching activity) {
        DictionaryUtils.hideKeyboard(activity.userNameInput, activity);
        String userName = activity.userNameInput.getText().toString();
        if (userName != null && !userName.trim().isEmpty())
            Prefs.putString(activity, "k52", userName);
        activity.userNameInput.clearFocus();
    }

    @Override
    public final void setupTabs() {
        GameState state = new GameState();
        File wordsFile = new File(Prefs.getGameDataPath(this));
        File dir = wordsFile.getParentFile();
        // The parent directory must exist before the game data file can be written there.
        if (!dir.exists()) //Make sure directory exists
            dir.mkdirs();
        // On first use, the data file is prepared on a background thread behind a progress dialog;
        // otherwise views are set up at once. Keeping the dialog in a field lets onPause dismiss
        // it.
        if (!wordsFile.exists()) {
            dialog = DictionaryUtils.showProgressDialog(this, "Please Wait...",
                    "Preparing game environment for first time use", false);
            new Thread(new i_2(this, state, wordsFile, 12)).start();
        } else initViews();

        new Thread(new BitmapRunnable(this, 1)).start();

        loadBanner("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    @Override
    public final void onRefreshRequested() {
    }

    @Override
    public final void speakCoupleSuffix(String msg) {
        super.speakCoupleSuffix(msg);
    }

    @Override
    public final void onWordsChanged() {

    }

    @Override
    public final void setupContent() {
        // Resumes the timer only for a round still in play; startTimer itself also requires
        // gameStarted.
        if (!gameOver) startTimer();
    }

    @Override
    public final void handleSearchIntent(Intent intent) {

    }

    @Override
    public final void showOptionsDialog(final int mode) {
        // The dialog theme follows the day or night mode.
        int t = DictionaryUtils.isDayMode(this) ? R.style.SimpleDialogLight : R.style.SimpleDialog;
        ActivityWordMatching$5 builder = new ActivityWordMatching$5(this, t, mode);
        if (mode == 0) {
            // The stored level preselects its item: 0 for 3*3 and 1 for 4*4, the same values
            // startGame reads.
            int prevOption = Prefs.getInt(ActivityWordMatching.this, 0, "k64");
            builder.items(new CharSequence[]{"3*3", "4*4"}, prevOption);
            builder.title("Game Level");
            builder.positiveAction("OK");
            builder.negativeAction("CANCEL");
        }
        DialogFragment.newInstance(builder).show(getSupportFragmentManager(), null);
    }

    /**
     * Cancelling and nulling the timer makes repeated calls harmless and lets startTimer replace
     * it without leaving a second schedule running.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final long saveResult() {
        // Returns the new row id, or -1 when nothing is saved.
        if (score <= 0) return -1; // leave if score is not valid
        // endGame makes the congrats view visible only when the score earns a top-50 place, so its
        // visibility decides whether to save.
        if (findViewById(R.id.congrats).getVisibility() == View.GONE)
            return -1; // leave if not top 50
        String userName = userNameInput.getText().toString().trim();
        Prefs.putString(this, "k52", userName);
        int id = DictionaryUtils.getOrInsertUserId(database, this, userName);
        DatabaseHelper db = database;
        ContentValues values = new ContentValues();
        values.put("user_id", (long) id);
        values.put("time", System.currentTimeMillis());
        values.put("score", score);
        // The stored level is 1-based: 3*3 is saved as 1 and 4*4 as 2.
        values.put("level", Prefs.getInt(this, 0, "k64") + 1);
        values.put("duration", elapsedSeconds);
        values.put("total", totalWords);
        values.put("found", foundWords.size());
        values.put("status", getGradeStatus());
        return db.insert("wrd_matching", values);
    }

    public final String getGradeStatus() {
        int solvedPercent = 0;
        try {
            // If totalWords is zero, the division throws ArithmeticException, which is caught and
            // leaves 0%, giving the lowest label. Example: 7 of 20 found gives 35%, index 3, "C
            // 'Ok'".
            solvedPercent = (foundWords.size() * 100) / totalWords;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Percentages from 5 to 19 all map to index 1, and 90 to 100 all yield the last label.
        if (solvedPercent < 5) return gradeLabels[0];
        else if (solvedPercent < 10) return gradeLabels[1];
        else if (solvedPercent == 100) return gradeLabels[9];
        else return gradeLabels[solvedPercent / 10];
    }

    /**
     * Shows the word, the signed points and a tick or cross in the instant result view, then pops
     * that view with resultAnimation.
     */
    public final void showWordFeedback(String word, int scored, boolean foundCorrect) {
        TextView wrongTextView = (TextView) instantResultView.findViewById(R.id.drag_word);
        TextView instantScore = (TextView) instantResultView.findViewById(R.id.score_plus_minus);
        wrongTextView.setText(word);
        ImageView imageView = (ImageView) instantResultView.findViewById(R.id.img_word_indicator);
        if (foundCorrect) {
            imageView.setImageResource(R.drawable.ic_check_white_24dp);
            instantScore.setTextColor(Color.parseColor("#0033cc"));
            instantScore.setText("+" + scored);
            imageView.setColorFilter(Color.parseColor("#0033cc"));
        } else {
            imageView.setImageResource(R.drawable.ic_close_white_24dp);
            imageView.setColorFilter(Color.argb(255, 219, 68, 55));
            instantScore.setTextColor(Color.argb(255, 219, 68, 55));
            instantScore.setText(scored + "");
        }
        instantResultView.setVisibility(View.VISIBLE);
        // Clearing first restarts the pop when a new guess arrives while the previous one is still
        // animating.
        instantResultView.clearAnimation();
        instantResultView.startAnimation(resultAnimation);
    }

    public final void initViews() {
        instantResultView = findViewById(R.id.instant_result);
        draggableView = (DraggableView) findViewById(R.id.draggable_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_bottom_view);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DictionaryUtils.getDividerDrawable(this)));
        historyAdapter = new HistoryAdapter(this, handler);
        historyAdapter.clickListener = historyListener;
        historyAdapter.hasNativeItems = true;
        // The history list starts empty; endGame later feeds it the board's words.
        historyAdapter.items.clear();
        recyclerView.setAdapter(historyAdapter);

        userNameInput = (EditText) findViewById(R.id.user_name);
        userNameInput.setText(Prefs.getString(this, "k52", "NoName"));
        MyAutoComplete auto = (MyAutoComplete) userNameInput;
        auto.callback = new BackKeyHandler(this);
        userNameInput.setOnEditorActionListener(new EditorActionListener(1, this));

        gridLayout = (CellGridLayout) findViewById(R.id.grid);
        // The grid gets the canvas view that onTouchEvent invalidates after each guess.
        gridLayout.canvasView = (CanvasView) findViewById(R.id.canvas);
        legendTextView = new TextView(this);
        scroller = (ScrollView) findViewById(R.id.scroller);
        progressText = (TextView) findViewById(R.id.progress);
        wordCountText = (TextView) findViewById(R.id.score_devide_rest);
        remainingTimeText = (TextView) findViewById(R.id.remaining_time);
        wordHolder = (FlowLayout) findViewById(R.id.word_holder);
        wordLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        new Thread(new BitmapRunnable(this, 0)).start();

    }

    public final void endGame() {
        // Guards against running twice, for example when the timer and the last found word both
        // end the round, and against running while the activity is finishing.
        if (gameOver || isFinishing()) return;
        gameOver = true;
        gameStarted = false;
        if (timerEnabled) stopTimer();
        gridLayout.enabled = false;
        gridLayout.invalidate();

        HashMap data = new HashMap();
        data.put("grid", gridLayout.puzzle.toString());
        data.put("found", foundWords);
        TextView timeTaken = (TextView) findViewById(R.id.time_taken);
        TextView totalWordCount = (TextView) findViewById(R.id.total_word);
        TextView level = (TextView) findViewById(R.id.level);
        TextView found = (TextView) findViewById(R.id.revealed);
        // Example: 135 elapsed seconds give 2 minutes and 135 - 120 = 15 seconds.
        String minutesTaken = DictionaryUtils.formatMinutes("" + (elapsedSeconds / 60));
        int seconds = elapsedSeconds - ((elapsedSeconds / 60) * 60);
        String secondsTaken = DictionaryUtils.formatSeconds("" + seconds);
        timeTaken.setText(minutesTaken + " " + secondsTaken);
        totalWordCount.setText("Total Words " + totalWords);
        level.setText(getGradeStatus());
        found.setText("You Found " + foundWords.size());

        DatabaseHelper db = database;
        // With more than 50 stored rows, a positive score must at least match the lowest stored
        // score (oldest first on ties), and that row is then deleted. With 50 or fewer rows, any
        // positive score qualifies. The congrats view's visibility carries this decision to
        // saveResult.
        if (score > 0) {
            Cursor cur = db.query("select count(score) from wrd_matching");
            int tatalTest = 0;
            if (cur != null)
                if (cur.moveToFirst()) tatalTest = cur.getInt(0);
            if (cur != null) {
                cur.close();
                cur = null;
            }
            if (tatalTest > 50) {
                cur = db.query("select _id, score from wrd_matching order by score,time limit 1");
                int top50Score = tatalTest;
                if (cur != null)
                    if (cur.moveToFirst()) top50Score = cur.getInt(cur.getColumnIndex("score"));
                if (score >= top50Score) {
                    db.delete("wrd_matching", "_id=" + cur.getInt(cur.getColumnIndex("_id")));
                    cur.close();
                    findViewById(R.id.congrats).setVisibility(View.VISIBLE);
                } else {
                    if (cur != null) {
                        cur.close();
                        cur = null;
                    }
                    findViewById(R.id.congrats).setVisibility(View.GONE);
                }
            } else findViewById(R.id.congrats).setVisibility(View.VISIBLE);
        } else findViewById(R.id.congrats).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.score)).setText(score + "");
        gridLayout.showResult(1);
        if (historyAdapter != null) {
            historyAdapter.onRefresh();
            // All words findable on the final grid go to a SearchTask as extra words for the
            // history list. The adapter runnable is posted only when the list is attached to a
            // RecyclerView.
            Set words = wordFinder.findWords(gridLayout.puzzle);
            if (words.size() != 0) {
                if (historyAdapter.recyclerView != null) {
                    historyAdapter.handler.post(new AdapterRunnable(historyAdapter, 1));
                }
                SearchTask task = new SearchTask(historyAdapter);
                task.extraWords = words;
                task.execute();
            }
        }
        new Thread(new BitmapRunnable(this, 2)).start();
    }

    /**
     * Builds the board's animations (on a worker thread at set-up): the instant result pops and
     * hides (listener 0); at the end of a round the board pops away (1) and its snapshot shrinks
     * in (2); a found word flashes (3) and settles back (tile).
     */
    public final void initBoard() {
        resultAnimation = scale(1f, 1.3f, 700, 0);
        popAnimation = scale(1f, 0.1f, 400, 1);
        shrinkAnimation = scale(1.4f, 1f, 400, 2);
        wordFoundAnimation = scale(1f, 1.5f, 250, 3);
        tileAnimation = scale(1.5f, 1f, 250, -1);
    }

    /**
     * Scales on both axes around the view's centre from the start factor to the end factor. A
     * negative listenerMode attaches no listener, as for the tile animation.
     */
    private ScaleAnimation scale(float from, float to, long duration, int listenerMode) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        if (listenerMode >= 0) animation.setAnimationListener(new ViewAnimationListener(this, listenerMode));
        return animation;
    }

    public final void startGame() {
        if (null == gridLayout) {
            return;
        }
        // Any qualifying result of the previous round is saved before the counters are reset.
        saveResult();
        findViewById(R.id.congrats).setVisibility(View.GONE);
        score = 0; // saved once: the nested call for a grid with no words must not save it again
        elapsedSeconds = 0;
        gameOver = false;

        if (null != draggableView && draggableView.getVisibility() == View.VISIBLE) draggableView.close();
        try {
            findViewById(R.id.game_screen_overlay).setVisibility(View.GONE);
            findViewById(R.id.game_screen).setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The word finder searches the board through the game dictionary once it is loaded.
        if (wordFinder == null && wordDictionary != null) wordFinder = new ActivityHelper(0, wordDictionary);
        LetterGrid puzzle;
        int level = Prefs.getInt(this, 0, "k64");
        // Level 1 (4*4 in the options dialog) gives a 4x4 grid; any other stored value gives 3x3.
        if (level == 1) puzzle = new LetterGrid(4, 4);
        else puzzle = new LetterGrid(3, 3);
        // Fill each cell with a randomly chosen letter from the pool
        char[] letters = puzzle.letters;
        for (int i = letters.length - 1; i >= 0; i--) {
            // Picks one of five pool entries spaced 16 apart at offset i. For cell 3 with a random
            // value of 2, the index is 2*16+3 = 35.
            int index = puzzle.random.nextInt(5) * 16 + i;
            letters[i] = puzzle.letterPool[index];
        }
        gridLayout.setPuzzle(puzzle);
        // Resets each cell's background and text colour before play.
        for (int i = 0; i < gridLayout.gridSize * gridLayout.gridSize; i++) {
            TextView cell = (TextView) gridLayout.getChildAt(i);
            cell.setBackgroundResource(R.drawable.dog_word_tile_bg);
            cell.setTextColor(gridLayout.textColor);
        }
        legendTextView.setText("");
        wordCountText.setText("");
        remainingTimeText.setText("");
        if (null != foundWords) foundWords.clear();
        else foundWords = new HashSet();

        // A grid with no findable words is discarded by starting again recursively. The nested
        // call runs the whole set-up, and this call's remaining steps then run once more.
        totalWords = wordFinder.findWords(puzzle).size();
        if (totalWords == 0) {
            try {
                startGame();
            } catch (Exception e) {
                e.printStackTrace();
                DictionaryUtils.showToast(this, 1, "Error while initiating game, Please try again");
                return;
            }
        }

        score = 0;
        elapsedSeconds = 0;
        updateScoreText();
        updateTimerText();
        gameStarted = true;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The timer can be switched off in the default shared preferences; it is on by default.
        timerEnabled = prefs.getBoolean("pref_enable_timer", true);
        if (timerEnabled) startTimer();
        else stopTimer();
        // Clears the legend of words found in the previous round.
        wordHolder.removeAllViews();
    }

    public final void startTimer() {
        // Also called from onResume and setupContent, so it refuses to run before a round starts.
        // Any existing timer is stopped first so only one is scheduled.
        if (!gameStarted) return;
        stopTimer();
        timer = new Timer();
        // The Timer runs DelayedTask on its own thread every second, starting after a one-second
        // delay.
        timer.schedule(new DelayedTask(1, this), 1000, 1000);
    }

    public final void updateTimerText() {
        // The round ends when exactly 0 of its 300 seconds remain. Example: 165 elapsed seconds
        // leave 135, shown as 02:15.
        int remainingSeconds = 300 - elapsedSeconds;
        if (remainingSeconds == 0)
            endGame();
        int seconds = remainingSeconds % 60;
        int minutes = remainingSeconds / 60;
        String time = String.format("%02d:%02d", minutes, seconds);
        remainingTimeText.setText(time);
    }

    public final void updateScoreText() {
        int remainingTime = 300 - elapsedSeconds;
        if (remainingTime == 0) {
            gameOver = true;
            endGame();
        }
        // Example: a score of 25 shows as 0025, and 3 of 12 words shows as 03/12.
        String scoreText = String.format("%04d", score);
        String wordsText = String.format("%02d/%02d", foundWords.size(), totalWords);
        progressText.setText(scoreText);
        wordCountText.setText(wordsText);
    }

    @Override
    public final void onBackPressed() {
        stopTimer();
        // Reuses the result sheet layout as an exit prompt in which only the mcq_linear4 section
        // stays visible.
        View view = inflateView(R.layout.mcq_result_layout);
        resultSheetView = view;
        if (view != null) {
            view.findViewById(R.id.linear0).setVisibility(View.GONE);
            resultSheetView.findViewById(R.id.mcq_linear1).setVisibility(View.GONE);
            resultSheetView.findViewById(R.id.mcq_linear2).setVisibility(View.GONE);
            resultSheetView.findViewById(R.id.mcq_linear3).setVisibility(View.GONE);
            resultSheetView.findViewById(R.id.mcq_linear4).setVisibility(View.VISIBLE);
            ((TextView) resultSheetView.findViewById(R.id.tv_time_remaining))
                    .setText("Do you want to Exit?");
        }
        stopTimer();
    }

    public void onClickFinish(View v) {
        // Marking the game over first makes onTouchEvent ignore input while the activity finishes.
        gameOver = true;
        onCloseMCQResultBootmSheet(null);
        stopTimer();
        finish();
        try {
            // Any error from the ad exit hook is only logged, so it cannot stop the exit.
            AdHelper.instance.onExit();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        DictionaryUtils.applyTheme(this);
        // Keeps the screen on during a timed round.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_word_matching);
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopTimer();
        try {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the grid text, found words and counters under fixed keys; nothing is saved before
        // the views exist.
        if (outState == null) return;
        if (null == gridLayout) return;
        try {
            outState.putString("grid", gridLayout.puzzle.toString());
            outState.putBoolean("gameOver", gameOver);
            if (null != foundWords) {
                String[] words = new String[foundWords.size()];
                words = (String[]) foundWords.toArray(words);
                outState.putStringArray("wordsFound", words);
            }
            outState.putInt("numWords", totalWords);
            outState.putInt("score", score);
            outState.putInt("elapsedSeconds", elapsedSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // Saves a qualifying result if the activity is destroyed mid-session; saveResult skips it
        // unless the score is positive and the congrats view is showing.
        saveResult();
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Input is ignored after the round ends, or before the grid and word dictionary are ready.
        if (gameOver) return false;
        if (null == gridLayout) return false;
        if (null == wordDictionary) return false;

        // A guess is evaluated only when the finger lifts; the word is read from the selected
        // cells in selection order.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            CellGridLayout grid = gridLayout;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < grid.selectedCount; i++) {
                builder.append(((TextView) grid.getChildAt(grid.selectedIndices[i])).getText());
            }
            String word = builder.toString();

            if (word.length() <= 1) {
                //Notify CellGridLayout that the guess was invalid.
                gridLayout.showResult(3);
                return false;
            }
            // The lowercased word is accepted only when the lowest bit of wordDictionary.f's
            // result is set.
            if (word.length() >= 2 &&
                    (wordDictionary.f(word.toLowerCase()) &
                            1) == 1) {
                if (foundWords.contains(word)) {
                    //CellGridLayout: That isn't invalid - just flash the solution
                    gridLayout.showResult(2);

                    // Finds the word's legend entry and pulses it with wordFoundAnimation;
                    // highlightedView keeps that view for later use.
                    int childCount = wordHolder.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TextView child = (TextView) wordHolder.getChildAt(i);
                        if (child.getText().toString().equals(word)) {
                            highlightedView = child;
                            child.clearAnimation();
                            child.startAnimation(wordFoundAnimation);
                            break;
                        }
                    }
                } else {
                    //CellGridLayout: Correct
                    foundWords.add(word);
                    // When the last word completes the board, the round ends at once, before the
                    // word is added to the legend or scored.
                    if (foundWords.size() == totalWords) {
                        //All the words are found.
                        endGame();
                        return false;
                    }
                    TextView wordLegendView = new TextView(this);
                    wordLegendView.setPadding(DictionaryUtils.dpToPx(getResources(), 10), 0, 0, 0);
                    wordLegendView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.game_result_text));
                    wordLegendView.setText(word);
                    // Legend entries alternate between white and the alternate colour by their
                    // position.
                    if (wordHolder.getChildCount() % 2 == 0)
                        wordLegendView.setTextColor(getResources().getColor(R.color.white));
                    else
                        wordLegendView.setTextColor(getResources().getColor(R.color.olternate));
                    wordHolder.addView(wordLegendView, wordHolder.getChildCount(), wordLayoutParams);

                    wordLegendView.setOnClickListener(wordClickListener);
                    // Scrolls so the newest legend entry is visible.
                    scroller.fullScroll(View.FOCUS_DOWN);

                    gridLayout.showResult(1);
                    int remainingTime = 300 - elapsedSeconds;
                    // Points per minute left, rounded up, times 5. With 300 s left, ceil(5.0) = 5
                    // gives +25; with 61 s left, ceil(1.02) = 2 gives +10.
                    int scoredMarked = (int) Math.ceil((remainingTime) / 60.0);
                    score += scoredMarked * 5;
                    showWordFeedback(word, scoredMarked * 5, true);
                    updateScoreText();
                }
            } else {
                //CellGridLayout: Wrong
                gridLayout.showResult(3);
                int remainingTime = 300 - elapsedSeconds;
                int scoredMarked = (int) Math.ceil((remainingTime) / 60.0);
                // A wrong word costs the same rounded-up minutes without the factor of 5: 5 points
                // with 300 s left, 2 with 61 s left. The score may go negative.
                score -= scoredMarked;
                updateScoreText();
                int scored = (scoredMarked * -1);
                showWordFeedback(word, scored, false);

            }
            // Clears the selection so the next drag starts fresh, then redraws the canvas.
            gridLayout.selectedCount = 0;
            gridLayout.selectedIndices[0] = -1;
            gridLayout.canvasView.invalidate();
        }
        return false;
    }

    public void onGameOverClick(View v) {
        try {
            stopTimer();
            endGame();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onNewGmameClick(View v) {
        try {
            stopTimer();
            startGame();
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryUtils.showToast(this, 1, "Error while initiating game, Please try again");
        }

    }

    /**
     * OnClick handlers
     */

    public void onRemoveFromFavoriteClick(View v) {
        // The tag holds the item's adapter position.
        int index = (int) v.getTag();
        WordPair removed = historyAdapter.removeItem(index);
        if (removed != null) {
            DictionaryUtils.showToast(this, 1, "\"" + removed.english + "\" removed from favorite");
        }
    }

    public void onHistoryDelClick(View view) {
        int index = (int) view.getTag();
        historyAdapter.onRemove(index);
    }

    public void onHistoryAddToFavoriteClick(View view) {
        int index = (int) view.getTag();
        DictionaryUtils.showToast(this, 1, "\"" + historyAdapter.getItem(index).english + "\" added to favorite");
    }

    public void onDisplayClick(@SuppressWarnings("unused") View view) {
        if (gameOver) {
            // Once the round is over, tapping reopens the results view if it was dragged fully off
            // the left or right edge.
            if (draggableView.dragView.getRight() <= 0 || draggableView.dragView.getLeft() >= draggableView
                    .getWidth()) draggableView.reopen();
        }
    }

    public void onHighScoreClick(View v) {
        Intent highScoreIntent = new Intent(getApplicationContext(), ScoreActivity.class);
        // Saves before leaving and zeroes the score, so onDestroy or the next startGame cannot
        // insert the same result again. The row id, or -1, is passed as the highlighted extra.
        long id = saveResult();
        score = 0;
        highScoreIntent.putExtra("highlighted", id);
        startActivity(highScoreIntent);
    }

    public void onScoreClick(View v) {
        Intent scoreIntent = new Intent(getApplicationContext(), ScoreActivity.class);
        startActivity(scoreIntent);
    }


    public void onCloseMCQResultBootmSheet(View v) {
        dismissBottomSheet();
        resultSheetView = null;
    }

    public void onfinishClick(View v) {
        stopTimer();
        finish();
    }

    public void onShowOptionClick(View v) {
        showOptionsDialog(0);
    }
}
