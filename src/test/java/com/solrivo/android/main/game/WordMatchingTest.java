/*
 * Robolectric tests of the word-matching game, where words are found by dragging over neighbouring
 * letters of a grid, scored against a 300-second clock and saved to a table of best rounds.
 * openGame starts the game from the main screen and waits for a deal. path and extend then find
 * cells spelling a word that the game's own wordFinder reports. drag sends touch events at those
 * cells' centres through the activity's window, and frames runs the main looper in 16 ms steps and
 * draws so slides and animations finish. Results are checked through the activity's fields and
 * through SQL on the same database.
 */
package com.solrivo.android.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.dictionary.WordPair;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.DrillScreens;
import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.ScoreActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The word-matching game, opened from the main screen's Games item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WordMatchingTest {

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @After
  public void tearDown() {
    TestApp.closeScreens();
  }

  @Test
  public void aRoundScoresDraggedWordsGradesItSavesTheNamedScoreAndListsEveryWordOfTheGrid() throws Exception {
    ActivityWordMatching game = openGame();
    while (game.totalWords < 2) { // one word would end the round at once
      DrillScreens.tapLabel(game, R.string.lb_new_game);
    }
    CellGridLayout grid = game.gridLayout;
    // Nine letters is the default three-by-three grid.
    assertEquals(9, grid.puzzle.letters.length);
    Set<?> all = game.wordFinder.findWords(grid.puzzle);
    // totalWords equals the number of words wordFinder finds, so the test knows the full answer
    // set.
    assertEquals(all.size(), game.totalWords);
    String word = longest(all);

    drag(game, path(grid, word));
    // A found word scores five times the remaining minutes rounded up: with 10 s elapsed, (300 -
    // 10) / 60.0 = 4.83, ceil gives 5, and the score is 25.
    int right = (int) Math.ceil((300 - game.elapsedSeconds) / 60.0) * 5;
    assertEquals(right, game.score);
    assertEquals(word.toUpperCase(), ((TextView) game.wordHolder.getChildAt(0)).getText().toString());
    game.wordHolder.getChildAt(0).performClick(); // a found word shows its meaning
    String meaning = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    // The toast is the upper-cased word, " - ", then its meaning; a trailing "null" would mean no
    // meaning was found.
    assertTrue(meaning, meaning.startsWith(word.toUpperCase() + " - ") && !meaning.endsWith("null"));

    drag(game, path(grid, word)); // a word already found costs nothing
    assertEquals(right, game.score);
    assertEquals(1, game.wordHolder.getChildCount());

    int[] wrong = wrongPath(game);
    drag(game, wrong);
    // A wrong word costs the remaining minutes rounded up, one fifth of a find: at 10 s elapsed
    // the score drops from 25 to 20.
    assertEquals(right - (int) Math.ceil((300 - game.elapsedSeconds) / 60.0), game.score);
    assertEquals(1, game.foundWords.size());

    DrillScreens.tapLabel(game, R.string.lb_end);
    assertTrue(game.gameOver);
    assertEquals(View.VISIBLE, game.findViewById(R.id.congrats).getVisibility());
    assertEquals(game.getGradeStatus(), ((TextView) game.findViewById(R.id.level)).getText().toString());
    // The list fills asynchronously; it may hold entries other than WordPair, so only word pairs
    // are collected and lower-cased before comparing.
    TestApp.waitFor(() -> game.historyAdapter.items.size() >= all.size());
    List<String> listed = new ArrayList<>();
    for (Object item : game.historyAdapter.items) {
      if (item instanceof WordPair) {
        listed.add(((WordPair) item).english.toLowerCase());
      }
    }
    assertTrue(listed + " holds " + all, listed.containsAll(all));

    int score = game.score;
    game.userNameInput.setText("Amina");
    // The Done action saves the typed name under "k52".
    game.userNameInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals("Amina", Prefs.getString(game, "k52", ""));
    DrillScreens.tapLabel(game, R.string.lb_high_scores);
    Intent scores = Shadows.shadowOf(game).getNextStartedActivity();
    assertEquals(ScoreActivity.class.getName(), scores.getComponent().getClassName());
    // The high-scores screen receives the id of the round just saved as "highlighted"; -1 would
    // mean no id was passed.
    long id = scores.getLongExtra("highlighted", -1);
    // Joins the saved round to its user to check the name, score, level, found count and grade
    // status written for it.
    try (Cursor row = DrillScreens.db().rawQuery(
        "select usertbl.name, score, level, found, status from wrd_matching join usertbl on usertbl._id = user_id where wrd_matching._id = ?",
        new String[] {String.valueOf(id)})) {
      assertTrue(row.moveToFirst());
      assertEquals("Amina", row.getString(0));
      assertEquals(score, row.getInt(1));
      assertEquals(1, row.getInt(2));
      assertEquals(1, row.getInt(3));
      assertEquals(game.getGradeStatus(), row.getString(4));
    }
    ScoreActivity board = Robolectric.buildActivity(ScoreActivity.class, scores).setup().visible().get();
    assertEquals(id, board.adapter.items.get(0).id); // the newest round, marked
    View first = ((androidx.recyclerview.widget.RecyclerView) board.findViewById(R.id.rv)).getChildAt(0).findViewById(R.id.inner);
    // The highlighted first row's inner view is drawn with a fixed background colour.
    assertEquals(android.graphics.Color.parseColor("#f2f0f0"), ((android.graphics.drawable.ColorDrawable) first.getBackground()).getColor());
  }

  @Test
  public void theLevelOptionDealsFourByFourGridsAndTheNameFieldOffersTheSavedName() throws Exception {
    Prefs.putString(TestApp.context(), "k52", "Hodan");
    ActivityWordMatching game = openGame();
    assertEquals("Hodan", game.userNameInput.getText().toString());
    game.userNameInput.setText("Hodan Ali"); // leaving the field with back keeps the name
    game.userNameInput.dispatchKeyEventPreIme(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    assertEquals("Hodan Ali", Prefs.getString(game, "k52", ""));
    DrillScreens.tapLabel(game, R.string.lb_options);
    TestApp.idle();
    com.rey.material.app.DialogFragment options = (com.rey.material.app.DialogFragment)
        game.getSupportFragmentManager().getFragments().get(game.getSupportFragmentManager().getFragments().size() - 1);
    View dialog = options.getDialog().getWindow().getDecorView();
    find(dialog, "4*4").performClick();
    find(dialog, "OK").performClick();
    TestApp.idle();
    // Choosing "4*4" saves 1 under "k64" and the game finishes itself; the next game is built from
    // the intent it started.
    assertEquals(1, Prefs.getInt(game, 0, "k64"));
    assertTrue(game.isFinishing());
    Intent again = Shadows.shadowOf(game).getNextStartedActivity();
    ActivityWordMatching next = Robolectric.buildActivity(ActivityWordMatching.class, again).setup().visible().get();
    TestApp.waitFor(() -> next.gameStarted);
    // Sixteen letters on a four-wide grid.
    assertEquals(16, next.gridLayout.puzzle.letters.length);
    assertEquals(4, next.gridLayout.gridSize);
    assertTrue(next.totalWords > 0);

    // the bottom rows show and play: once the result panel has slid away, a word dragged over rows 3-4 scores
    frames(next);
    int[] lower = null;
    for (int deal = 0; deal < 500 && lower == null; deal++) { // random deals: few put a word in rows 3-4 alone
      for (Object word : next.wordFinder.findWords(next.gridLayout.puzzle)) {
        int[] cells = path(next.gridLayout, word.toString());
        // On a four-wide grid a cell of 8 or more has row cell / 4 of at least 2, so it lies in
        // rows 3-4; cell 8 is row 3, column 1. Needing more than one word keeps the find from
        // ending the round.
        if (next.totalWords > 1 && java.util.Arrays.stream(cells).allMatch(cell -> cell >= 8)) {
          lower = cells;
          break;
        }
      }
      if (lower == null) {
        DrillScreens.tapLabel(next, R.string.lb_new_game);
      }
    }
    assertNotNull(lower);
    drag(next, lower);
    assertTrue(next.score > 0);
  }

  @Test
  public void timeUpEndsTheRoundAndOnlyAScoreReachingTheTopFiftyIsKept() throws Exception {
    ActivityWordMatching game = openGame();
    game.elapsedSeconds = 299; // the timer's next tick is the last second of the round
    // Sleeping past one second lets the real-time timer tick once more.
    Thread.sleep(1300);
    TestApp.waitFor(() -> game.gameOver);
    assertTrue(game.gameOver);
    assertEquals(View.GONE, game.findViewById(R.id.congrats).getVisibility()); // nothing scored

    // fifty-one saved rounds: the lowest, oldest one gives way to a better round
    android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase) DictionaryUtils.getDatabase(game).database;
    db.execSQL("delete from wrd_matching");
    // Rows 0..50 get times -1000..-950, so row 0 is oldest; rows 0 and 1 score 3 and the rest 500;
    // duration 1000 + i tags each row.
    for (int i = 0; i < 51; i++) {
      db.execSQL("insert into wrd_matching(user_id,time,score,level,duration,total,found,status) values (0,?,?,1,?,5,1,'E')",
          new Object[] {i - 1000, i < 2 ? 3 : 500, 1000 + i});
    }
    DrillScreens.tapLabel(game, R.string.lb_new_game);
    // Every seeded row has duration 1000 or more, so zero here means the timed-out round, which
    // scored nothing, saved no row.
    assertEquals(0, DrillScreens.count("select count(*) from wrd_matching where duration < 1000"));
    oneWordRound(game);
    assertEquals(0, game.draggableView.dragView.getTop()); // the result panel comes up whole
    assertEquals(View.VISIBLE, game.findViewById(R.id.congrats).getVisibility());
    DrillScreens.tapLabel(game, R.string.lb_new_game); // the finished round is saved as the next one starts
    // The count stays at 51: the new round replaced the row with duration 1000, while the row with
    // duration 1001 and the same score of 3 but newer stays.
    assertEquals(51, DrillScreens.count("select count(*) from wrd_matching"));
    assertEquals(0, DrillScreens.count("select count(*) from wrd_matching where duration = 1000"));
    assertEquals(1, DrillScreens.count("select count(*) from wrd_matching where duration = 1001"));

    // a round left unfinished for a new one is not saved
    oneWord(game);
    DrillScreens.tapLabel(game, R.string.lb_new_game);
    assertEquals(51, DrillScreens.count("select count(*) from wrd_matching"));

    // a round below all of them is not kept
    db.execSQL("update wrd_matching set score = 500");
    oneWordRound(game);
    assertEquals(View.GONE, game.findViewById(R.id.congrats).getVisibility());
    DrillScreens.tapLabel(game, R.string.lb_new_game);
    assertEquals(51, DrillScreens.count("select count(*) from wrd_matching"));
  }

  /** Deals a grid of two words or more and finds one of them, so the round goes on. */
  private static void oneWord(ActivityWordMatching game) throws Exception {
    while (game.totalWords < 2) {
      DrillScreens.tapLabel(game, R.string.lb_new_game);
    }
    frames(game);
    // Any word will do, so the first one the finder returns is dragged.
    drag(game, path(game.gridLayout, game.wordFinder.findWords(game.gridLayout.puzzle).iterator().next().toString()));
    assertTrue(game.score > 0);
  }

  /** Finds one word of the grid and ends the round. */
  private static void oneWordRound(ActivityWordMatching game) throws Exception {
    oneWord(game);
    DrillScreens.tapLabel(game, R.string.lb_end);
    Thread.sleep(300); // the board's picture is taken on a worker thread
    frames(game); // the board pops away and the result panel comes up
  }

  /** The main screen's Games item opens the game, which builds its word file and deals a grid. */
  static ActivityWordMatching openGame() throws Exception {
    // The game is opened by tapping the id_games item of the main screen's settings.
    ActivityWordMatching game = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_games), ActivityWordMatching.class);
    TestApp.waitFor(() -> game.gameStarted);
    assertTrue(game.gameStarted);
    assertTrue(new java.io.File(Prefs.getGameDataPath(game)).length() > 0); // the word file built on first run
    frames(game); // the result panel slides off the board
    return game;
  }

  /** A second of screen frames: the clock moves on and the window draws (views' slides and animations run). */
  static void frames(android.app.Activity activity) {
    // The bitmap takes the decor view's size, so the window must already be laid out; a zero width
    // or height makes createBitmap throw.
    View root = activity.getWindow().getDecorView();
    android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    // Sixty 16 ms steps move the looper clock about 960 ms, with a draw after each so
    // drawing-driven animations advance.
    for (int i = 0; i < 60; i++) {
      Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      root.draw(new android.graphics.Canvas(bitmap));
    }
    bitmap.recycle();
  }

  private static View find(View view, String text) {
    // Depth-first search returning the first shown TextView whose text equals the given string
    // character by character, or null when none matches.
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Ties keep the first word met in iteration order; an empty set gives "".
   */
  private static String longest(Set<?> words) {
    String best = "";
    for (Object w : words) {
      if (w.toString().length() > best.length()) {
        best = w.toString();
      }
    }
    return best;
  }

  /** Cell indices spelling the word over neighbouring cells, each used once. */
  static int[] path(CellGridLayout grid, String word) {
    // Each cell is tried as the start; the word is upper-cased because letters are compared char
    // for char, and no path at all throws an AssertionError naming the grid.
    for (int start = 0; start < grid.puzzle.letters.length; start++) {
      int[] path = new int[word.length()];
      if (extend(grid, word.toUpperCase(), path, 0, start)) {
        return path;
      }
    }
    throw new AssertionError(word + " not on " + grid.puzzle);
  }

  /**
   * Backtracking search: a cell is rejected if its letter differs, if it is already in
   * path[0..at-1], or if it is not a king-move neighbour of the previous cell. The row and column
   * distance must have a maximum of exactly 1: on a three-wide grid, cells 4 and 0 give max(1, 1)
   * = 1 and pass, while cells 2 and 3 give max(1, 2) = 2 and fail.
   */
  private static boolean extend(CellGridLayout grid, String word, int[] path, int at, int cell) {
    int n = grid.gridSize;
    if (grid.puzzle.letters[cell] != word.charAt(at)) {
      return false;
    }
    for (int i = 0; i < at; i++) {
      if (path[i] == cell) {
        return false;
      }
      if (i == at - 1 && Math.max(Math.abs(path[i] / n - cell / n), Math.abs(path[i] % n - cell % n)) != 1) {
        return false;
      }
    }
    // path[at] is overwritten as the search backs out, so the array is only meaningful when true
    // is returned.
    path[at] = cell;
    if (at == word.length() - 1) {
      return true;
    }
    // Every cell is tried as the next step; the checks above discard all but free neighbours with
    // the right letter.
    for (int next = 0; next < n * n; next++) {
      if (extend(grid, word, path, at + 1, next)) {
        return true;
      }
    }
    return false;
  }

  /** Two neighbouring cells whose letters are no word. */
  private static int[] wrongPath(ActivityWordMatching game) {
    CellGridLayout grid = game.gridLayout;
    char[] letters = grid.puzzle.letters;
    for (int a = 0; a < letters.length; a++) {
      // Only the right neighbour and the one below are tried; b % gridSize != 0 drops a right step
      // that wraps to the next row, as a = 2, b = 3 on a three-wide grid.
      for (int b : new int[] {a + 1, a + grid.gridSize}) {
        if (b < letters.length && (b != a + 1 || b % grid.gridSize != 0)
            && (game.wordDictionary.f(("" + letters[a] + letters[b]).toLowerCase()) & 1) == 0) {
          return new int[] {a, b};
        }
      }
    }
    throw new AssertionError("every pair is a word on " + grid.puzzle);
  }

  /** A finger going down on the first cell, over the others, and up, as the window delivers it. */
  static void drag(ActivityWordMatching game, int[] cells) throws Exception {
    CellGridLayout grid = game.gridLayout;
    int[] at = new int[2];
    grid.getLocationInWindow(at);
    // One downTime is shared by every event of the gesture, and the final UP repeats the last
    // cell's point.
    long down = SystemClock.uptimeMillis();
    float x = 0;
    float y = 0;
    for (int i = 0; i < cells.length; i++) {
      // Column is cell % gridSize and row is cell / gridSize, offset half a cell to the centre:
      // with the grid at (0, 100), cellSize 100 and a three-wide grid, cell 5 is at x = 250, y =
      // 250.
      x = at[0] + (cells[i] % grid.gridSize + 0.5f) * grid.cellSize;
      y = at[1] + (cells[i] / grid.gridSize + 0.5f) * grid.cellSize;
      touch(game, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
    }
    touch(game, down, MotionEvent.ACTION_UP, x, y);
    // Idling runs the work the gesture posted before the caller reads the score.
    TestApp.idle();
  }

  private static void touch(ActivityWordMatching game, long down, int action, float x, float y) {
    MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    // Dispatching through the activity sends the event along the window's normal touch path; the
    // event is recycled once handled.
    game.dispatchTouchEvent(event);
    event.recycle();
  }
}
