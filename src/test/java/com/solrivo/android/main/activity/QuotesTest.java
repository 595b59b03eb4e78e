package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Quotes, opened from the main screen's menu: browse, the quote's popup, add and edit. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static QuotesActivity open() throws Exception {
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    TestApp.waitFor(() -> main.homeFragment != null);
    main.onQuoteClick(null);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(QuotesActivity.class.getName(), intent.getComponent().getClassName());
    QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
    TestApp.waitFor(() -> quotes.adapter != null && quotes.adapter.getGroupCount() > 0);
    return quotes;
  }

  private static int count(String sql, String... args) {
    Cursor c = ((android.database.sqlite.SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database).rawQuery(sql, args);
    int n = c.moveToFirst() ? c.getInt(0) : 0;
    c.close();
    return n;
  }

  @Test
  public void browsingByAuthorListsTheQuotesAndThePopupFavouritesOne() throws Exception {
    QuotesActivity quotes = open();
    int groups = quotes.adapter.getGroupCount();
    assertTrue(groups > 0);
    quotes.filterMode = 2;
    quotes.adapter.mode = 2;
    quotes.adapter.loadGroups();
    assertTrue(quotes.adapter.getGroupCount() > 0);
    android.view.View group = quotes.adapter.getGroupView(0, false, null, quotes.list);
    quotes.onGroupTextClick(group.findViewWithTag(Integer.valueOf(0)));
    TestApp.waitFor(() -> quotes.adapter.getChildrenCount(0) > 0);
    assertTrue(quotes.adapter.getChildrenCount(0) > 0);
    String text = quotes.adapter.getChildText(0, 0);
    quotes.onChildClick(quotes.list, quotes.list, 0, 0, 0);
    // the quote's popup (androidx PopupMenu) hands its items to ActivityHelper 3
    PopupMenu popup = new PopupMenu(quotes, quotes.list);
    MenuItem add = popup.getMenu().add(1, 2, 0, "Add to Favorites");
    new ActivityHelper(3, quotes).onMenuItemClick(add);
    TestApp.waitFor(() -> count("select count(*) from quotes where bookmark=1") > 1);
    assertEquals(1, quotes.adapter.getChild(0, 0).weight);
    assertTrue(text.length() > 0);
  }

  @Test
  public void addingAQuoteStoresItAndAnEmptyQuoteIsRefused() throws Exception {
    QuotesActivity quotes = open();
    quotes.onAddOrEditClick(null);
    ((EditText) quotes.sheetView.findViewById(R.id.et_word)).setText("");
    ((EditText) quotes.sheetView.findViewById(R.id.et_meaning)).setText("Nobody");
    quotes.onSaveClick(null);
    assertEquals("Please insert quote and author correctly", ShadowToast.getTextOfLatestToast());

    ((EditText) quotes.sheetView.findViewById(R.id.et_word)).setText("Patience is the key of paradise.");
    ((EditText) quotes.sheetView.findViewById(R.id.et_meaning)).setText("Somali proverb");
    quotes.onSaveClick(null);
    TestApp.waitFor(() -> count("select count(*) from quotes where author=?", "Somali proverb") == 1);
    assertEquals(1, count("select count(*) from quotes where author=?", "Somali proverb"));
  }

  @Test
  public void typingAKnownQuoteFillsItsAuthorAndTheAuthorCanBeEdited() throws Exception {
    QuotesActivity quotes = open();
    quotes.onAddOrEditClick(null);
    EditText quote = quotes.sheetView.findViewById(R.id.et_word);
    EditText author = quotes.sheetView.findViewById(R.id.et_meaning);
    quote.setText("Knowledge is power.");
    TestApp.waitFor(() -> "Francis Bacon".equals(author.getText().toString()));
    assertEquals("Francis Bacon", author.getText().toString());

    author.setText("F. Bacon");
    quotes.onUpdateClick(null);
    TestApp.waitFor(() -> count("select count(*) from quotes where author=?", "F. Bacon") == 1);
    assertEquals(1, count("select count(*) from quotes where author=?", "F. Bacon"));
  }
}
