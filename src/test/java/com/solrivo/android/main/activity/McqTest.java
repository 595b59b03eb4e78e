/*
 * Tests of the MCQ screen opened from the main screen's menu through DrillScreens: the question
 * source and count, the countdown, ticking options, the result sheet and the home-screen shortcut.
 * Each test resets the app and installs the database. After each test, tearDown closes the screens
 * still open so that the countdown timer stops before the next test begins. Questions are read
 * only once mcq.state reaches 2.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.Selection;
import app.dictionary.Token;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The MCQ test from the main screen's menu: questions from the chosen source, countdown, ticks, result, shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class McqTest {
  /**
   * Five history words, fewer than the 10 questions asked for, so the quiz is cut to five
   * questions and a toast says so.
   */
  private static final List<String> HISTORY = Arrays.asList("Camel", "Lion", "Mother", "Water", "Milk");

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @After
  public void tearDown() {
    // Closing the screens stops the MCQ screen's timer; left running, its ticks would reach the
    // main thread during the next test.
    TestApp.closeScreens();
  }

  @Test
  public void historyQuestionsCountDownRecordAWrongPickAndScoreTheRightOne() throws Exception {
    // The history table is emptied and refilled with just these words, each with ins_time 1, so a
    // later change to that column can be detected.
    DrillScreens.db().execSQL("delete from wn_history_new");
    for (String word : HISTORY) {
      DrillScreens.db().execSQL("insert into wn_history_new (word, b_meaning, ins_time) values (?, '', 1)", new Object[] {word});
    }
    MCQActivity mcq = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_mcq), MCQActivity.class);
    TestApp.waitFor(() -> mcq.state == 2);
    // the default source is the log view, which holds fewer than the default 20 words
    assertEquals("Log View has not enough words to generate 20 questions", ShadowToast.getTextOfLatestToast());
    DrillScreens.tapOptionsItem(mcq, R.id.question_source);
    ((View) DrillScreens.withText(mcq.soughtView, "History words").getParent()).performClick();
    DrillScreens.tapOptionsItem(mcq, R.id.number_of_question);
    // Picking the count tagged "1" stores 1 under k107, and k51 then holds 10, the count the toast
    // below names.
    mcq.soughtView.findViewWithTag("1").performClick();
    assertEquals(1, Prefs.getInt(mcq, 0, "k107"));
    assertEquals(10, Prefs.getInt(mcq, 0, "k51"));
    DrillScreens.withText(mcq.findViewById(R.id.all_item), "Result").performClick();
    // Result and then Try again build the quiz anew from the History source.
    DrillScreens.withText(mcq.resultView, mcq.getString(R.string.dm_try_again)).performClick();
    TestApp.waitFor(() -> mcq.state == 2 && mcq.mcqAdapter.items.size() == 5);
    List<Selection> questions = mcq.mcqAdapter.items;
    List<String> titles = new ArrayList<>();
    for (Selection question : questions) {
      titles.add(question.title);
    }
    assertEquals(new HashSet<>(HISTORY), new HashSet<>(titles));
    assertEquals("History has not enough words to generate 10 questions", ShadowToast.getTextOfLatestToast());
    assertEquals("Marks 5", mcq.marksView.getText().toString());
    // With five questions the header shows 5 marks and a 05:00 countdown.
    assertEquals("05:00", mcq.timeRemainingView.getText().toString());

    TestApp.waitFor(() -> mcq.elapsedSeconds >= 1);
    assertTrue(mcq.elapsedSeconds >= 1);
    // Once a second has passed, the countdown text has dropped into the 04:5x range.
    assertTrue(mcq.timeRemainingView.getText().toString().startsWith("04:5"));

    Selection first = questions.get(0);
    // Picks the option one past the answer, wrapping modulo 4, which is a wrong pick. It is still
    // marked selected, and the word's ins_time in the history table rises above 1.
    option(mcq, 0, (first.indices[0] + 1) % 4).performClick();
    assertTrue(((Token) first.tokens.get((first.indices[0] + 1) % 4)).selected);
    assertEquals(1, DrillScreens.count("select count(*) from wn_history_new where word=? and ins_time>1", first.title));
    Selection second = questions.get(1);
    // The correct pick on question two makes the score 1 out of 5.
    option(mcq, 1, second.indices[0]).performClick();

    DrillScreens.withText(mcq.findViewById(R.id.all_item), "Result").performClick();
    assertEquals("Your score is 1", ((TextView) mcq.resultView.findViewById(R.id.tv_score)).getText().toString());
    assertEquals("Total question was 5", ((TextView) mcq.resultView.findViewById(R.id.tv_number_of_question)).getText().toString());
  }

  @Test
  public void theMenuCreatesAndRemovesTheShortcut() throws Exception {
    MCQActivity mcq = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_mcq), MCQActivity.class);
    TestApp.waitFor(() -> mcq.state == 2);
    ShortcutManager shortcuts = mcq.getSystemService(ShortcutManager.class);
    DrillScreens.tapOptionsItem(mcq, R.id.create_shortcut);
    // Create adds exactly one dynamic shortcut, pointing at MCQActivity, and stores false under
    // b70; remove clears the shortcut and stores true.
    assertEquals(1, shortcuts.getDynamicShortcuts().size());
    assertEquals(MCQActivity.class.getName(), shortcuts.getDynamicShortcuts().get(0).getIntent().getComponent().getClassName());
    assertFalse(Prefs.getBoolean(mcq, "b70", true));
    DrillScreens.tapOptionsItem(mcq, R.id.remove_shortcut);
    assertEquals(0, shortcuts.getDynamicShortcuts().size());
    assertTrue(Prefs.getBoolean(mcq, "b70", false));
  }

  @Test
  public void whenTimeRunsOutTheResultSheetOpensAndNoMorePicksAreTaken() throws Exception {
    Prefs.putInt(TestApp.context(), 10, "k51");
    MCQActivity mcq = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_mcq), MCQActivity.class);
    TestApp.waitFor(() -> mcq.state == 2);
    Selection first = (Selection) mcq.mcqAdapter.items.get(0);
    option(mcq, 0, (first.indices[0] + 1) % 4).performClick();
    // After a wrong pick, the right option is refused with a toast and stays unselected.
    option(mcq, 0, first.indices[0]).performClick();
    assertEquals("Already a wrong answer selected", ShadowToast.getTextOfLatestToast());
    assertFalse(((Token) first.tokens.get(first.indices[0])).selected);

    // Setting the elapsed seconds to the full duration ends the quiz once the timer next runs. The
    // answers then show, the result sheet reports the time as finished with a score of 0, and
    // later picks are refused.
    mcq.elapsedSeconds = mcq.durationMinutes * 60;
    TestApp.waitFor(() -> mcq.mcqAdapter.showAnswers);
    assertTrue(mcq.mcqAdapter.showAnswers);
    assertEquals("Your time is finished", ((TextView) mcq.resultView.findViewById(R.id.tv_time_remaining)).getText().toString());
    assertEquals("Your score is 0", ((TextView) mcq.resultView.findViewById(R.id.tv_score)).getText().toString());
    option(mcq, 1, 0).performClick();
    assertEquals("Sorry, your time is finished", ShadowToast.getTextOfLatestToast());
    assertFalse(((Token) ((Selection) mcq.mcqAdapter.items.get(1)).tokens.get(0)).selected);
  }

  /** The option row of a question (list row 0 is the header). */
  private static View option(MCQActivity mcq, int question, int option) {
    // Lays the screen out, scrolls to the question's row and lays it out again so that the
    // scrolled row is bound. It then returns one of its four option rows, indexed 0 to 3.
    DrillScreens.layout(mcq);
    RecyclerView list = mcq.findViewById(R.id.listview);
    list.scrollToPosition(question + 1);
    DrillScreens.layout(mcq);
    int[] rows = {R.id.mcq_linear1, R.id.mcq_linear2, R.id.mcq_linear3, R.id.mcq_linear4};
    return list.findViewHolderForAdapterPosition(question + 1).itemView.findViewById(rows[option]);
  }
}
