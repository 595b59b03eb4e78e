/*
 * Tests instant scanning. Copied text reaches DictionaryService, which starts ShareActivity with
 * type "scanning". The activity's InstantScanOverlay then shows the meanings, speaks the word,
 * opens the details dialog, walks the search history and suggests words. copy() turns the feature
 * on, creates the service and sets the clipboard, then calls the service's clipboard listener
 * directly. The second test shows that nothing is started while the main screen is in front.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.dictionary.WordPair;
import app.dictionary.popup.InstantScanOverlay;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.service.DictionaryService;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Instant scanning: copied text opens the scan overlay with its meanings. */
@RunWith(RobolectricTestRunner.class)
public class InstantScanTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static DictionaryService copy(String text) {
    Context context = TestApp.context();
    Prefs.putBoolean(context, "k67", true); // instant scanning on
    // The service is created before the clip is set, so the listener called below belongs to this
    // instance.
    DictionaryService service = Robolectric.buildService(DictionaryService.class).create().get();
    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("t", text));
    // the clipboard tells its listener (registered by the service below API 29)
    service.clipboardListener.onPrimaryClipChanged();
    return service;
  }

  @Test
  public void copiedTextOpensTheOverlayWithItsMeaningAndSuggestsWordsAndBackClosesIt() throws Exception {
    DictionaryService service = copy("house");
    // The service itself starts ShareActivity, and the started intent is read from the service's
    // shadow.
    Intent scan = Shadows.shadowOf(service).getNextStartedActivity();
    assertNotNull(scan);
    assertEquals(ShareActivity.class.getName(), scan.getComponent().getClassName());
    assertEquals("scanning", scan.getType());

    // setup() runs the scan intent through create, start and resume, which is when the overlay is
    // added.
    ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, scan).setup();
    ShareActivity share = controller.get();
    InstantScanOverlay overlay = share.shareHelper;
    // The lookup is asynchronous; the first result is the scanned word with its meaning.
    TestApp.waitFor(() -> overlay.searchManager.items.size() > 0);
    WordPair first = (WordPair) overlay.searchManager.items.get(0);
    assertEquals("House", first.english);
    assertEquals("guri", first.meaning);
    // The overlay's root is attached to the window while the activity lives; the end of the test
    // checks that it is detached after destroy.
    assertTrue(overlay.rootView.isAttachedToWindow());
    TestApp.waitFor(() -> overlay.partsOfSpeechView.getText().toString().contains("guri"));
    assertTrue(overlay.partsOfSpeechView.getText().toString().contains("guri"));
    TestApp.waitFor(() -> overlay.paragraphView.getText().length() > 0);
    assertEquals("a building where people live", overlay.paragraphView.getText().toString());

    // The text-to-speech engine is created later than the overlay, so the test waits for it before
    // tapping speak.
    TestApp.waitFor(() -> share.primaryTts != null);
    overlay.rootView.findViewById(R.id.volume_up).performClick();
    assertEquals("House", Shadows.shadowOf(share.primaryTts).getLastSpokenText());

    // with one result the expand button opens the word's full-screen dialog
    overlay.rootView.findViewById(R.id.expand).performClick();
    androidx.recyclerview.widget.RecyclerView details = share.sheetView.findViewById(R.id.recycler_view);
    TestApp.waitFor(() -> details.getAdapter() != null);
    assertTrue(share.bottomSheetDialog.isShowing());
    assertEquals("House", ((adapter.WordListAdapter3) details.getAdapter()).getCurrentWordText());
    share.sheetView.findViewById(R.id.cross_view).performClick();

    // the arrows walk the search history, which the overlay loads when the main screen has not run
    java.util.List history = (java.util.List) com.solrivo.android.main.utility.MultiModeHolder.getInstance().items;
    // Twenty-one entries: the scanned word first, followed by the log's newest entries.
    TestApp.waitFor(() -> history.size() == 21);
    assertEquals("House", history.get(0)); // the scanned word comes first, then the newest of the log
    // The left arrow moves to the next history entry, and its lookup replaces the overlay's
    // results.
    overlay.rootView.findViewById(R.id.left).performClick();
    TestApp.waitFor(() -> "Friend".equals(((WordPair) overlay.searchManager.items.get(0)).english));
    assertEquals("Friend", ((WordPair) overlay.searchManager.items.get(0)).english);

    overlay.searchInput.setText("wat");
    // Typing three letters fills the suggestion adapter asynchronously; the first suggestion is
    // Water.
    TestApp.waitFor(() -> overlay.suggestionAdapter.getCount() > 0);
    assertEquals("Water", overlay.suggestionAdapter.getItem(0));

    share.onBackPressed();
    assertTrue(share.isFinishing());
    // Driving the lifecycle to destroy and then idling lets the overlay's removal run before the
    // attachment check.
    controller.pause().stop().destroy();
    TestApp.idle();
    assertFalse(overlay.rootView.isAttachedToWindow());
  }

  @Test
  public void noOverlayWhileOneOfTheAppsScreensIsInFront() throws Exception {
    TestApp.startMain(null);
    // With the main screen started first, copying starts no activity.
    assertNull(Shadows.shadowOf(copy("house")).getNextStartedActivity());
  }
}
