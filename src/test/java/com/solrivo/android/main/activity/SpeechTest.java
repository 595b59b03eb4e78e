/*
 * Exercises the main screen's speech features under Robolectric. The voice button's recognizer
 * request is answered with a made-up result list, and both TextToSpeech engines are marked ready
 * by calling their init listeners directly. Each engine's shadow is then read to see what it was
 * asked to say. The tests cover four cases: one heard word looked up on Home, several heard words
 * chosen from a dialog, a word followed by its meaning on the second engine, and the Scan list
 * read in a loop until the speaker is tapped again.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bddroid.android.somali.R;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Speech: the two engines chained, reading a list aloud, and voice search. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static DictionaryActivity start(Intent intent) throws Exception {
    DictionaryActivity main = TestApp.startMain(intent);
    // the speech engines report that they are ready
    Shadows.shadowOf(main.primaryTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    // Both listeners are fired because one test reads the meaning back from secondaryTts, not only
    // from primaryTts.
    Shadows.shadowOf(main.secondaryTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    return main;
  }

  private static DictionaryActivity start() throws Exception {
    return start(new Intent(TestApp.context(), DictionaryActivity.class));
  }

  private static void waitForWord(DictionaryActivity main, String word) throws Exception {
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // Home shows the capitalised headword, so callers pass "Water" when the heard text was
    // "water".
    TestApp.waitFor(() -> word.equals(main.homeFragment.adapter.getCurrentWordText()));
    assertEquals(word, main.homeFragment.adapter.getCurrentWordText());
  }

  /** The user speaks into the recognizer that the voice button opened; it hears these results. */
  private static void speak(DictionaryActivity main, String... heard) {
    main.findViewById(R.id.voice_input).performClick();
    ShadowActivity shadow = Shadows.shadowOf(main);
    // The click must have started an activity for result. The test checks that it is a
    // speech-recognition request, then answers that same request with RESULT_OK and the heard
    // strings in EXTRA_RESULTS.
    ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
    assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
    Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
        new ArrayList<>(Arrays.asList(heard)));
    shadow.receiveResult(request.intent, Activity.RESULT_OK, result);
  }

  @Test
  public void oneHeardWordIsLookedUpOnHome() throws Exception {
    DictionaryActivity main = start();
    speak(main, "water");
    waitForWord(main, "Water");
  }

  @Test
  public void severalHeardWordsOfferAChoiceAndThePickedOneIsLookedUp() throws Exception {
    DictionaryActivity main = start();
    speak(main, "book", "house");
    TestApp.idle();
    // With more than one result a choice dialog appears as a DialogFragment. The loop keeps the
    // last DialogFragment found among the fragments.
    DialogFragment choice = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof DialogFragment) {
        choice = (DialogFragment) f;
      }
    }
    assertNotNull(choice);
    Dialog dialog = (Dialog) choice.getDialog();
    // The dialog's list is found by walking the window's decor view, not by id.
    ListView list = findList(dialog.getWindow().getDecorView());
    assertEquals(2, list.getAdapter().getCount());
    ((CompoundButton) list.getAdapter().getView(1, null, list)).setChecked(true);
    dialog.findViewById(Dialog.ACTION_POSITIVE).performClick();
    waitForWord(main, "House");
  }

  private static ListView findList(View view) {
    // Searches depth-first in child order and returns the first ListView found, or null if the
    // tree has none.
    if (view instanceof ListView) {
      return (ListView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ListView found = findList(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void withTheMeaningSettingOnTheWordIsSpokenThenItsMeaningOnTheSecondEngine() throws Exception {
    // With "b4" set to true, tapping a word's volume icon is expected to say the word on
    // primaryTts and then its meaning on secondaryTts.
    Prefs.putBoolean(TestApp.context(), "b4", true);
    DictionaryActivity main = start();
    speak(main, "book");
    waitForWord(main, "Book");
    RecyclerView list = main.homeFragment.recyclerView;
    // The recycler has no size in a test, so it is measured and laid out at 1080 by 1920 to create
    // view holders. Adapter position 1 holds the looked-up word.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_volume).performClick();
    TestApp.idle();
    assertEquals("Book", Shadows.shadowOf(main.primaryTts).getLastSpokenText());
    assertEquals("buug", Shadows.shadowOf(main.secondaryTts).getLastSpokenText());
  }

  @Test
  public void theSpeakerReadsTheScannedWordsOverAndOverUntilTappedAgain() throws Exception {
    DictionaryActivity main = start(new Intent(Intent.ACTION_SEND).setClass(TestApp.context(), DictionaryActivity.class)
        .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "water house"));
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // The shared text "water house" opens the Scan tab, and the wait ends once both words are in
    // its adapter.
    TestApp.waitFor(() -> main.scanFragment != null && main.scanFragment.adapter.items.size() == 2);
    assertEquals(DictionaryActivity.TAB_SCAN, main.viewPager.getCurrentItem());
    View speaker = main.findViewById(R.id.iv_speak);
    speaker.performClick();
    // each finished word starts the next one, and after the last the list starts again
    for (int i = 0; i < 100 && Shadows.shadowOf(main.primaryTts).getSpokenTextList().size() < 3; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
    }
    assertTrue(main.speaking);
    assertEquals(Arrays.asList("Water", "House", "Water"), Shadows.shadowOf(main.primaryTts).getSpokenTextList());

    // A second tap stops the loop, clears speaking and ends with a closing phrase on primaryTts.
    speaker.performClick();
    TestApp.idle();
    assertFalse(main.speaking);
    assertEquals("Thank you for listening", Shadows.shadowOf(main.primaryTts).getLastSpokenText());
  }
}
