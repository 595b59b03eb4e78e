/*
 * Drives the main screen's Add/Update sheet and checks its effects both on screen and in the words
 * table. Each test resets the app, installs the database and opens the sheet through the Home menu
 * popup. It then types into the sheet's fields and polls with TestApp.waitFor, because lookups and
 * saves finish on other threads. Rows are read back straight from SQLite as
 * meaning|add_update|catgry strings; in these tests an updated word gets add_update 2 and an added
 * word gets 1.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import app.dictionary.fragment.BaseListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Adding or updating a word in the dictionary from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class AddWordTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static SQLiteDatabase db() {
    return (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
  }

  private static String row(String word) {
    Cursor c = db().rawQuery("select meaning, add_update, catgry from words where word=?", new String[] {word});
    // Returns null when the word has no row, which lets tests wait for an insert and check a
    // refusal.
    String row = c.moveToFirst() ? c.getString(0) + "|" + c.getInt(1) + "|" + c.getString(2) : null;
    c.close();
    return row;
  }

  /** Opens the add/update sheet from the Home tab's menu. */
  private static DictionaryActivity openSheet() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    // The vertical bar opens the popup menu whose Add/Update item shows the sheet.
    main.findViewById(R.id.vertical_bar).performClick();
    DrillScreens.tapPopupItem(R.id.add_update);
    return main;
  }

  private static EditText field(DictionaryActivity main, int id) {
    return main.sheetView.findViewById(id);
  }

  @Test
  public void theMeaningIsLookedUpAsTheWordIsTypedAndWordsAreUpdatedAndAdded() throws Exception {
    DictionaryActivity main = openSheet();
    field(main, R.id.et_word).setText("Water");
    // Typing a known word fills in its meaning after a lookup, so the test polls for it.
    TestApp.waitFor(() -> "biyo".equals(field(main, R.id.et_meaning).getText().toString()));
    assertEquals("biyo", field(main, R.id.et_meaning).getText().toString());
    field(main, R.id.et_meaning).setText("biyo, maay");
    main.sheetView.findViewById(R.id.tv_update).performClick();
    // The sheet clears the word field after a save, which marks the update as finished.
    TestApp.waitFor(() -> field(main, R.id.et_word).getText().length() == 0);
    assertEquals("biyo, maay|2|2", row("Water"));

    field(main, R.id.et_word).setText("Zebra");
    // no meaning is found: the update button is turned off
    TestApp.waitFor(() -> !main.sheetView.findViewById(R.id.tv_update).isEnabled());
    assertEquals("", field(main, R.id.et_meaning).getText().toString());
    field(main, R.id.et_meaning).setText("dameer farow");
    Spinner category = main.sheetView.findViewById(R.id.spinner);
    assertEquals("Idioms", category.getItemAtPosition(1));
    // Spinner position 4 is stored as catgry 4, as the row check below shows.
    category.setSelection(4);
    main.sheetView.findViewById(R.id.tv_add).performClick();
    TestApp.waitFor(() -> row("Zebra") != null);
    assertEquals("dameer farow|1|4", row("Zebra"));
  }

  @Test
  public void anUpdatedMeaningShowsOnHomeAndInTheFavouritesList() throws Exception {
    DictionaryActivity main = TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
    MainScreenSearchTest.search(main, "milk");
    MainScreenSearchTest.waitForWord(main, "Milk");
    // Opening Favourites first creates its fragment so it can reload after the edit; the test then
    // goes back to Home for the menu.
    BaseListFragment favourites = ListTabsTest.openTab(main, DictionaryActivity.TAB_FAVORITE, () -> main.favoriteFragment);
    main.tabContainer.getChildAt(DictionaryActivity.TAB_HOME).performClick();
    main.findViewById(R.id.vertical_bar).performClick(); // the Home menu: Add/Update
    DrillScreens.tapPopupItem(R.id.add_update);
    field(main, R.id.et_word).setText("Milk");
    TestApp.waitFor(() -> "caano".equals(field(main, R.id.et_meaning).getText().toString()));
    field(main, R.id.et_meaning).setText("caano, aano");
    main.sheetView.findViewById(R.id.tv_update).performClick();
    // Home looks the word up again and the Favourites list (Milk the oldest of five) reloads
    TestApp.waitFor(() -> "caano, aano".equals(main.homeFragment.adapter.currentWord.top)
        && favourites.adapter.count() == 5 && "caano, aano".equals(favourites.adapter.getItem(5).meaning));
    assertEquals("caano, aano", ((TextView) MainScreenSearchTest.meaningRow(main).findViewById(R.id.bangla)).getText().toString());
    assertEquals("caano, aano", ((TextView) ListTabsTest.row(favourites, 5).findViewById(R.id.text_view_2)).getText().toString());
  }

  @Test
  public void aWordWithoutAMeaningIsRefused() throws Exception {
    DictionaryActivity main = openSheet();
    field(main, R.id.et_word).setText("Qwxzv");
    // The lookup finds nothing, so the meaning field is still empty when Add is tapped.
    TestApp.idle();
    main.sheetView.findViewById(R.id.tv_add).performClick();
    TestApp.idle();
    assertEquals("Please insert word and meaning correctly", ShadowToast.getTextOfLatestToast());
    assertEquals(null, row("Qwxzv"));
  }

  @Test
  public void afterFiveEditsTheEditedListCanBeSentByEmail() throws Exception {
    // Marks four words as updated so that the Tea update below makes five, the point at which the
    // send button appears.
    db().execSQL("update words set add_update=2 where word in ('Milk','Bread','Meat','Rice')");
    DictionaryActivity main = openSheet();
    assertEquals(View.GONE, main.sheetView.findViewById(R.id.tv_send_file).getVisibility());
    field(main, R.id.et_word).setText("Tea");
    TestApp.waitFor(() -> "shaah".equals(field(main, R.id.et_meaning).getText().toString()));
    main.sheetView.findViewById(R.id.tv_update).performClick();
    TestApp.waitFor(() -> main.sheetView.findViewById(R.id.tv_send_file).getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, main.sheetView.findViewById(R.id.tv_send_file).getVisibility());

    main.sheetView.findViewById(R.id.tv_send_file).performClick();
    TestApp.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
    // The started activity is a chooser, and the mail intent sits in its EXTRA_INTENT extra.
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals(Prefs.supportEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    String body = mail.getStringExtra(Intent.EXTRA_TEXT);
    // The body lists every edited word; the newest one appears as word : meaning.
    for (String word : new String[] {"Milk", "Bread", "Meat", "Rice", "Tea : shaah"}) {
      assertTrue(body, body.contains(word));
    }
  }
}
