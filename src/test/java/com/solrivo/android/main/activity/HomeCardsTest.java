/*
 * Robolectric tests cover the Home tab cards: word, quote, MCQ and history of the day, and the
 * upsell card. They run on a tall screen so that more cards are laid out at once. Each test resets
 * the app and installs the database; start() opens the main screen and waits until the word and
 * quote cards are in the Home adapter. card() lays out the whole window and turns a card type into
 * a list position. The assertions compare card text with rows read straight from the database, and
 * every click that writes is followed by a waitFor poll, because the app does that work on its own
 * threads.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.Selection;
import app.dictionary.SelectionPair;
import app.dictionary.Token;
import com.rey.material.widget.CompoundButton;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The Home tab's cards: word, quote, MCQ and history of the day, and the upsell card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class HomeCardsTest {
  /**
   * Card type codes passed to the Home adapter's indexOfType; card() adds one to the index it gets
   * back to reach the list position.
   */
  private static final int WORD = 1001;
  private static final int QUOTE = 1003;
  private static final int MCQ = 1004;
  private static final int HISTORY = 1007;
  private static final int UPSELL = 1002;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void wordOfTheDayCardShowsTheWordAndItsNewFavouriteCopyAndSpeakButtonsWork() throws Exception {
    Context context = TestApp.context();
    // The card shows the word and meaning stored under k44 and k45 when b37 holds the current
    // time, so the test can predict the card's text.
    Prefs.putString(context, "k44", "Yesterdayword");
    Prefs.putString(context, "k45", "shalay");
    Prefs.putLong(context, "b37", System.currentTimeMillis());
    DictionaryActivity main = start();
    View card = card(main, WORD);
    assertEquals("Yesterdayword", text(card, R.id.english));
    assertEquals("shalay", text(card, R.id.bangla));

    card.findViewById(R.id.favorite).performClick();
    // The favourite button writes the word into the favourites table off the main thread. The test
    // polls for that row, then checks that the star on a freshly laid-out card is tinted gold.
    TestApp.waitFor(() -> count("select count(*) from wn_lwp_new where word=?", "Yesterdayword") == 1);
    assertEquals(1, count("select count(*) from wn_lwp_new where word=?", "Yesterdayword"));
    assertTrue(isGold(card(main, WORD).findViewById(R.id.favorite)));

    card.findViewById(R.id.detais2).performClick();
    // The details button opens a sheet listing three lines: the word, the meaning, and both joined
    // by " - ". The third child of sheet row 2 copies that joined line.
    assertEquals("[Yesterdayword, shalay, Yesterdayword - shalay]", main.resultAdapter.items.toString());
    ViewGroup row = (ViewGroup) sheetRow(main, 2);
    row.getChildAt(2).performClick();
    assertEquals("Yesterdayword - shalay", clipboard());

    ViewGroup panel = card.findViewById(R.id.bottom_panel);
    panel.getChildAt(2).performClick();
    // The third button of the card's bottom panel speaks the English word through the screen's
    // primary text-to-speech engine.
    assertEquals("Yesterdayword", Shadows.shadowOf(main.primaryTts).getLastSpokenText());

    card.findViewById(R.id.detais).performClick();
    // The other details button picks a new word: the test waits for the text to change. The new
    // pair must then match the preferences, and the word must appear once in the word-of-the-day
    // table.
    TestApp.waitFor(() -> !"Yesterdayword".equals(text(card(main, WORD), R.id.english)));
    String word = Prefs.getString(context, "k44", null);
    assertEquals(word, text(card(main, WORD), R.id.english));
    assertEquals(Prefs.getString(context, "k45", null), text(card(main, WORD), R.id.bangla));
    assertEquals(1, count("select count(*) from wn_word_of_day where word=?", word));
  }

  @Test
  public void quoteCardCopiesSharesSpeaksAndBookmarksTheQuote() throws Exception {
    DictionaryActivity main = start();
    // The shown quote's id is read from preference b1, with -1 as the default.
    int id = Prefs.getInt(main, -1, "b1");
    String quote = string("select quote from quotes where _id=?", id);
    String author = string("select ifnull(nullif(author, ''), 'Unknown') from quotes where _id=?", id); // the card's name for none
    View card = card(main, QUOTE);
    assertEquals(quote, text(card, R.id.english));
    assertEquals(author, text(card, R.id.bangla));
    ViewGroup panel = card.findViewById(R.id.bottom_panel);

    panel.getChildAt(0).performClick();
    // Copy puts the quote, a blank line, four spaces and then the author on the clipboard.
    assertEquals(quote + "\n\n    " + author, clipboard());

    panel.getChildAt(1).performClick();
    // Share starts a chooser whose wrapped EXTRA_INTENT carries the same text as the copy.
    Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(quote + "\n\n    " + author, share.getStringExtra(Intent.EXTRA_TEXT));

    panel.getChildAt(2).performClick();
    // Speech reads the quote and author joined by two spaces.
    assertEquals(quote + "  " + author, Shadows.shadowOf(main.primaryTts).getLastSpokenText());

    // The star toggles the quote's bookmark column: the first click sets it to 1 and the second
    // sets it back to 0.
    card.findViewById(R.id.favorite).performClick();
    TestApp.waitFor(() -> count("select bookmark from quotes where _id=?", id) == 1);
    assertEquals(1, count("select bookmark from quotes where _id=?", id));
    assertTrue(isGold(card(main, QUOTE).findViewById(R.id.favorite)));
    card.findViewById(R.id.favorite).performClick();
    TestApp.waitFor(() -> count("select bookmark from quotes where _id=?", id) == 0);
    assertEquals(0, count("select bookmark from quotes where _id=?", id));
  }

  @Test
  public void mcqCardTicksTheChosenOptionChecksTheAnswerAndAsksANewQuestion() throws Exception {
    DictionaryActivity main = start();
    // The question is filled in off the main thread, so the card is read only once its selection
    // exists.
    TestApp.waitFor(() -> mcq(main).selection != null);
    SelectionPair pair = mcq(main);
    View card = card(main, MCQ);
    assertEquals(pair.selection.title, text(card, R.id.question));
    // Option 3 on the card is token index 2.
    assertEquals(((Token) pair.selection.tokens.get(2)).text, text(card, R.id.text_view_option3));

    card.findViewById(R.id.mcq_linear3).performClick();
    // Ticking the third row checks its box and marks only token 2 as selected.
    assertTrue(((CompoundButton) card.findViewById(R.id.cb_option3)).isChecked());
    assertTrue(((Token) pair.selection.tokens.get(2)).selected);
    assertFalse(((Token) pair.selection.tokens.get(3)).selected);

    card.findViewById(R.id.id_done).performClick();
    TestApp.waitFor(() -> pair.matched);
    int answer = pair.selection.indices[0];
    int[] icons = {R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4};
    // After Check, the icon of the first correct index shows and the next index wraps modulo 4 and
    // stays hidden; for example, an answer of 3 shows icon4 and hides icon1.
    assertEquals(View.VISIBLE, card(main, MCQ).findViewById(icons[answer]).getVisibility());
    assertEquals(View.GONE, card(main, MCQ).findViewById(icons[(answer + 1) % 4]).getVisibility());
    // the score counts right answers only: option 3 alone, or nothing
    assertEquals(Arrays.equals(pair.selection.indices, new int[] {2}) ? "1" : "0", text(card(main, MCQ), R.id.score));
    // A second pick on a question already checked is refused with a toast.
    card(main, MCQ).findViewById(R.id.mcq_linear1).performClick();
    assertEquals("Sorry you already tried this question", ShadowToast.getTextOfLatestToast());

    Selection old = pair.selection;
    card(main, MCQ).findViewById(R.id.id_new).performClick();
    // New question replaces the selection object, so the wait compares by reference. It also
    // clears matched, the option-3 tick and the answer icon.
    TestApp.waitFor(() -> pair.selection != old);
    assertFalse(pair.matched);
    View fresh = card(main, MCQ);
    assertEquals(pair.selection.title, text(fresh, R.id.question));
    assertFalse(((CompoundButton) fresh.findViewById(R.id.cb_option3)).isChecked());
    assertEquals(View.GONE, fresh.findViewById(icons[pair.selection.indices[0]]).getVisibility());
    // exactly the right options ticked: Check adds one to the score
    String score = text(fresh, R.id.score);
    int[] rows = {R.id.mcq_linear1, R.id.mcq_linear2, R.id.mcq_linear3, R.id.mcq_linear4};
    // Ticks every correct index and then Check; the score text, parsed as an integer, must rise by
    // exactly one.
    for (int i : pair.selection.indices) {
      card(main, MCQ).findViewById(rows[i]).performClick();
    }
    card(main, MCQ).findViewById(R.id.id_done).performClick();
    TestApp.waitFor(() -> !score.equals(text(card(main, MCQ), R.id.score)));
    assertEquals(String.valueOf(Integer.parseInt(score) + 1), text(card(main, MCQ), R.id.score));
  }

  @Test
  public void historyOfTheDayCardShowsTodaysEvent() throws Exception {
    SQLiteDatabase db = (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
    // Today's events are replaced with a single known event under the day key in dd-MM form, so
    // the card's content is fixed.
    String today = new SimpleDateFormat("dd-MM").format(new Date());
    db.delete("events", "day=?", new String[] {today});
    db.execSQL("insert into events values (?, ?, ?)", new Object[] {today, "1960", "Independence"});
    DictionaryActivity main = start();
    // The history card is added only after its query finishes, so the test waits for its type to
    // appear in the adapter.
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(HISTORY) != -1);
    View card = card(main, HISTORY);
    assertEquals("History of the Day", text(card, R.id.title));
    assertEquals("Independence", text(card, R.id.english));
    // The second line shows the day key, a hyphen and the year.
    assertEquals(today + "-1960", text(card, R.id.bangla));
  }

  @Test
  public void upsellCardShowsUntilClosed() throws Exception {
    DictionaryActivity main = start();
    View card = card(main, UPSELL);
    assertEquals("ADS | Download full version", text(card, R.id.text));
    ((ViewGroup) card).getChildAt(1).performClick();
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(UPSELL) == -1);
    assertEquals(-1, main.homeFragment.adapter.indexOfType(UPSELL));
    assertTrue(Prefs.getBoolean(main, "a42", false));
  }

  @Test
  public void aBoughtAppShowsNoUpsellCard() throws Exception {
    // With a40 set before start, the Home list never contains the upsell card.
    Prefs.putBoolean(TestApp.context(), "a40", true);
    DictionaryActivity main = start();
    assertEquals(-1, main.homeFragment.adapter.indexOfType(UPSELL));
  }

  @Test
  public void settingsThatNeedARestartRestartTheApp() throws Exception {
    DictionaryActivity main = start();
    // The exam button on the MCQ card opens ActivitySettings for result with request code 103 and
    // a layout_id extra of 11.
    card(main, MCQ).findViewById(R.id.id_exam).performClick();
    ShadowActivity.IntentForResult settings = Shadows.shadowOf(main).getNextStartedActivityForResult();
    assertEquals(ActivitySettings.class.getName(), settings.intent.getComponent().getClassName());
    assertEquals(103, settings.requestCode);
    assertEquals(11, settings.intent.getIntExtra("layout_id", -1));

    ActivitySettings screen = SettingsTest.follow(main, ActivitySettings.class);
    SettingsTest.clickRow(screen.displayFragment.rootView.findViewById(R.id.cb_iconic_tab)); // the tabs are rebuilt
    screen.onBackPressed();
    // The settings screen's own result code and intent are handed back to the main screen, which
    // must finish and start itself again with FLAG_ACTIVITY_CLEAR_TASK set.
    Shadows.shadowOf(main).receiveResult(settings.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
    assertTrue(main.isFinishing());
    Intent relaunch = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), relaunch.getComponent().getClassName());
    assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
  }

  @Test
  public void homeCardSettingsAreAppliedOnReturn() throws Exception {
    DictionaryActivity main = start();
    ((ViewGroup) card(main, QUOTE).findViewById(R.id.bottom_panel)).getChildAt(3).performClick();
    ShadowActivity.IntentForResult settings = Shadows.shadowOf(main).getNextStartedActivityForResult();
    assertEquals(103, settings.requestCode);
    // The preference is changed directly and an OK result is sent back. The main screen then
    // rebuilds the Home list in place, without the quote card, and stays open.
    Prefs.putBoolean(main, "k83", false);

    Shadows.shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, new Intent());
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(WORD) != -1);
    assertFalse(main.isFinishing());
    assertEquals(-1, main.homeFragment.adapter.indexOfType(QUOTE));
    assertNotNull(card(main, MCQ));
  }

  // ---------------------------------------------------------------- helpers

  private static DictionaryActivity start() throws InterruptedException {
    // Starts the main screen with no intent. The wait covers the word and quote cards, which the
    // card helper needs already in the adapter.
    DictionaryActivity main = TestApp.startMain(null);
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(WORD) != -1 && main.homeFragment.adapter.indexOfType(QUOTE) != -1);
    return main;
  }

  /** The laid-out card view of the given type on the Home list. */
  private static View card(DictionaryActivity main, int type) {
    // Measures and lays out the decor view at its current size so that the Home list binds holders
    // for the cards. Returns null when no card of that type is in the adapter; a type that is
    // present but has no bound holder fails the assertion.
    RecyclerView list = main.homeFragment.recyclerView;
    View root = main.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
    root.layout(0, 0, root.getWidth(), root.getHeight());
    int index = main.homeFragment.adapter.indexOfType(type);
    if (index == -1) {
      return null;
    }
    // The adapter's index for a type is one less than its list position, hence the plus one.
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
    assertNotNull("card " + type + " not laid out", holder);
    return holder.itemView;
  }

  /** A row of the word share/copy sheet, laid out. */
  private static View sheetRow(DictionaryActivity main, int position) {
    // Measures the sheet 1080 wide and at most 2000 tall, then lays it out at its measured height
    // so that the sheet's rows are bound.
    View sheet = main.bottomSheetDialog.getWindow().getDecorView();
    sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
    sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
    RecyclerView list = sheet.findViewById(R.id.rv);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String clipboard() {
    ClipboardManager clipboard = (ClipboardManager) TestApp.context().getSystemService(Context.CLIPBOARD_SERVICE);
    // Returns the text of the primary clip's first item; nothing copied yet means a null clip and
    // a NullPointerException.
    return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
  }

  private static SelectionPair mcq(DictionaryActivity main) {
    return main.homeFragment.adapter.findMcqItem();
  }

  /**
   * Returns the first column of the first row for a query with one argument passed as text.
   * moveToFirst is not checked, so an empty result makes getString throw.
   */
  private static String string(String sql, Object arg) {
    SQLiteDatabase db = (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
    Cursor c = db.rawQuery(sql, new String[] {String.valueOf(arg)});
    c.moveToFirst();
    String value = c.getString(0);
    c.close();
    return value;
  }

  /** The favourite star is tinted gold when the item is a favourite. */
  private static boolean isGold(View icon) {
    int gold = ContextCompat.getColor(icon.getContext(), R.color.gold);
    // The star counts as gold only when its filter equals a newly built gold SRC_IN filter.
    return new PorterDuffColorFilter(gold, PorterDuff.Mode.SRC_IN).equals(((ImageView) icon).getColorFilter());
  }

  private static String text(View card, int id) {
    return ((TextView) card.findViewById(id)).getText().toString();
  }

  /**
   * Like string(), but returns the first column as an int; an empty result throws in the same way.
   */
  private static int count(String sql, Object arg) {
    SQLiteDatabase db = (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
    Cursor c = db.rawQuery(sql, new String[] {String.valueOf(arg)});
    c.moveToFirst();
    int n = c.getInt(0);
    c.close();
    return n;
  }
}
