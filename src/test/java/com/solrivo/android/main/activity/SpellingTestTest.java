/*
 * Robolectric tests that drive the spelling-test screen through its option dialogs and letter
 * tiles, checking saved preferences, the dealt word list, the score views and the level-end
 * layout. Each test seeds or empties a word table through DrillScreens.db() and then opens the
 * screen from the fan menu. It waits for the answer board to exist before using any menu. The
 * spell and tile helpers tap visible tiles of the question board by their letter, in the order the
 * current word needs.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.solrivo.android.main.view.CircleCountView;

/** The spelling test from the fan menu's "Spelling" item: settings, meaning and tiles, timer, score, next word, level end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SpellingTestTest {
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
  public void historyWordsAreSpelledByTappingTilesInOrderUntilTheLevelEnds() throws Exception {
    // Emptying the history table first leaves the two inserted rows as the only history words, so
    // the dealt list must be exactly these two.
    DrillScreens.db().execSQL("delete from wn_history_new");
    long now = System.currentTimeMillis();
    DrillScreens.db().execSQL("insert into wn_history_new (word, b_meaning, ins_time) values ('Camel', 'geel', ?), ('Lion', 'libaax', ?)",
        new Object[] {now, now});
    ActivitySpellingTest test = DrillScreens.openFromFanMenu(1, 1, ActivitySpellingTest.class);
    TestApp.waitFor(() -> test.answerBoard != null);
    DrillScreens.tapOptionsItem(test, R.id.question_source);
    ((View) DrillScreens.withText(test.currentDialogView, "History words").getParent()).performClick();
    // Picking "History words" stores 1 under "a20"; the third test sets that same value directly
    // to select this source.
    assertEquals(1, Prefs.getInt(test, 0, "a20"));
    DrillScreens.tapOptionsItem(test, R.id.number_of_question);
    test.currentDialogView.findViewWithTag("1").performClick();
    // The option tagged "1" saves 10, yet only two words are dealt below, because history holds
    // just two.
    assertEquals(10, Prefs.getInt(test, 0, "a25"));

    test.findViewById(R.id.tv_start_game).performClick();
    TestApp.waitFor(() -> test.wordList.size() == 2 && test.answerCells != null);
    // Compared as sets because the deal order is not fixed; each entry's first is the text shown
    // as the question and its second is the lower-cased answer.
    assertEquals(new HashSet<>(Arrays.asList("camel", "lion")),
        new HashSet<>(Arrays.asList(test.wordList.get(0).second, test.wordList.get(1).second)));
    assertEquals(test.wordList.get(0).first, test.questionText.getText().toString());
    // Progress rising above zero shows the timer has started counting.
    TestApp.waitFor(() -> test.progressBar.getProgress() > 0);
    assertTrue(test.progressBar.getProgress() > 0);

    spell(test);
    assertEquals("1", test.correctCountView.getText().toString());
    assertEquals("2", test.totalScoreView.getText().toString());
    // Once the last letter is tapped, the answer view holds the whole word.
    assertEquals(test.wordList.get(0).second, test.answerView.getText().toString());

    // Tapping the bottom bar moves on to the next dealt word.
    test.findViewById(R.id.bottom_bar).performClick();
    assertEquals(test.wordList.get(1).first, test.questionText.getText().toString());
    // picking a source mid-list keeps the word being asked
    DrillScreens.tapOptionsItem(test, R.id.question_source);
    ((View) DrillScreens.withText(test.currentDialogView, "History words").getParent()).performClick();
    assertEquals(test.wordList.get(1).second, test.currentWord());
    // Tapping the word's second letter before its first is an out-of-order tap; after the word is
    // then spelled in full, the total rises only from 2 to 3, not by 2 as for the first word.
    tile(test, test.currentWord().charAt(1)).performClick();
    spell(test);
    assertEquals("2", test.correctCountView.getText().toString());
    assertEquals("3", test.totalScoreView.getText().toString());
    // With both words spelled, the level is over and the finish layout shows.
    assertEquals(View.VISIBLE, test.levelFinishLayout.getVisibility());
  }

  @Test
  public void anEmptySourceSaysSoAndShowsTheStartScreenAgain() throws Exception {
    DrillScreens.db().execSQL("delete from wn_lwp_new");
    // Source value 2 with its table emptied gives nothing to deal.
    Prefs.putInt(TestApp.context(), 2, "a20");
    ActivitySpellingTest test = DrillScreens.openFromFanMenu(1, 1, ActivitySpellingTest.class);
    TestApp.waitFor(() -> test.answerBoard != null);
    test.findViewById(R.id.tv_start_game).performClick();
    // The list loads off the main thread, so the toast is awaited rather than read at once.
    TestApp.waitFor(() -> "No word in the list, Please change word source".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("No word in the list, Please change word source", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, test.findViewById(R.id.initial_screen).getVisibility());
  }

  @Test
  public void theTypeSheetCountsWordsPerTypeAndTheDateRangeKeepsOnlyTodaysWords() throws Exception {
    DrillScreens.db().execSQL("delete from wn_history_new");
    // Lion's ins_time of 1000 ms is far in the past, so only Camel falls inside the "Today" range
    // chosen below.
    DrillScreens.db().execSQL("insert into wn_history_new (word, b_meaning, ins_time) values ('Camel', 'geel', ?), ('Lion', 'libaax', 1000)",
        new Object[] {System.currentTimeMillis()});
    Prefs.putInt(TestApp.context(), 1, "a20");
    ActivitySpellingTest test = DrillScreens.openFromFanMenu(1, 1, ActivitySpellingTest.class);
    TestApp.waitFor(() -> test.answerBoard != null);
    DrillScreens.tapOptionsItem(test, R.id.question_type);
    assertEquals("20", ((TextView) test.currentDialogView.findViewById(R.id.text_1)).getText().toString());
    assertEquals(View.GONE, test.currentDialogView.findViewById(R.id.text_2).getVisibility());
    ((View) test.currentDialogView.findViewById(R.id.text_view_option2).getParent()).performClick();
    // After the second type option is picked, the single count of 20 splits into two shown counts,
    // 12 and 8, which add up to it.
    assertEquals("12", ((TextView) test.currentDialogView.findViewById(R.id.text_1)).getText().toString());
    assertEquals("8", ((TextView) test.currentDialogView.findViewById(R.id.text_2)).getText().toString());
    DrillScreens.withText(test.currentDialogView, test.getString(R.string.dm_close)).performClick();

    DrillScreens.tapOptionsItem(test, R.id.time_frame);
    TestApp.idle();
    // The date-range picker is the first fragment in the manager; its window is laid out before
    // its buttons are looked up by text.
    View dialog = ((androidx.fragment.app.DialogFragment) test.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
    DrillScreens.layout(dialog);
    DrillScreens.withText(dialog, "Today").performClick();
    DrillScreens.withText(dialog, "OK").performClick();
    // Choosing "Today" and confirming saves 1 under "b62".
    assertEquals(1, Prefs.getInt(test, 0, "b62"));

    test.findViewById(R.id.tv_start_game).performClick();
    TestApp.waitFor(() -> test.wordList.size() > 0);
    assertEquals(1, test.wordList.size());
    assertEquals("camel", test.wordList.get(0).second);
  }

  /** Taps the current word's letters in order. */
  private static void spell(ActivitySpellingTest test) {
    // Letters are matched by value, so a word with a repeated letter works only if a tapped tile
    // stops being VISIBLE; otherwise tile() would return the same tile again.
    String word = test.currentWord();
    for (int i = 0; i < word.length(); i++) {
      tile(test, word.charAt(i)).performClick();
    }
  }

  /**
   * Scans the board's rows in order and returns the first visible tile whose text matches the
   * letter, ignoring case; every child of a row must be a CircleCountView or the cast fails, and
   * no match throws an AssertionError that fails the test.
   */
  private static View tile(ActivitySpellingTest test, char letter) {
    for (int r = 0; r < test.questionBoard.getChildCount(); r++) {
      ViewGroup row = (ViewGroup) test.questionBoard.getChildAt(r);
      for (int i = 0; i < row.getChildCount(); i++) {
        CircleCountView tile = (CircleCountView) row.getChildAt(i);
        if (tile.getVisibility() == View.VISIBLE && tile.text.toString().equalsIgnoreCase(String.valueOf(letter))) {
          return tile;
        }
      }
    }
    throw new AssertionError("no tile " + letter);
  }
}
