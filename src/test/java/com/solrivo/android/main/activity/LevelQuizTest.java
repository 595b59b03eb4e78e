/*
 * Drives the level quiz opened from the main screen's menu. Questions come from Prefs.words, while
 * preferences hold the current row (b65), the completed levels (b67), a per-level progress string
 * (b66) and an all-done flag (b68). One test plays a wrong answer and ten right ones through to
 * level 2; the other starts with every level done and resets back to level 1.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The level quiz from the main screen's menu: four options, the answer shown, the next level unlocked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class LevelQuizTest {
  /**
   * Option buttons in on-screen order, so a 0-based option index selects its button.
   */
  private static final int[] OPTIONS = {R.id.id_level_game_option_1, R.id.id_level_game_option_2,
      R.id.id_level_game_option_3, R.id.id_level_game_option_4};

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void aWrongPickShowsTheAnswerAndTenRightOnesUnlockLevelTwo() throws Exception {
    QuizActivity quiz = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_quiz), QuizActivity.class);
    assertEquals(View.VISIBLE, quiz.initialLayout.getVisibility());
    assertEquals("You are now on level 1 of 116", quiz.initialLevelTitle.getText().toString());
    quiz.findViewById(R.id.initial_yes).performClick();
    assertEquals(Prefs.words[0][0], quiz.levelQuestionView.getText().toString());

    // Column 5 is the 1-based number of the right option, and column right holds its text. right %
    // 4 always picks another button: 4 gives index 0 and 1 gives index 1, while the right one is
    // at right - 1.
    int right = Integer.parseInt(Prefs.words[0][5]);
    quiz.findViewById(OPTIONS[right % 4]).performClick();
    assertEquals(View.VISIBLE, quiz.wrongTitleView.getVisibility());
    assertEquals(Prefs.words[0][right], quiz.answerView.getText().toString());
    // The default passed here equals the expected value, so this also passes if b66 was never
    // written.
    assertEquals("00000000000000000000", Prefs.getString(quiz, "b66", "00000000000000000000"));

    for (int n = 0; n < 10; n++) {
      quiz.findViewById(R.id.nextQuestion).performClick();
      // b65 is the row of Prefs.words now being asked.
      int index = Prefs.getInt(quiz, 0, "b65");
      assertEquals(Prefs.words[index][0], quiz.levelQuestionView.getText().toString());
      // Column 5 minus one is the right button's index.
      quiz.findViewById(OPTIONS[Integer.parseInt(Prefs.words[index][5]) - 1]).performClick();
      assertEquals(View.VISIBLE, quiz.correctTitleView.getVisibility());
    }
    assertEquals("Congratulation you have completed this level", quiz.remainingView.getText().toString());
    quiz.findViewById(R.id.nextQuestion).performClick();
    // Moving on from a finished level increases b67 to 1, and the intro then shows level b67 + 1.
    assertEquals(1, Prefs.getInt(quiz, 0, "b67"));
    assertEquals("You are now on level 2 of 116", quiz.initialLevelTitle.getText().toString());
  }

  @Test
  public void allLevelsDoneShowsTheFinalScreenAndResetStartsAgainAtLevelOne() throws Exception {
    // b68 set with b67 at 116 puts the quiz on its final screen.
    Prefs.putBoolean(TestApp.context(), "b68", true);
    Prefs.putInt(TestApp.context(), 116, "b67");
    QuizActivity quiz = DrillScreens.open(main -> DrillScreens.tapSettingsItem(main, R.id.id_quiz), QuizActivity.class);
    assertEquals(View.VISIBLE, quiz.completeLayout.getVisibility());
    assertEquals(View.INVISIBLE, quiz.questionLayout.getVisibility());

    // The yes button resets the quiz to level 1 and clears b68.
    quiz.yesButton.performClick();
    assertEquals(View.VISIBLE, quiz.initialLayout.getVisibility());
    assertEquals("You are now on level 1 of 116", quiz.initialLevelTitle.getText().toString());
    assertEquals(false, Prefs.getBoolean(quiz, "b68", false));
  }
}
