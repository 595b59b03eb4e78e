/*
 * Drives the word search screen through Robolectric. open() reaches it from the main screen, and
 * choose() picks a row on the picker page. play() hands the game view its surface and first frame,
 * and select() drags a finger across cells through the activity's window. The activity's
 * currentPage field tells the steps apart: 0 for the settings, 2 after the topic field opens its
 * picker, 1 for the game, and 4 for the records. A solved record round starts the name screen for
 * a result, which the tests build and feed back themselves before checking the saved wrd_search
 * row and the records list.
 */
package com.solrivo.android.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.selbefen.SelbeFenView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.DrillScreens;
import com.solrivo.android.main.activity.WordSearchActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import com.solrivo.android.main.wordsearch.PlayerNameInputActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import puzzle.Board;
import puzzle.Word;

/** The word search game, opened from the main screen's word search item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class WordSearchTest {
  /**
   * Every placed word of topic 1 must be one of these, compared in this case, while the grid holds
   * the words upper-cased.
   */
  private static final List<String> FAMILY = Arrays.asList(
      "Mother", "Father", "Brother", "Sister", "Son", "Daughter", "Child", "Grandmother", "Grandfather", "Family");

  @Before
  public void setUp() throws Exception {
    // Runs before every test, so each test starts from the same app state and the same installed
    // sample database.
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void aSolvedPuzzleOfTheChosenTopicIsARecordThatIsNamedSavedAndListed() throws Exception {
    // The game opens on page 0 with the first topic and the screen-size difficulty, which the
    // second test recreates as topic 0 and difficult_level 5.
    WordSearchActivity game = open();
    assertEquals("Animals", text(game, R.id.topic)); // the first topic
    assertEquals("SCREEN SIZE", text(game, R.id.eDificultat));

    // Tapping the topic field opens the picker on page 2; choosing row 1 stores that index under
    // b15 and returns to page 0.
    game.findViewById(R.id.temaSurface).performClick();
    assertEquals(2, game.currentPage);
    choose(game, 1); // Family
    assertEquals(1, Prefs.getInt(game, 0, "b15"));
    assertEquals("Family", text(game, R.id.topic));
    // Row 0 of the difficulty picker is the six-column level, which is later saved as
    // difficult_level 0.
    game.findViewById(R.id.dificultatSurface).performClick();
    choose(game, 0); // six columns
    assertEquals("VERY EASY (6 COLUMNS)", text(game, R.id.eDificultat));

    game.findViewById(R.id.btnPlay).performClick();
    // Play moves to page 1, and play() waits until the board has started, so the grid and word
    // list are final before they are read.
    SelbeFenView view = play(game);
    Board board = view.board;
    assertEquals(6, board.columns);
    assertTrue(board.words.length >= 2);
    // letters is indexed [column][row], so the outer loop runs over columns, and every cell,
    // whether filler or word, must hold a letter.
    for (int i = 0; i < board.columns; i++) {
      for (int j = 0; j < board.rows; j++) {
        assertTrue(Character.isLetter(board.letters[i][j]));
      }
    }
    for (Word word : board.words) {
      assertTrue(word.text, FAMILY.contains(word.text));
      // Read back through a Selection, each word's stored end cells must spell its upper-cased
      // text, so the placement agrees with the coordinates that select() uses.
      assertEquals(word.text.toUpperCase(), board.textOf(new puzzle.Selection(word.startCol, word.startRow, word.endCol, word.endRow)));
    }

    Word first = board.words[0];
    // One drag from the first word's start cell to its end cell marks it found and lowers
    // remaining by exactly one; with 5 words, remaining goes from 5 to 4.
    select(game, view, first.startCol, first.startRow, first.endCol, first.endRow);
    assertTrue(first.found);
    assertEquals(board.words.length - 1, board.remaining);
    // Words already found are skipped, so each drag finds a new word and remaining ends at 0.
    for (Word word : board.words) {
      if (!word.found) {
        select(game, view, word.startCol, word.startRow, word.endCol, word.endRow);
      }
    }
    assertEquals(0, board.remaining);

    ShadowActivity shadow = Shadows.shadowOf(game);
    // The name screen may be requested after the last drag has been handled, hence the wait.
    // Robolectric only records the start, so the test builds the screen from the recorded intent.
    TestApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
    assertEquals(PlayerNameInputActivity.class.getName(), ask.intent.getComponent().getClassName());
    PlayerNameInputActivity name = Robolectric.buildActivity(PlayerNameInputActivity.class, ask.intent).setup().visible().get();
    // The name screen opens only for a record, as the second test shows, and its time line says
    // so.
    assertTrue(text(name, R.id.timeText).startsWith("A new record! Your time: "));
    ((EditText) name.findViewById(R.id.eNewName)).setText("Faadumo");
    DrillScreens.tapLabel(name, R.string.lb_ok);
    assertTrue(name.isFinishing());
    // Passing the name screen's result code and intent back lets the game save the round and move
    // on to records page 4.
    shadow.receiveResult(ask.intent, Shadows.shadowOf(name).getResultCode(), Shadows.shadowOf(name).getResultIntent());

    TestApp.waitFor(() -> game.currentPage == 4 && ((ViewGroup) game.findViewById(R.id.recordSurface)).getChildCount() > 0);
    assertEquals(4, game.currentPage);
    // savedId is the new wrd_search row. The join checks that the typed name reached usertbl, and
    // that the row keeps topic 1, difficulty 0 and board.counter as its duration.
    try (Cursor row = DrillScreens.db().rawQuery(
        "select usertbl.name, topic, difficult_level, duration from wrd_search join usertbl on usertbl._id = user_id where wrd_search._id = ?",
        new String[] {String.valueOf(game.savedId)})) {
      assertTrue(row.moveToFirst());
      assertEquals("Faadumo", row.getString(0));
      assertEquals(1, row.getInt(1));
      assertEquals(0, row.getInt(2));
      assertEquals(board.counter, row.getInt(3));
    }
    ViewGroup records = game.findViewById(R.id.recordSurface);
    assertEquals(1, records.getChildCount()); // the only record of these settings
    // In each record row, the first child holds the rank and the second holds the player's name.
    assertEquals("#1", ((TextView) ((ViewGroup) records.getChildAt(0)).getChildAt(0)).getText().toString());
    assertEquals("Faadumo", ((TextView) ((ViewGroup) records.getChildAt(0)).getChildAt(1)).getText().toString());
  }

  @Test
  public void onlyATimeUnderTheSlowestOfFifteenIsARecordAndTheSixteenthPushesTheSlowestOut() throws Exception {
    WordSearchActivity game = open();
    // The test writes straight into the app's database to set up the fifteen records that the
    // round competes with.
    android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase) DictionaryUtils.getDatabase(game).database;
    db.execSQL("delete from wrd_search");
    // fifteen records of the default settings (topic 0, screen size, words shown, some words), none slower than this round
    for (int i = 0; i < 15; i++) {
      // Fifteen rows with duration 0 and time 0 to 14 fill the list for topic 0 and
      // difficult_level 5; no round can beat 0, so the next round is no record.
      db.execSQL("insert into wrd_search(user_id,time,topic,difficult_level,duration,help_enabled,number_of_word) values (1,?,0,5,0,0,0)", new Object[] {i});
    }
    solve(game);
    TestApp.waitFor(() -> game.currentPage == 0);
    // A round that is not a record gives a toast and no name screen, and the game goes back to
    // page 0.
    assertEquals("Not a new record", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    assertEquals(null, Shadows.shadowOf(game).peekNextStartedActivityForResult());

    // slower records: this round is one; a cancelled name saves nothing and shows the records
    db.execSQL("update wrd_search set duration = 500 + time where topic = 0 and difficult_level = 5");
    solve(game);
    ShadowActivity shadow = Shadows.shadowOf(game);
    TestApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
    PlayerNameInputActivity name = Robolectric.buildActivity(PlayerNameInputActivity.class, ask.intent).setup().visible().get();
    DrillScreens.tapLabel(name, R.string.lb_cancel);
    shadow.receiveResult(ask.intent, Shadows.shadowOf(name).getResultCode(), Shadows.shadowOf(name).getResultIntent());
    TestApp.waitFor(() -> game.currentPage == 4);
    assertEquals(4, game.currentPage);
    // Cancelling saves nothing and leaves the fifteen rows unchanged, yet page 4 still shows the
    // records.
    assertEquals(15, DrillScreens.count("select count(*) from wrd_search where topic = 0 and difficult_level = 5"));

    // accepted: saved as the sixteenth, and the slowest gives way
    game.findViewById(R.id.btnPlay).performClick(); // the records page's Play
    solve(game);
    TestApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    ask = shadow.getNextStartedActivityForResult();
    name = Robolectric.buildActivity(PlayerNameInputActivity.class, ask.intent).setup().visible().get();
    // When no name was typed, the field is prefilled with NoName, and OK saves the round under
    // that name.
    assertEquals("NoName", ((EditText) name.findViewById(R.id.eNewName)).getText().toString());
    DrillScreens.tapLabel(name, R.string.lb_ok);
    shadow.receiveResult(ask.intent, Shadows.shadowOf(name).getResultCode(), Shadows.shadowOf(name).getResultIntent());
    // Waiting for exactly fifteen rows on the records page shows that the list stays capped after
    // the insert.
    TestApp.waitFor(() -> game.currentPage == 4 && ((ViewGroup) game.findViewById(R.id.recordSurface)).getChildCount() == 15);
    assertEquals(15, DrillScreens.count("select count(*) from wrd_search where topic = 0 and difficult_level = 5"));
    // Row 514, the slowest, is gone while the new round remains, ranked #1 because it beat every
    // time from 500 to 514.
    assertEquals(0, DrillScreens.count("select count(*) from wrd_search where duration = 514"));
    assertEquals(1, DrillScreens.count("select count(*) from wrd_search where _id = ?", String.valueOf(game.savedId)));
    assertEquals("#1", ((TextView) ((ViewGroup) ((ViewGroup) game.findViewById(R.id.recordSurface)).getChildAt(0)).getChildAt(0)).getText().toString());
  }

  /** Plays the current settings' puzzle and finds every word. */
  private static void solve(WordSearchActivity game) throws Exception {
    // From page 0, Play starts a round; a caller already on page 1, such as after the records
    // page's Play, goes straight on.
    if (game.currentPage != 1) {
      game.findViewById(R.id.btnPlay).performClick();
    }
    SelbeFenView view = play(game);
    // Drags every word in board order, including words already found, so this helper suits only a
    // fresh board.
    for (Word word : view.board.words) {
      select(game, view, word.startCol, word.startRow, word.endCol, word.endRow);
    }
  }

  static WordSearchActivity open() throws Exception {
    // Starts the main screen and taps its word search item, then builds the game from the recorded
    // intent, since Robolectric only records started activities. Returns once page 0 is showing.
    DictionaryActivity main = TestApp.startMain(null);
    DrillScreens.tapSettingsItem(main, R.id.id_word_search);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(WordSearchActivity.class.getName(), intent.getComponent().getClassName());
    // Empties the main screen's list of starts for a result, so that a later read of that list
    // sees only new starts.
    while (Shadows.shadowOf(main).getNextStartedActivityForResult() != null) {
      // the same start is also listed as one without a request code
    }
    WordSearchActivity game = Robolectric.buildActivity(WordSearchActivity.class, intent).setup().visible().get();
    TestApp.waitFor(() -> game.currentPage == 0);
    assertEquals(0, game.currentPage);
    return game;
  }

  /** Taps the option row on the picker page. */
  static void choose(WordSearchActivity game, int index) throws Exception {
    // Idles first so the picker page's rows are laid out before one is touched.
    TestApp.idle();
    View option = ((ViewGroup) game.findViewById(R.id.comboSurface)).getChildAt(index);
    long down = SystemClock.uptimeMillis();
    // DOWN then UP with the same down time at (10, 10) inside the row makes a tap, and the row is
    // hit directly rather than through the window.
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, 10, 0);
      option.dispatchTouchEvent(event);
      event.recycle();
    }
    // Choosing a row closes the picker and shows the settings page again.
    assertEquals(0, game.currentPage);
  }

  /** The game page: once its surface is there, the board is drawn and the words are placed. */
  static SelbeFenView play(WordSearchActivity game) throws Exception {
    // Valid only on the game page.
    assertEquals(1, game.currentPage);
    SelbeFenView view = game.wordSearchView;
    assertNotNull(view);
    TestApp.idle();
    view.surfaceCreated(view.getHolder()); // the system hands the view its surface
    // Robolectric's surface gives no canvas to lock: the first frame is drawn as the surface would
    android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
    view.onDraw(new android.graphics.Canvas(frame));
    // board.started marks the words as placed, and waiting on it keeps callers from reading a
    // half-built board.
    TestApp.waitFor(() -> view.board != null && view.board.started);
    assertTrue(view.board.started);
    return view;
  }

  /** A finger from one cell to another, as the window delivers it. */
  static void select(WordSearchActivity game, SelbeFenView view, int fromCol, int fromRow, int toCol, int toRow) throws Exception {
    int[] at = new int[2];
    // Events go to the activity and are routed by window position, so cell positions start from
    // the view's top-left corner in window pixels.
    view.getLocationInWindow(at);
    long down = SystemClock.uptimeMillis();
    // A cell's centre is the origin plus (index + 0.5) times the cell size. With cellWidth 50 and
    // the view at x 0, column 2 is at x 125; columns map to x and rows to y.
    touch(game, down, MotionEvent.ACTION_DOWN, at[0] + (fromCol + 0.5f) * view.cellWidth, at[1] + (fromRow + 0.5f) * view.cellHeight);
    // MOVE and UP both land on the end cell, so the selection runs from the start cell to the end
    // cell in one straight drag.
    touch(game, down, MotionEvent.ACTION_MOVE, at[0] + (toCol + 0.5f) * view.cellWidth, at[1] + (toRow + 0.5f) * view.cellHeight);
    touch(game, down, MotionEvent.ACTION_UP, at[0] + (toCol + 0.5f) * view.cellWidth, at[1] + (toRow + 0.5f) * view.cellHeight);
    // Idles so the game handles the drag before the caller checks found or remaining.
    TestApp.idle();
  }

  private static void touch(WordSearchActivity game, long down, int action, float x, float y) {
    // All events of one drag share its down time, which ties them into one gesture, and recycle
    // returns each event to Android's pool after dispatch.
    MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    game.dispatchTouchEvent(event);
    event.recycle();
  }

  static String text(android.app.Activity activity, int id) {
    // Throws if the id is missing or does not belong to a TextView.
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
