package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.CompoundButton;
import android.widget.TextView;
import app.dictionary.fragment.WordListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import java.util.List;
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
    TestApp.waitFor(() -> view(main, R.id.tv_search).getText().toString().equals(count + " Search Result"));
    assertEquals(count + " Search Result", view(main, R.id.tv_search).getText().toString());
  }

  @Test
  public void wordsStartingWithAPatternShowTheirCountAndTheList() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    WordListFragment tab = DictionaryTabTest.openTab(main, DictionaryActivity.TAB_DICTIONARY);
    main.onBottomThirdClick(null);
    assertEquals("Custom Search", view(main, R.id.header_title).getText().toString());
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_prefix)).setChecked(true);
    List<String> words = DictionaryTabTest.column("select word from words where meaning!='' and word like 'S%' order by word");
    type(main, R.id.et_word, "S", "" + words.size());
    assertEquals("All word starts with S", view(main, R.id.tv_description).getText().toString());

    main.onCloseBottomSheet(null);
    TestApp.idle();
    assertEquals(words.size() + 1, tab.wordAdapter.getItemCount());
    DictionaryTabTest.row(tab.recyclerView, 1, words.get(0));
    DictionaryTabTest.row(tab.recyclerView, words.size(), words.get(words.size() - 1));
  }

  @Test
  public void meaningsContainingOrEndingWithAPatternInTheSpecialityTab() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    WordListFragment tab = DictionaryTabTest.openTab(main, DictionaryActivity.TAB_WORD_SEARCH);
    main.onBottomThirdClick(null);
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_suffix)).setChecked(true);
    String sql = "select meaning from words where meaning!='' and speciality='1' and meaning like ";
    type(main, R.id.et_meaning, "o", "" + DictionaryTabTest.column(sql + "'%o'").size());
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_contains)).setChecked(true);
    List<String> meanings = DictionaryTabTest.column(sql + "'%aa%' order by meaning");
    type(main, R.id.et_meaning, "aa", "" + meanings.size());
    assertEquals("All meaning contain aa", view(main, R.id.tv_description).getText().toString());

    main.onCloseBottomSheet(null);
    TestApp.idle();
    assertEquals(meanings.size() + 1, tab.wordAdapter.getItemCount());
    DictionaryTabTest.row(tab.recyclerView, 1, meanings.get(0));
  }

  @Test
  public void anEmptyPatternCountsNothingAndKeepsTheList() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    WordListFragment tab = DictionaryTabTest.openTab(main, DictionaryActivity.TAB_DICTIONARY);
    int all = tab.wordAdapter.getItemCount();
    main.onBottomThirdClick(null);
    ((CompoundButton) main.sheetView.findViewById(R.id.cb_prefix)).setChecked(true);
    type(main, R.id.et_word, "S", "" + DictionaryTabTest.column("select word from words where word like 'S%'").size());
    type(main, R.id.et_word, "  ", "0");
    assertEquals("", view(main, R.id.tv_description).getText().toString());
    assertNull(tab.pendingQuery);
    main.onCloseBottomSheet(null);
    TestApp.idle();
    assertEquals(all, tab.wordAdapter.getItemCount());
  }
}
