/*
 * Drives the pronunciation drill through Robolectric's speech recognizer shadow. Each test opens
 * the drill from the fan menu, waits for its word list to load, taps the mic and then fires
 * recognizer callbacks by hand. Scoring is read straight from the activity's fields (score, combo,
 * health, roundPoints) and checked against the views that show them. The second test then empties
 * the word list to reach the source-choice dialog, and checks the source it stores in Prefs under
 * "a24". Recording permission is granted in setUp, before any screen opens.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dictionary.WordPair;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/** The pronunciation test from the fan menu's "Prontest" item: the word shown, the mic heard, the answer scored. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ProntestTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
  }

  @Test
  public void aRightWordScoresTheRoundsPointsAndWrongGuessesCostPointsAndHealth() throws Exception {
    ActivityProntest test = DrillScreens.openFromFanMenu(1, 3, ActivityProntest.class);
    // The word list fills in after the screen opens, so the test waits until it holds words and
    // the first one is current before reading it.
    TestApp.waitFor(() -> test.words != null && !test.words.isEmpty() && test.currentIndex == 0);
    WordPair first = (WordPair) test.words.get(0);
    assertEquals(first.english, text(test, R.id.word));
    assertEquals(first.meaning, text(test, R.id.meaning));

    test.findViewById(R.id.tap).performClick();
    // The shadow records the intent handed to startListening, so a non-null intent proves the tap
    // started listening; the shadow also lets the test fire the listener's callbacks.
    ShadowSpeechRecognizer mic = Shadow.extract(test.speechRecognizer);
    assertNotNull(mic.getLastRecognizerIntent());
    mic.triggerOnReadyForSpeech(new Bundle());
    // Read before answering, because the score must equal the points of the round that was
    // answered, not those of the next round.
    int points = test.roundPoints;
    // The answer is lowercased while the shown word may not be, so the match must ignore case.
    mic.triggerOnResults(results(first.english.toLowerCase()));
    TestApp.idle();
    assertEquals(points, test.score);
    assertEquals(1, test.combo);
    assertEquals(String.valueOf(points), text(test, R.id.total));
    // A right answer moves on: the shown word is now the one at the new currentIndex.
    assertEquals(((WordPair) test.words.get(test.currentIndex)).english, text(test, R.id.word));

    test.findViewById(R.id.tap).performClick();
    mic.triggerOnReadyForSpeech(new Bundle());
    // Five wrong candidates. The assertions pin the cost at 75 points taken from the earlier
    // score, a reset combo and one heart fewer, with the life row holding one child per heart.
    mic.triggerOnResults(results("aa", "bb", "cc", "dd", "ee"));
    TestApp.idle();
    assertEquals(points - 75, test.score);
    assertEquals(0, test.combo);
    assertEquals(9, test.health);
    assertEquals(9, ((ViewGroup) test.findViewById(R.id.life)).getChildCount());
  }

  @Test
  public void noMatchCostsTenPointsAndAnEmptySourceAsksForAnother() throws Exception {
    ActivityProntest test = DrillScreens.openFromFanMenu(1, 3, ActivityProntest.class);
    TestApp.waitFor(() -> test.words != null && !test.words.isEmpty() && test.currentIndex == 0);
    test.findViewById(R.id.tap).performClick();
    ShadowSpeechRecognizer mic = Shadow.extract(test.speechRecognizer);
    mic.triggerOnReadyForSpeech(new Bundle());
    // A no-match error takes ten points from a score of zero but, unlike a wrong guess, leaves
    // health at 10.
    mic.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
    TestApp.idle();
    assertEquals(-10, test.score);
    assertEquals(10, test.health);

    // With the list emptied, the next tap shows the toast and the source dialog instead of
    // listening.
    test.words.clear();
    test.findViewById(R.id.tap).performClick();
    assertEquals("No word in the list, Please change word source", ShadowToast.getTextOfLatestToast());
    assertNotNull(test.dialogView.findViewById(R.id.cb_option1));
    ((View) DrillScreens.withText(test.dialogView, "Favorite words").getParent()).performClick();
    assertEquals(2, Prefs.getInt(test, 0, "a24")); // ProntestUpdater reads 2 as wn_lwp_new
  }

  /**
   * Packs the candidates, in the given order, under RESULTS_RECOGNITION, the key onResults
   * listeners read them from.
   */
  private static Bundle results(String... words) {
    Bundle bundle = new Bundle();
    bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
    return bundle;
  }

  private static String text(ActivityProntest test, int id) {
    return ((TextView) test.findViewById(id)).getText().toString();
  }
}
