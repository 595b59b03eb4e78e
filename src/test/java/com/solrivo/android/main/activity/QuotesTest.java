/*
 * Exercises the quotes screen against the installed database. open() reaches the screen through
 * the main screen's settings menu, builds it from the intent that menu fires, and waits for the
 * first groups to load. quotesOf expands one group by its title and reads the quote text of its
 * children, which fill in only after their rows bind. The grouping is switched through the
 * "Category" dialog, and favouriting goes through the quote's popup. The add and edit tests work
 * on the bottom sheet held in sheetView and read results back from the quotes table with SQL
 * counts.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

  /**
   * Robolectric records the started activity without running it, so the intent's target is checked
   * and a live QuotesActivity is then built from it by hand.
   */
  private static QuotesActivity open() throws Exception {
    DictionaryActivity main = TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
    DrillScreens.tapSettingsItem(main, R.id.id_quotes);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(QuotesActivity.class.getName(), intent.getComponent().getClassName());
    QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, intent).setup().get();
    // Groups load after setup, so returning any earlier would hand back an empty adapter.
    TestApp.waitFor(() -> quotes.adapter != null && quotes.adapter.getGroupCount() > 0);
    return quotes;
  }

  @Test
  public void eachGroupingListsItsQuotesAndThePopupFavouritesOne() throws Exception {
    QuotesActivity quotes = open();
    // By Word, the first grouping: quotes that hold the word
    assertEquals(Arrays.asList("The unexamined life is not worth living."), quotesOf(quotes, "life"));
    // The second quote matches only through "acknowledged", so this grouping matches the word as a
    // substring of the quote, not as a whole word.
    assertEquals(Arrays.asList("Knowledge is power.",
        "It is a truth universally acknowledged, that a single man in possession of a good fortune, must be in want of a wife."),
        quotesOf(quotes, "knowledge"));

    DrillScreens.withText(quotes.getWindow().getDecorView(), "Category").performClick();
    Dialogs.choose(quotes, 1); // By Sequence: blocks of fifty
    // The first block of fifty holds fifteen quotes in this database.
    assertEquals(15, quotesOf(quotes, "1 to 50").size());

    DrillScreens.withText(quotes.getWindow().getDecorView(), "Category").performClick();
    Dialogs.choose(quotes, 2); // By Author
    // Thirteen groups: twelve named authors, then a last group for the quotes that name none.
    assertEquals(13, quotes.adapter.getGroupCount()); // twelve authors, then "Unknown" for the two without one
    assertEquals(Arrays.asList("Where there is a will, there is a way.", "Haste makes waste."), quotesOf(quotes, "Unknown"));
    assertEquals(Arrays.asList("To be, or not to be: that is the question.", "All that glisters is not gold."),
        quotesOf(quotes, "William Shakespeare"));
    DrillScreens.layout(quotes);
    // The header row's tag gives the group index used to read the favourited child back from the
    // adapter.
    int group = (Integer) DrillScreens.withText(quotes.list, "William Shakespeare").getTag();
    View quote = (View) DrillScreens.withText(quotes.list, "To be, or not to be: that is the question.").getParent();
    quotes.list.performItemClick(quote, quotes.list.getPositionForView(quote), 0);
    DrillScreens.tapPopupItem(2); // the quote's popup: "Add to Favorites"
    // The bookmark lands after the tap returns, so the test waits for the bookmarked count to rise
    // above two before checking the row.
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from quotes where bookmark=1") > 2);
    // The adapter child's weight mirrors the stored bookmark: 1 for a favourite.
    assertEquals(1, quotes.adapter.getChild(group, 0).weight);
    assertEquals(1, DrillScreens.count("select bookmark from quotes where quote=?", "To be, or not to be: that is the question."));
  }

  /** Taps the group with this title and returns its quotes once their rows have loaded them. */
  private static List<String> quotesOf(QuotesActivity quotes, String title) throws Exception {
    // Laying out first makes the header rows exist so withText can find one; each header row's tag
    // holds its group index.
    DrillScreens.layout(quotes);
    View row = DrillScreens.withText(quotes.list, title);
    int group = (Integer) row.getTag();
    row.performClick();
    TestApp.waitFor(() -> quotes.list.isGroupExpanded(group));
    // A second layout binds the child rows the expansion added, which is when their quotes get
    // loaded.
    DrillScreens.layout(quotes);
    List<String> texts = new ArrayList<>();
    TestApp.waitFor(() -> {
      for (int i = 0; i < quotes.adapter.getChildrenCount(group); i++) {
        if (quotes.adapter.getChild(group, i).word == null) {
          return false;
        }
      }
      return true;
    });
    // Reads the quotes in adapter order, the order the assertions compare against.
    for (int i = 0; i < quotes.adapter.getChildrenCount(group); i++) {
      texts.add(quotes.adapter.getChild(group, i).word);
    }
    return texts;
  }

  @Test
  public void addingAQuoteStoresItAndAnEmptyQuoteIsRefused() throws Exception {
    QuotesActivity quotes = open();
    DrillScreens.tapLabel(quotes, R.string.lb_add);
    ((EditText) quotes.sheetView.findViewById(R.id.et_word)).setText("");
    ((EditText) quotes.sheetView.findViewById(R.id.et_meaning)).setText("Nobody");
    quotes.sheetView.findViewById(R.id.tv_add).performClick();
    assertEquals("Please insert quote and author correctly", ShadowToast.getTextOfLatestToast());

    ((EditText) quotes.sheetView.findViewById(R.id.et_word)).setText("Patience is the key of paradise.");
    ((EditText) quotes.sheetView.findViewById(R.id.et_meaning)).setText("Somali proverb");
    quotes.sheetView.findViewById(R.id.tv_add).performClick();
    // The insert lands after the click returns, so the test polls for the row and then asserts
    // once more.
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from quotes where author=?", "Somali proverb") == 1);
    assertEquals(1, DrillScreens.count("select count(*) from quotes where author=?", "Somali proverb"));
  }

  @Test
  public void typingAKnownQuoteFillsItsAuthorAndTheAuthorCanBeEdited() throws Exception {
    QuotesActivity quotes = open();
    DrillScreens.tapLabel(quotes, R.string.lb_add);
    EditText quote = quotes.sheetView.findViewById(R.id.et_word);
    EditText author = quotes.sheetView.findViewById(R.id.et_meaning);
    quote.setText("Knowledge is power.");
    // Typing a quote already in the table fills the author field from it, after a delay the test
    // waits out.
    TestApp.waitFor(() -> "Francis Bacon".equals(author.getText().toString()));
    assertEquals("Francis Bacon", author.getText().toString());

    author.setText("F. Bacon");
    // The update button writes the edited author back to the existing quote, so exactly one row
    // carries the new name.
    quotes.sheetView.findViewById(R.id.tv_update).performClick();
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from quotes where author=?", "F. Bacon") == 1);
    assertEquals(1, DrillScreens.count("select count(*) from quotes where author=?", "F. Bacon"));
  }
}
