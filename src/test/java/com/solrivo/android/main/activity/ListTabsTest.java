/*
 * Tests the Favourites, History and word-of-day Log tabs of the main screen, with helpers other
 * tests also call. seed() replaces a table's rows using fixed timestamps so that sorting and date
 * filters have known results. openTab() taps a tab and waits for its fragment's adapter to hold
 * items. words() reads the adapter's English words, and row() lays the list out to return a bound
 * row. Menus and dialogs are driven through DrillScreens and Dialogs, and every database change is
 * polled before it is asserted.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import adapter.AdBaseAdapter;
import app.dictionary.WordPair;
import app.dictionary.fragment.BaseListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The Favourites, History and word-of-day Log tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ListTabsTest {
  /**
   * Fixed once per class load, so the seeded times and the date ranges picked in a test are
   * measured from the same instant.
   */
  private static final long NOW = System.currentTimeMillis();
  private static final long DAY = 24L * 3600 * 1000;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  static SQLiteDatabase db() {
    return (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
  }

  /** Only these rows (word, meaning) in table, the first newest: now, a second ago, ten days ago... */
  static void seed(String table, String... wordMeaning) {
    // Empties the table, then inserts pairs with times[i]. More than four pairs would overrun
    // times, an odd trailing value is dropped, and no pairs just clears the table.
    db().delete(table, null, null);
    long[] times = {NOW, NOW - 1000, NOW - 10 * DAY, NOW - 20 * DAY};
    for (int i = 0; i < wordMeaning.length / 2; i++) {
      ContentValues v = new ContentValues();
      v.put("word", wordMeaning[2 * i]);
      v.put("b_meaning", wordMeaning[2 * i + 1]);
      v.put("ins_time", times[i]);
      db().insert(table, null, v);
    }
  }

  static int count(String table) {
    // The table name is concatenated into the SQL, so only the fixed names used here are passed.
    Cursor c = db().rawQuery("select count(*) from " + table, null);
    c.moveToFirst();
    int n = c.getInt(0);
    c.close();
    return n;
  }

  static DictionaryActivity start() throws Exception {
    return TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
  }

  /** Taps the tab and waits for its list to load. */
  static BaseListFragment openTab(DictionaryActivity main, int tab, Supplier<BaseListFragment> fragment) throws Exception {
    main.tabContainer.getChildAt(tab).performClick();
    // The fragment and its adapter may not exist yet, so both are null-checked. A tab whose list
    // stays empty never meets this wait.
    TestApp.waitFor(() -> fragment.get() != null && fragment.get().adapter != null && fragment.get().adapter.count() > 0);
    return fragment.get();
  }

  static List<String> words(AdBaseAdapter adapter) {
    List<String> words = new ArrayList<>();
    // Copies the list while holding its monitor and skips null entries, so only word rows are
    // compared.
    synchronized (adapter.items) {
      for (Object item : adapter.items) {
        if (item != null) {
          words.add(((WordPair) item).english);
        }
      }
    }
    return words;
  }

  static void waitForWords(AdBaseAdapter adapter, String... expected) throws Exception {
    TestApp.waitFor(() -> words(adapter).equals(Arrays.asList(expected)));
    assertEquals(Arrays.asList(expected), words(adapter));
  }

  /** The row view at adapter position (1 is the first word). */
  static View row(BaseListFragment fragment, int position) {
    RecyclerView list = fragment.recyclerView;
    // A fixed 1080 by 1920 layout makes the RecyclerView bind the rows that fit on the screen.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static void menu(DictionaryActivity main, int id) throws Exception {
    // Opens the overflow menu and taps the item; idle() lets the action run before the caller
    // checks.
    main.findViewById(R.id.vertical_bar).performClick();
    DrillScreens.tapPopupItem(id);
    TestApp.idle();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
  public void favouritesListNewestFirstSortedAndNarrowedByDateRange() throws Exception {
    // Book is now, Apple a second ago and Water ten days ago, so the default newest-first order is
    // Book, Apple, Water.
    seed("wn_lwp_new", "Book", "buug", "Apple", "tufaax", "Water", "biyo");
    DictionaryActivity main = start();
    // on a phone-wide strip every tab is as wide as its whole title (the strip scrolls)
    main.tabStrip.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
    main.tabStrip.layout(0, 0, 360, 48);
    // Each tab title must be at least as wide as its text needs, measured with the title's own
    // paint.
    for (int i = 0; i < main.tabContainer.getChildCount(); i++) {
      TextView title = (TextView) main.tabContainer.getChildAt(i);
      assertTrue(title.getText().toString(), title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight()
          >= android.text.Layout.getDesiredWidth(title.getText(), title.getPaint()));
    }
    BaseListFragment tab = openTab(main, DictionaryActivity.TAB_FAVORITE, () -> main.favoriteFragment);
    waitForWords(tab.adapter, "Book", "Apple", "Water");

    DrillScreens.tapBottomButton(tab, 1);
    // The first bottom button opens the sort choices; choice 0 sorts by word ascending.
    Dialogs.choose(main, 0); // Word Asc
    waitForWords(tab.adapter, "Apple", "Book", "Water");
    assertEquals("Word Asc", ((TextView) tab.quickReturnFooter.findViewById(R.id.text_2)).getText().toString());

    DrillScreens.tapBottomButton(tab, 2);
    // Today keeps Book and Apple, while Water, ten days old, drops out; the Word Asc order stays
    // in effect.
    Dialogs.choose(main, 1); // Today
    waitForWords(tab.adapter, "Apple", "Book");
    assertEquals("Today", ((TextView) tab.quickReturnFooter.findViewById(R.id.text_3)).getText().toString());

    DrillScreens.tapBottomButton(tab, 2);
    // Choice 8 opens the custom range. The window from eleven to nine days ago holds only Water.
    Dialogs.choose(main, 8); // Custom: from eleven to nine days ago
    Calendar from = Calendar.getInstance();
    from.setTimeInMillis(NOW - 11 * DAY);
    Calendar to = Calendar.getInstance();
    to.setTimeInMillis(NOW - 9 * DAY);
    ((DatePicker) main.sheetView.findViewById(R.id.date_from)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    ((DatePicker) main.sheetView.findViewById(R.id.date_to)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
    Dialogs.ok(main);
    waitForWords(tab.adapter, "Water");

    // pull to refresh goes back to all dates
    tab.swipeRefresh.setRefreshing(true);
    // Resetting the sorting restores all dates, while the list stays in word order.
    tab.resetSorting();
    waitForWords(tab.adapter, "Apple", "Book", "Water");
    assertEquals("All", ((TextView) tab.quickReturnFooter.findViewById(R.id.text_3)).getText().toString());
  }

  @Test
  public void favouritesEditModeDeletesOneAndClearAllEmptiesTheListAfterConfirming() throws Exception {
    seed("wn_lwp_new", "Book", "buug", "Apple", "tufaax");
    DictionaryActivity main = start();
    BaseListFragment tab = openTab(main, DictionaryActivity.TAB_FAVORITE, () -> main.favoriteFragment);
    waitForWords(tab.adapter, "Book", "Apple");

    // edit mode is on at first: each row shows its buttons
    View first = row(tab, 1);
    // Edit mode starts on, so every row shows its share and delete buttons.
    assertEquals(View.VISIBLE, first.findViewById(R.id.edit_layout).getVisibility());
    first.findViewById(R.id.share).performClick();
    Intent shared = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Book - buug"));
    // Deleting the first row removes Book from both the table and the list.
    first.findViewById(R.id.del).performClick();
    TestApp.waitFor(() -> count("wn_lwp_new") == 1);
    assertEquals(1, count("wn_lwp_new"));
    waitForWords(tab.adapter, "Apple");
    menu(main, R.id.disable_edit_mode);
    assertEquals(View.GONE, row(tab, 1).findViewById(R.id.edit_layout).getVisibility());
    assertFalse(row(tab, 1).findViewById(R.id.share).isShown()); // the share icon goes with the buttons

    // Clear all acts only after the confirm dialog's OK.
    menu(main, R.id.clear_all);
    Dialogs.ok(main);
    TestApp.waitFor(() -> count("wn_lwp_new") == 0);
    assertEquals(0, count("wn_lwp_new"));
    // After clearing, the adapter still reports two items, and the empty-state view is checked
    // once the list is laid out again.
    TestApp.waitFor(() -> tab.adapter.getItemCount() == 2);
    row(tab, 0);
    assertEquals(View.VISIBLE, tab.contentView.findViewById(R.id.layout_no_data).getVisibility());
    assertEquals(main.getString(R.string.no_favorite),
        ((TextView) tab.contentView.findViewById(R.id.empty)).getText().toString());
  }

  @Test
  public void historyAddsAllToFavouritesRemovesThemSharesAllAndSpeaksInTurn() throws Exception {
    seed("wn_lwp_new");
    DictionaryActivity main = start();
    BaseListFragment tab = openTab(main, DictionaryActivity.TAB_HISTORY, () -> main.historyFragment);
    // the sample's 21 rows, the first page of 20 loaded
    TestApp.waitFor(() -> words(tab.adapter).size() == 20);

    // Adding all and removing all are repeated three times. The list must never hold a word twice,
    // however many reloads this causes.
    for (int round = 0; round < 3; round++) {
      menu(main, R.id.add_all_favorites);
      // Adding all copies every history row into favourites, 21 of them, not just the 20 loaded.
      TestApp.waitFor(() -> count("wn_lwp_new") == 21);
      assertEquals(21, count("wn_lwp_new"));
      menu(main, R.id.del_all_favorites);
      TestApp.waitFor(() -> count("wn_lwp_new") == 0);
      assertEquals(0, count("wn_lwp_new"));
      // edit mode and the remove result each reload the list; it holds each row once
      for (int i = 0; i < 10; i++) {
        TestApp.idle();
      }
      List<String> listed = words(tab.adapter);
      assertTrue(listed.toString(), listed.size() >= 20 && new HashSet<>(listed).size() == listed.size());
    }

    menu(main, R.id.share_word);
    TestApp.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    String text = send.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(text, text.contains("Friend") && text.contains("House"));

    // the speaker reads the list in turn until it is tapped again
    TextToSpeech tts = main.primaryTts;
    Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine is ready
    View speaker = main.findViewById(R.id.iv_speak);
    speaker.performClick();
    // Runs queued main-looper tasks one at a time, at most 100, until three utterances are
    // recorded; the second tap then stops the reading.
    for (int i = 0; i < 100 && Shadows.shadowOf(tts).getSpokenTextList().size() < 3; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
    }
    speaker.performClick();
    TestApp.idle();
    assertEquals(Arrays.asList("Friend", "House"), Shadows.shadowOf(tts).getSpokenTextList().subList(0, 2));
    assertEquals("Thank you for listening", Shadows.shadowOf(tts).getLastSpokenText());

    // a row's long-press menu speaks that row's word
    org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
    // The current popup is kept so the wait can tell when the long press has opened a new one.
    android.widget.PopupWindow listMenu = app.getLatestPopupWindow();
    tab.recyclerView.scrollToPosition(0);
    row(tab, 1).findViewById(R.id.group_view).performLongClick();
    TestApp.waitFor(() -> app.getLatestPopupWindow() != listMenu);
    DrillScreens.tapPopupItem(R.id.speak);
    assertEquals("Friend", Shadows.shadowOf(tts).getLastSpokenText());
  }

  @Test
  public void historyDeleteRemovesTheTappedRowFromListAndTable() throws Exception {
    DictionaryActivity main = start();
    // The lookup adds a history row for Water on top of the sample's own row.
    MainScreenSearchTest.search(main, "water");
    MainScreenSearchTest.waitForWord(main, "Water");
    // the sample history holds Water from an earlier session, so the lookup adds a second row
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from wn_history_new where word=?", "Water") == 2);
    BaseListFragment tab = openTab(main, DictionaryActivity.TAB_HISTORY, () -> main.historyFragment);
    // 22 rows: a page of 20, and the rest loads once the rows laid out come within 12 of its end
    row(tab, 1);
    TestApp.waitFor(() -> words(tab.adapter).size() == 22);
    // Newest first: this session's Water heads the list, and the sample's older Water comes ninth.
    assertEquals(Arrays.asList("Water", "Friend", "House", "Peace", "City", "Road", "Teacher", "Book", "Water"), words(tab.adapter).subList(0, 9));
    tab.recyclerView.scrollToPosition(22);
    assertEquals("Morning", ((TextView) row(tab, 22).findViewById(R.id.text_view_1)).getText().toString());
    tab.recyclerView.scrollToPosition(0);

    // Deleting the top row removes only the new Water; the older row with session_id 1 remains.
    row(tab, 1).findViewById(R.id.del).performClick();
    TestApp.waitFor(() -> count("wn_history_new") == 21 && words(tab.adapter).size() == 21);
    assertEquals(Arrays.asList("Friend", "House", "Peace", "City", "Road", "Teacher", "Book", "Water"), words(tab.adapter).subList(0, 8));
    assertEquals(1, DrillScreens.count("select count(*) from wn_history_new where word=? and session_id=1", "Water"));
    assertEquals(21, count("wn_history_new"));
  }

  @Test
  public void logTabListsTheWordsOfTheDayDeletesOneAndClearsAll() throws Exception {
    // words outside the sample dictionary, so the start's random pick never replaces a seeded row
    seed("wn_word_of_day", "Mango", "cambe", "Apple", "tufaax", "Orange", "liin");
    DictionaryActivity main = start();
    BaseListFragment tab = openTab(main, DictionaryActivity.TAB_LOG_VIEW, () -> main.wordOfDayFragment);
    // the start picked today's word, which heads the log
    TestApp.waitFor(() -> words(tab.adapter).size() == 4);
    String today = words(tab.adapter).get(0);
    assertEquals(Arrays.asList(today, "Mango", "Apple", "Orange"), words(tab.adapter));

    DrillScreens.tapBottomButton(tab, 1);
    Dialogs.choose(main, 2); // Time Asc
    // Time Asc puts Orange (ten days ago) first, then Apple (a second ago), Mango (NOW) and
    // today's word.
    waitForWords(tab.adapter, "Orange", "Apple", "Mango", today);

    // Row 1 is now Orange, so deleting it leaves three rows.
    row(tab, 1).findViewById(R.id.del).performClick();
    TestApp.waitFor(() -> count("wn_word_of_day") == 3);
    waitForWords(tab.adapter, "Apple", "Mango", today);

    menu(main, R.id.clear_all);
    // Clear all empties wn_word_of_day only after the confirmation.
    Dialogs.ok(main);
    TestApp.waitFor(() -> count("wn_word_of_day") == 0);
    assertEquals(0, count("wn_word_of_day"));
  }
}
