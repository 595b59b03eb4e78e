/*
 * Drives DictionaryActivity under Robolectric through its toolbar search, tab pager, suggestion
 * popup and the shown word's meaning row, and checks both what the screen shows and the rows
 * written to the dictionary database. Each test starts from TestApp.reset and a freshly installed
 * database, then starts the activity. It submits text with search, lets the delayed lookup land
 * with waitForWord, and calls meaningRow or shareRow to force a layout so RecyclerView holders
 * exist before their buttons are clicked. count queries the same database handle the app writes,
 * so favourites and history can be checked as table rows.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.fragment.HomeFragment;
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

/** The main screen: toolbar search, tabs, looking a word up and the actions on the shown word. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenSearchTest {
  @Before
  public void setUp() throws Exception {
    // Reset comes before the database install, and every test relies on both having run before its
    // first start call.
    TestApp.reset();
    TestApp.installDatabase();
  }

  /**
   * Both start overloads go through TestApp.startMain; the Intent form also replays a restart
   * Intent captured from a finishing activity.
   */
  private static DictionaryActivity start(Intent intent) throws Exception {
    return TestApp.startMain(intent);
  }

  private static DictionaryActivity start() throws Exception {
    return start(new Intent(TestApp.context(), DictionaryActivity.class));
  }

  /**
   * Submits text the way a user would: it opens the box through the toolbar icon, fills it, fires
   * the IME search action, then drains the main looper. The lookup is still pending when this
   * returns, so callers follow it with waitForWord or an explicit idleFor.
   */
  static void search(DictionaryActivity main, String text) throws Exception {
    Thread.sleep(1000); // the search box ignores a second submit within one second
    main.findViewById(R.id.search).performClick(); // the toolbar's search icon
    main.searchText.setText(text);
    main.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    TestApp.idle();
  }

  private static String shownWord(DictionaryActivity main) {
    // Reads the word the home adapter currently shows; the empty-submit test relies on this being
    // null before any lookup has completed.
    return main.homeFragment.adapter.getCurrentWordText();
  }

  /**
   * Advances the fake clock by 300 ms, past the delay, then polls until the shown word matches; if
   * the wait gives up, the final assertEquals reports the word actually shown.
   */
  static void waitForWord(DictionaryActivity main, String word) throws Exception {
    // the main screen runs a submitted search 200 ms later
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> word.equals(shownWord(main)));
    assertEquals(word, shownWord(main));
  }

  /**
   * Runs a count query with one bound argument on the app's own database handle and closes the
   * cursor before returning.
   */
  private static int count(String sql, String arg) {
    Cursor c = ((SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database).rawQuery(sql, new String[] {arg});
    // moveToFirst is false on an empty result, which yields 0 instead of reading column 0.
    int n = c.moveToFirst() ? c.getInt(0) : 0;
    c.close();
    return n;
  }

  /** The meaning row of the shown word (type 4, first item after the header). */
  static View meaningRow(DictionaryActivity main) throws Exception {
    // RecyclerView binds no holders until it is measured and laid out, so a fixed 1080 by 1920
    // pass is forced here; without it findViewHolderForAdapterPosition returns null and the
    // assertNotNull fails.
    RecyclerView list = main.homeFragment.recyclerView;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
    assertNotNull(holder);
    return holder.itemView;
  }

  /** Row i of the share/copy sheet opened from the meaning row: 0 word, 1 meaning, 2 both. */
  private static ViewGroup shareRow(DictionaryActivity main, int i) throws Exception {
    // Uses the same forced layout as meaningRow, applied to the list inside the bottom sheet
    // dialog. There is no null check, so a row index without a holder throws NullPointerException.
    RecyclerView list = main.bottomSheetDialog.findViewById(R.id.rv);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return (ViewGroup) list.findViewHolderForAdapterPosition(i).itemView;
  }

  @Test
  public void startsWithTheClassicSearchAndTheTabsInTheSavedOrder() throws Exception {
    // With k97 stored as the order 3:0:1:2:4:5:6, the pager still has seven pages, page 0 carries
    // the history title, and the toolbar title follows the current page.
    Prefs.putString(TestApp.context(), "k97", "3:0:1:2:4:5:6");
    DictionaryActivity main = start();
    assertEquals(View.VISIBLE, main.findViewById(R.id.search).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.messenger_type_layout).getVisibility());
    assertEquals(7, main.viewPager.getAdapter().getCount());
    assertEquals(main.getString(R.string.tab_history), main.viewPager.getAdapter().getPageTitle(0));
    TextView title = main.findViewById(R.id.title);
    assertEquals(main.getString(R.string.tab_history), title.getText().toString());

    // On home the OCR icon shows and the speak icon is gone; on the favourite tab the two are
    // swapped.
    main.viewPager.setCurrentItem(DictionaryActivity.TAB_HOME);
    TestApp.idle();
    assertEquals(main.getString(R.string.tab_home), title.getText().toString());
    assertEquals(View.GONE, main.findViewById(R.id.iv_speak).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.iv_ocr).getVisibility());

    // Tapping the strip child at index TAB_FAVORITE moves the pager to that same index, so the
    // TAB_ constants serve as both strip and pager positions.
    main.tabContainer.getChildAt(DictionaryActivity.TAB_FAVORITE).performClick();
    TestApp.idle();
    assertEquals(DictionaryActivity.TAB_FAVORITE, main.viewPager.getCurrentItem());
    assertEquals(main.getString(R.string.tab_favorite), title.getText().toString());
    assertEquals(View.VISIBLE, main.findViewById(R.id.iv_speak).getVisibility());
    assertEquals(View.GONE, main.findViewById(R.id.iv_ocr).getVisibility());
  }

  @Test
  public void switchingTheSearchLayoutRestartsWithTheMessengerBarAndTheWord() throws Exception {
    DictionaryActivity main = start();
    search(main, "water");
    waitForWord(main, "Water");
    // The switch-search-bar label finishes the activity, stores k99 as true and starts a new
    // DictionaryActivity that carries the shown word in EXTRA_TEXT.
    DrillScreens.tapLabel(main, R.string.dm_switch_search_bar);
    assertTrue(main.isFinishing());
    assertTrue(Prefs.getBoolean(main, "k99", false));
    Intent restart = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), restart.getComponent().getClassName());
    assertEquals("Water", restart.getStringExtra(Intent.EXTRA_TEXT));

    TestApp.reset();
    // The captured Intent is replayed into a new activity. It shows the messenger layout, uses
    // auto_text_down as its searchText, and looks up the carried word without any submit.
    DictionaryActivity again = start(restart);
    assertEquals(View.VISIBLE, again.findViewById(R.id.messenger_type_layout).getVisibility());
    assertEquals(View.GONE, again.findViewById(R.id.search).getVisibility());
    assertEquals(R.id.auto_text_down, again.searchText.getId());
    waitForWord(again, "Water");
    again.findViewById(R.id.auto_text_view_down).performClick(); // the messenger bar's search box
    assertEquals(View.GONE, again.findViewById(R.id.auto_text_view_down).getVisibility());
    // Back first brings back the messenger box that the click hid, and the activity does not
    // finish.
    again.onBackPressed();
    assertEquals(View.VISIBLE, again.findViewById(R.id.auto_text_view_down).getVisibility());
    assertFalse(again.isFinishing());
  }

  /**
   * Compares each suggestion with equals, so a match must be exact, including case.
   */
  private static boolean suggested(DictionaryActivity main, String word) {
    for (int i = 0; i < main.suggestionAdapter.getCount(); i++) {
      if (word.equals(main.suggestionAdapter.getItem(i))) return true;
    }
    return false;
  }

  @Test
  public void typingShowsSuggestionsAndPickingOneShowsTheWordAndKeepsHistory() throws Exception {
    DictionaryActivity main = start();
    main.findViewById(R.id.search).performClick();
    // a word typed with one letter too many is still offered
    main.searchText.setText("housse");
    TestApp.waitFor(() -> suggested(main, "House"));
    assertTrue("House offered for housse", suggested(main, "House"));
    main.searchText.setText("hou");
    TestApp.waitFor(() -> main.suggestionAdapter.getCount() > 0);
    assertTrue(main.suggestionAdapter.getCount() > 0);
    // The loop keeps the last index whose item is exactly House; pick stays -1 when there is none,
    // which the next assert catches.
    int pick = -1;
    for (int i = 0; i < main.suggestionAdapter.getCount(); i++) {
      if ("House".equals(main.suggestionAdapter.getItem(i))) {
        pick = i;
      }
    }
    assertTrue("House suggested", pick >= 0);
    // setListSelection and performCompletion act on the showing popup, so the popup check comes
    // first. Completion alone leads to the lookup, with no IME action sent.
    assertTrue(main.searchText.isPopupShowing());
    main.searchText.setListSelection(pick);
    main.searchText.performCompletion();
    waitForWord(main, "House");
    View row = meaningRow(main);
    // The bangla view of the meaning row holds the meaning text, here guri for House.
    assertEquals("guri", ((TextView) row.findViewById(R.id.bangla)).getText().toString());
    TestApp.waitFor(() -> main.homeFragment.adapter.items.size() > 1);
    assertTrue("sections below the meaning", main.homeFragment.adapter.items.size() > 1);
    // The history write is awaited separately from the display, and exactly one wn_history_new row
    // for House must exist.
    TestApp.waitFor(() -> count("select count(*) from wn_history_new where word=?", "House") == 1);
    assertEquals(1, count("select count(*) from wn_history_new where word=?", "House"));
  }

  @Test
  public void theSuggestionTypeOrdersTheSuggestionsOrTurnsThemOff() throws Exception {
    Prefs.putInt(TestApp.context(), 2, "b12"); // shortest first
    DictionaryActivity main = start();
    main.findViewById(R.id.search).performClick();
    main.searchText.setText("b");
    TestApp.waitFor(() -> main.suggestionAdapter.getCount() > 1);
    assertTrue(main.suggestionAdapter.getCount() > 1);
    // Each adjacent pair must be non-decreasing in length and each later item must start with b,
    // ignoring case. Because the loop starts at 1, item 0 is checked only as a predecessor.
    for (int i = 1; i < main.suggestionAdapter.getCount(); i++) {
      String before = String.valueOf(main.suggestionAdapter.getItem(i - 1));
      String after = String.valueOf(main.suggestionAdapter.getItem(i));
      assertTrue(before + " before " + after, before.length() <= after.length());
      assertTrue(after.toLowerCase().startsWith("b"));
    }
    // The first activity is finished before the reset, so the second start reads the -1 setting on
    // its own.
    main.finish();

    TestApp.reset();
    Prefs.putInt(TestApp.context(), -1, "b12"); // no suggestion
    DictionaryActivity off = start();
    off.findViewById(R.id.search).performClick();
    off.searchText.setText("b");
    // Suggestions are off, yet 500 ms of fake time passes; a null suggestionTask shows that no
    // lookup began, not merely that it found nothing.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    TestApp.idle();
    assertNull(off.suggestionTask); // no lookup started
    assertEquals(0, off.suggestionAdapter.getCount());
  }

  @Test
  public void anUnknownWordShowsTheNotFoundActionsAndAnEmptySubmitChangesNothing() throws Exception {
    DictionaryActivity main = start();
    HomeFragment home = main.homeFragment;
    TestApp.waitFor(() -> home.adapter.getItemCount() > 0);
    // The card count before any search is recorded so the empty submit can be shown to leave the
    // home list untouched.
    int cards = home.adapter.getItemCount();
    assertTrue(cards > 0);
    search(main, "");
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.idle();
    assertEquals(null, shownWord(main));
    assertEquals(cards, home.adapter.getItemCount());
    assertTrue(home.notFoundView.getVisibility() != View.VISIBLE);
    search(main, "book");
    waitForWord(main, "Book");
    int rows = home.adapter.getItemCount();
    // An empty submit after Book keeps Book shown and the row count unchanged.
    search(main, "");
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.idle();
    assertEquals("Book", shownWord(main));
    assertEquals(rows, home.adapter.getItemCount());
    // A word with no entry makes notFoundView visible with at least four children.
    search(main, "qwxzv");
    TestApp.waitFor(() -> home.notFoundView.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, home.notFoundView.getVisibility());
    assertTrue(home.notFoundView.getChildCount() >= 4);
  }

  @Test
  public void aLookedUpWordShowsItsSensesSynonymsAntonymsAndDerivedForms() throws Exception {
    DictionaryActivity main = start();
    search(main, "go");
    waitForWord(main, "Go");
    java.util.List<String> senses = new java.util.ArrayList<>();
    java.util.List<String> synonyms = new java.util.ArrayList<>();
    java.util.List<String> antonyms = new java.util.ArrayList<>();
    java.util.List<?> derived = null;
    // Items are split by runtime type: NumberedPair gives senses, SearchPair of type 20 gives
    // synonyms and of type 21 antonyms, and ItemList gives the derived groups. A later ItemList
    // would replace an earlier one.
    for (Object item : main.homeFragment.adapter.items) {
      if (item instanceof app.dictionary.NumberedPair) senses.add(((app.dictionary.NumberedPair) item).bottom);
      else if (item instanceof app.dictionary.ItemList) derived = ((app.dictionary.ItemList) item).items;
      else if (item instanceof app.dictionary.SearchPair && ((app.dictionary.SearchPair) item).type == 20) synonyms.add(((app.dictionary.SearchPair) item).bottom);
      else if (item instanceof app.dictionary.SearchPair && ((app.dictionary.SearchPair) item).type == 21) antonyms.add(((app.dictionary.SearchPair) item).bottom);
    }
    assertTrue(senses.toString(), senses.contains("move away from the place where you are"));
    assertTrue(synonyms.toString(), synonyms.contains("leave"));
    assertTrue(antonyms.toString(), antonyms.contains("come"));
    // groups by position: Noun, Verb, Adjective, Adverb (WordListAdapter3's labels); never the word itself
    assertNotNull(derived);
    // Each group is itself a list, so it is compared with Arrays.asList: group 0 holds goer and
    // group 1 holds Goes.
    assertEquals(java.util.Arrays.asList("goer"), derived.get(0));
    assertEquals(java.util.Arrays.asList("Goes"), derived.get(1));
  }

  @Test
  public void theShownWordCanBeStarredSpokenSharedAndCopied() throws Exception {
    DictionaryActivity main = start();
    search(main, "book");
    waitForWord(main, "Book");
    View row = meaningRow(main);

    // The star toggles. The first click adds one wn_lwp_new row for Book and the second removes
    // it; meaningRow is re-run before each later click so the holder is freshly laid out.
    row.findViewById(R.id.img_favorite_meaning).performClick();
    TestApp.waitFor(() -> count("select count(*) from wn_lwp_new where word=?", "Book") == 1);
    assertEquals(1, count("select count(*) from wn_lwp_new where word=?", "Book"));
    meaningRow(main).findViewById(R.id.img_favorite_meaning).performClick();
    TestApp.waitFor(() -> count("select count(*) from wn_lwp_new where word=?", "Book") == 0);
    assertEquals(0, count("select count(*) from wn_lwp_new where word=?", "Book"));

    meaningRow(main).findViewById(R.id.img_volume).performClick();
    TestApp.idle();
    // The speaker icon sends the word itself to primaryTts, not its meaning.
    assertEquals("Book", Shadows.shadowOf(main.primaryTts).getLastSpokenText());

    meaningRow(main).findViewById(R.id.img_copy_meaning).performClick();
    TestApp.idle();
    // Child 3 of row 2 starts a chooser wrapping ACTION_SEND, with the text joined as word -
    // meaning, here Book - buug.
    shareRow(main, 2).getChildAt(3).performClick();
    Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("Book - buug", send.getStringExtra(Intent.EXTRA_TEXT));

    meaningRow(main).findViewById(R.id.img_copy_meaning).performClick();
    TestApp.idle();
    // Child 2 of row 0 copies the bare word, so the row picks the content and the child picks copy
    // or share.
    shareRow(main, 0).getChildAt(2).performClick();
    ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("Book", clip.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void backAndForwardWalkTheSearchHistoryAndBackClosesSearchThenReturnsHome() throws Exception {
    DictionaryActivity main = start();
    search(main, "water");
    waitForWord(main, "Water");
    search(main, "house");
    waitForWord(main, "House");
    // Backward and forward on the meaning row step through the looked-up words in order, and each
    // step goes through the same delayed display that waitForWord waits on.
    meaningRow(main).findViewById(R.id.img_backward).performClick();
    waitForWord(main, "Water");
    meaningRow(main).findViewById(R.id.img_forward).performClick();
    waitForWord(main, "House");

    main.findViewById(R.id.search).performClick();
    assertEquals(View.VISIBLE, main.searchLayout.getVisibility());
    // With the search layout open, back only hides it, leaving it INVISIBLE rather than GONE.
    main.onBackPressed();
    assertEquals(View.INVISIBLE, main.searchLayout.getVisibility());
    assertFalse(main.isFinishing());

    main.viewPager.setCurrentItem(DictionaryActivity.TAB_HISTORY);
    // From another tab, back returns to home; a further back on home with nothing open finishes
    // the activity.
    main.onBackPressed();
    assertEquals(DictionaryActivity.TAB_HOME, main.viewPager.getCurrentItem());
    assertFalse(main.isFinishing());
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
