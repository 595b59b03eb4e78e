/*
 * Checks where text handed to the app ends up, using DictionaryActivity and ShareActivity under
 * Robolectric. A shared sentence fills the Scan tab's adapter with word and meaning pairs. A
 * single word from ACTION_PROCESS_TEXT is passed on by ShareActivity and shown on Home. Clipboard
 * text is scanned when the copy button is pressed, and the newest history word becomes a dynamic
 * shortcut. Each test resets the app, installs the database, starts the main activity, advances
 * the main looper and then polls until the background scan or lookup has a result before
 * asserting.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.dictionary.WordPair;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Text shared into the app: one word opens on Home, a paragraph is scanned word by word. */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static DictionaryActivity start(Intent intent) throws Exception {
    return TestApp.startMain(intent);
  }

  /**
   * Builds an explicit ACTION_SEND intent of type text/plain that goes straight to
   * DictionaryActivity, so ShareActivity is not involved.
   */
  private static Intent send(String text) {
    return new Intent(Intent.ACTION_SEND).setClass(TestApp.context(), DictionaryActivity.class)
        .setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
  }

  /**
   * Returns the Scan adapter's items as "english=meaning" strings. While the fragment or its
   * adapter is still null it returns an empty list, so waitFor can poll it before the tab exists
   * without throwing.
   */
  private static List<String> scanned(DictionaryActivity main) {
    List<String> words = new ArrayList<>();
    if (main.scanFragment == null || main.scanFragment.adapter == null) {
      return words;
    }
    for (Object o : main.scanFragment.adapter.items) {
      // The adapter keeps its items as Object, and the cast expects every entry to be a WordPair.
      WordPair pair = (WordPair) o;
      words.add(pair.english + "=" + pair.meaning);
    }
    return words;
  }

  private static void waitForScan(DictionaryActivity main, int n) throws Exception {
    // Running 300 ms of main-looper time lets delayed posts fire, and waitFor then polls. The
    // check is "at least n", so for "The water in the house" with n = 2, extra entries such as
    // other words from the sentence do not break the wait.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> scanned(main).size() >= n);
  }

  @Test
  public void aSharedParagraphOpensTheScanTabWithEachWordAndItsMeaning() throws Exception {
    DictionaryActivity main = start(send("The water in the house"));
    waitForScan(main, 2);
    assertEquals(DictionaryActivity.TAB_SCAN, main.viewPager.getCurrentItem());
    List<String> words = scanned(main);
    assertTrue(words.toString(), words.contains("Water=biyo"));
    assertTrue(words.toString(), words.contains("House=guri"));

    // The row is looked up at the item's list index plus one, so "Water=biyo" at index 0 is read
    // from layout position 1.
    View row = main.scanFragment.recyclerView.getLayoutManager().findViewByPosition(words.indexOf("Water=biyo") + 1);
    row.findViewById(com.bddroid.android.somali.R.id.share).performClick();
    // The share button starts a chooser. The actual ACTION_SEND is inside the chooser's
    // EXTRA_INTENT, and its text joins word and meaning with " - ".
    Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
    Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("Water - biyo", shared.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void processTextOfOneWordOpensItOnHome() throws Exception {
    Prefs.putInt(TestApp.context(), 1, "b42"); // shared text goes straight to the main screen
    // The text "water," ends in a comma, so expecting "Water" on Home means the punctuation was
    // dropped and the headword capitalised on the way.
    Intent process = new Intent(Intent.ACTION_PROCESS_TEXT).setClass(TestApp.context(), ShareActivity.class)
        .setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "water,");
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class, process).setup().get();
    // ShareActivity finishes during setup and only passes the text on. The intent it started is
    // handed to startMain by hand so the main screen really opens.
    assertTrue(share.isFinishing());
    Intent open = Shadows.shadowOf(share).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), open.getComponent().getClassName());
    DictionaryActivity main = start(open);
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    // The lookup finishes after the activity starts, so the test waits for Home's current word
    // before asserting the tab.
    TestApp.waitFor(() -> "Water".equals(main.homeFragment.adapter.getCurrentWordText()));
    assertEquals("Water", main.homeFragment.adapter.getCurrentWordText());
    assertEquals(DictionaryActivity.TAB_HOME, main.viewPager.getCurrentItem());
  }

  @Test
  public void copiedTextIsScannedFromTheScanTab() throws Exception {
    ClipboardManager clip = (ClipboardManager) TestApp.context().getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip is placed before the main screen starts, so the copy button on the Scan tab finds
    // text when the tab opens.
    clip.setPrimaryClip(ClipData.newPlainText("t", "book and water"));
    DictionaryActivity main = start(new Intent(TestApp.context(), DictionaryActivity.class));
    View copy = openScanTab(main);
    assertEquals(View.VISIBLE, copy.getVisibility());
    copy.performClick();
    waitForScan(main, 2);
    List<String> words = scanned(main);
    assertTrue(words.toString(), words.contains("Book=buug"));
    assertTrue(words.toString(), words.contains("Water=biyo"));
  }

  /** Opens the Scan tab and returns its "scan copied text" button. */
  private static View openScanTab(DictionaryActivity main) throws Exception {
    main.viewPager.setCurrentItem(DictionaryActivity.TAB_SCAN);
    // The Scan fragment may not exist right after the page switch, so the wait must come before
    // contentView is read.
    TestApp.waitFor(() -> main.scanFragment != null);
    View copy = main.scanFragment.contentView.findViewById(com.bddroid.android.somali.R.id.copy_text);
    assertNotNull(copy);
    return copy;
  }

  @Test
  public void theScanCopiedTextButtonStaysHiddenWithNothingCopied() throws Exception {
    DictionaryActivity main = start(new Intent(TestApp.context(), DictionaryActivity.class));
    // Nothing was put on the clipboard here, and the button is GONE rather than merely invisible.
    assertEquals(View.GONE, openScanTab(main).getVisibility());
  }

  @Test
  public void theLastWordShortcutOpensTheNewestHistoryWord() throws Exception {
    // Sharing a single word opens it on Home and adds it to history. The test then expects exactly
    // one dynamic shortcut.
    DictionaryActivity main = start(send("house"));
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> "House".equals(main.homeFragment.adapter.getCurrentWordText()));
    List<androidx.core.content.pm.ShortcutInfoCompat> shortcuts =
        androidx.core.content.pm.ShortcutManagerCompat.getDynamicShortcuts(main);
    assertEquals(1, shortcuts.size());
    Intent shortcut = shortcuts.get(0).getIntent();
    ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shortcut).setup().get();
    // The shortcut's intent is replayed through ShareActivity, and the forward may be posted
    // later, hence the poll. The forwarded intent must reach DictionaryActivity carrying "House"
    // as EXTRA_TEXT.
    TestApp.waitFor(() -> Shadows.shadowOf(share).peekNextStartedActivity() != null);
    Intent open = Shadows.shadowOf(share).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("House", open.getStringExtra(Intent.EXTRA_TEXT));
  }
}
