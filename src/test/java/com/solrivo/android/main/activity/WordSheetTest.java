/*
 * Drives DictionaryActivity under Robolectric with a word of the day stored in preferences, opens
 * the bottom sheet from that card's Copy button, then works the sheet's buttons. Each test first
 * resets app state and installs the database, so the favourites table starts without the word. The
 * speech test fires both TextToSpeech init listeners by hand before any click, so the activity
 * sees both engines ready. The star test reads the favourites table directly to check each click's
 * write, and waits on view visibility instead of asserting straight after a click.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The word sheet: speak the word, the meaning or both; star the word; search it. */
@RunWith(RobolectricTestRunner.class)
public class WordSheetTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static DictionaryActivity start() throws Exception {
    // The explicit intent makes the main screen start as a launch straight into
    // DictionaryActivity, with TestApp doing the Robolectric setup.
    return TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
  }

  private static View sheet(DictionaryActivity main, int id) {
    // Only valid once the sheet has been opened; before that bottomSheetDialog may be null and
    // this throws.
    return main.bottomSheetDialog.findViewById(id);
  }

  /** The speak button of row i of the sheet: 0 word, 1 meaning, 2 both. */
  private static View speakRow(DictionaryActivity main, int i) {
    RecyclerView list = (RecyclerView) sheet(main, R.id.rv);
    // The RecyclerView binds no view holders until it is measured and laid out, so without this
    // findViewHolderForAdapterPosition returns null and the cast below throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    // Child 1 of each row's item view is taken as its speak button, so a row layout that moves
    // that child breaks every speech assertion.
    return ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(1);
  }

  private static int favourites(String word) {
    // Counts matching rows in wn_lwp_new, the table the sheet's star writes to, through the same
    // database the app opens.
    Cursor c = ((SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database)
        .rawQuery("select count(*) from wn_lwp_new where word=?", new String[] {word});
    // count(*) always yields one row, so the 0 fallback only covers a cursor that cannot move.
    int n = c.moveToFirst() ? c.getInt(0) : 0;
    c.close();
    return n;
  }

  private static void wordOfTheDay() {
    Context context = TestApp.context();
    // The word and its meaning go under k44 and k45, with the current time under b37; the
    // assertions below expect the sheet opened from the home card to carry exactly this pair.
    Prefs.putString(context, "k44", "Peace");
    Prefs.putString(context, "k45", "nabad");
    Prefs.putLong(context, "b37", System.currentTimeMillis());
  }

  @Test
  public void theSheetSpeaksTheWordTheMeaningAndBothOneAfterTheOther() throws Exception {
    wordOfTheDay();
    DictionaryActivity main = start();
    DrillScreens.homeCard(main, 1001).findViewById(R.id.detais2).performClick(); // the word-of-day card's Copy
    // the speech engines report that they are ready
    Shadows.shadowOf(main.primaryTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    Shadows.shadowOf(main.secondaryTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    // Row 0 speaks the word on the primary engine.
    speakRow(main, 0).performClick();
    // Speech is handed to the engine through posted work, so the looper must run before the last
    // spoken text is read.
    TestApp.idle();
    assertEquals("Peace", Shadows.shadowOf(main.primaryTts).getLastSpokenText());
    speakRow(main, 1).performClick();
    TestApp.idle();
    assertEquals("nabad", Shadows.shadowOf(main.secondaryTts).getLastSpokenText());

    // Both shadows are cleared so the "both" row can only pass by speaking again, not on text left
    // from rows 0 and 1.
    Shadows.shadowOf(main.secondaryTts).clearLastSpokenText();
    Shadows.shadowOf(main.primaryTts).clearLastSpokenText();
    speakRow(main, 2).performClick();
    TestApp.idle();
    // the word on the first engine, then its meaning on the second
    assertEquals("Peace", Shadows.shadowOf(main.primaryTts).getLastSpokenText());
    assertEquals("nabad", Shadows.shadowOf(main.secondaryTts).getLastSpokenText());
  }

  @Test
  public void theSheetStarsAndUnstarsTheWordAndItsSearchOpensTheWordOnHome() throws Exception {
    wordOfTheDay();
    DictionaryActivity main = start();
    DrillScreens.homeCard(main, 1001).findViewById(R.id.detais2).performClick(); // the word-of-day card's Copy
    // The add and remove buttons are set after the sheet opens, so the test waits for add to show
    // before checking the pair.
    TestApp.waitFor(() -> sheet(main, R.id.add).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, sheet(main, R.id.add).getVisibility());
    assertEquals(View.GONE, sheet(main, R.id.remove).getVisibility());

    // Starring inserts one row for the word and swaps add for remove; unstarring below deletes it
    // and swaps them back.
    sheet(main, R.id.add).performClick();
    TestApp.waitFor(() -> sheet(main, R.id.remove).getVisibility() == View.VISIBLE);
    assertEquals(1, favourites("Peace"));
    assertEquals(View.GONE, sheet(main, R.id.add).getVisibility());
    assertEquals(View.VISIBLE, sheet(main, R.id.remove).getVisibility());

    sheet(main, R.id.remove).performClick();
    TestApp.waitFor(() -> sheet(main, R.id.add).getVisibility() == View.VISIBLE);
    assertEquals(0, favourites("Peace"));
    assertEquals(View.VISIBLE, sheet(main, R.id.add).getVisibility());

    sheet(main, R.id.search).performClick();
    // Advancing the clock 300 ms lets delayed work from the search click run before waiting on the
    // home list.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> "Peace".equals(main.homeFragment.adapter.getCurrentWordText()));
    assertEquals("Peace", main.homeFragment.adapter.getCurrentWordText());
    // The sheet is either gone entirely or no longer showing once search has moved the home screen
    // to the word.
    assertTrue(main.bottomSheetDialog == null || !main.bottomSheetDialog.isShowing());
  }
}
