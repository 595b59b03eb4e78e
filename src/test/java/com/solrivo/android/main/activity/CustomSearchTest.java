/*
 * Drives the Custom Search sheet on the Dictionary tab. A checkbox picks the kind of match, and
 * typing into the word or meaning field updates a count on the search button. Closing the sheet
 * shows the matches in the tab's list. The helper waits for the count text before asserting, since
 * counting finishes on another thread, and the second test checks that a blank pattern leaves the
 * list as it was.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.fragment.WordListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Custom search (starts with / contains / ends with, on word or meaning) from the word list tabs. */
@RunWith(RobolectricTestRunner.class)
public class CustomSearchTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  private static TextView view(DictionaryActivity main, int id) {
    return main.sheetView.findViewById(id);
  }

  /** Types into the sheet's field and waits for the count on the search button. */
  private static void type(DictionaryActivity main, int field, String text, String count) throws Exception {
    view(main, field).setText(text);
    // Matches the whole label, such as 17 Search Result, so an older count does not satisfy the
    // wait.
    TestApp.waitFor(() -> view(main, R.id.tv_search).getText().toString().equals(count + " Search Result"));
    assertEquals(count + " Search Result", view(main, R.id.tv_search).getText().toString());
  }

  @Test
  public void aPatternShowsItsCountAndTheListUntilALetterIsTapped() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    WordListFragment tab = DictionaryTabTest.openTab(main, DictionaryActivity.TAB_DICTIONARY);
    // Bottom button 2 of the tab opens the Custom Search sheet.
    DrillScreens.tapBottomButton(tab, 2);
    assertEquals("Custom Search", view(main, R.id.header_title).getText().toString());
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_prefix)).setChecked(true);
    // the sample's 17 words starting with S
    type(main, R.id.et_word, "S", "17");
    assertEquals("All word starts with S", view(main, R.id.tv_description).getText().toString());
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_contains)).setChecked(true);
    // 24 meanings contain aa, from "aabbe, aabo" to "wax aan caadi ahayn"
    type(main, R.id.et_meaning, "aa", "24");
    assertEquals("All meaning contain aa", view(main, R.id.tv_description).getText().toString());

    DrillScreens.withText(main.sheetView, main.getString(R.string.dm_close)).performClick();
    TestApp.idle();
    // The list holds one item more than the matches: 24 matches give 25, with the first match at
    // position 1, and the 143 words below give 144.
    assertEquals(25, tab.wordAdapter.getItemCount());
    DictionaryTabTest.row(tab.recyclerView, 1, "aabbe, aabo");
    tab.recyclerView.scrollToPosition(24);
    DictionaryTabTest.row(tab.recyclerView, 24, "wax aan caadi ahayn");

    // a letter of the strip leaves the search: all 143 words, at Salt after the 104 words before S
    RecyclerView strip = (RecyclerView) tab.englishCharLayout;
    // The strip child is found by its letter rather than by a fixed index.
    strip.getChildAt(DictionaryTabTest.strip(strip).indexOf("S")).performClick();
    DictionaryTabTest.row(tab.recyclerView, 105, "Salt");
    assertEquals(144, tab.wordAdapter.getItemCount());
  }

  @Test
  public void anEmptyPatternCountsNothingAndKeepsTheList() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    WordListFragment tab = DictionaryTabTest.openTab(main, DictionaryActivity.TAB_DICTIONARY);
    int all = tab.wordAdapter.getItemCount();
    DrillScreens.tapBottomButton(tab, 2);
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_prefix)).setChecked(true);
    type(main, R.id.et_word, "S", "17");
    // Whitespace alone counts as an empty pattern: count 0, no description, and no query left
    // pending for the list.
    type(main, R.id.et_word, "  ", "0");
    assertEquals("", view(main, R.id.tv_description).getText().toString());
    assertNull(tab.pendingQuery);
    DrillScreens.withText(main.sheetView, main.getString(R.string.dm_close)).performClick();
    TestApp.idle();
    // Closing then leaves the full list it had before the search.
    assertEquals(all, tab.wordAdapter.getItemCount());
  }
}
