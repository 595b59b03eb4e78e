/*
 * Covers the main screen's Dictionary and speciality tabs against the installed sample database.
 * openTab taps a tab header and polls until the fragment, its word adapter and its letter strip
 * exist. Because Robolectric never lays views out on its own, layout measures a list at a fixed
 * size, which makes row and strip able to read view holders and letters. Adapter positions count a
 * header at 0, so word n sits at position n + 1, while scrollTo holds the plain word index.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.SavedState;
import app.dictionary.fragment.WordListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The Dictionary (all words A-Z) and speciality tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTabTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  static DictionaryActivity start() throws Exception {
    // Started with an explicit intent for DictionaryActivity.
    return TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
  }

  /** Taps the tab and waits until its list and letter strip are built. */
  static WordListFragment openTab(DictionaryActivity main, int tab) throws Exception {
    // The header child index must match the tab constant; the later check on the pager's current
    // item confirms it.
    main.tabContainer.getChildAt(tab).performClick();
    TestApp.idle();
    // The field is re-read on each poll because the fragment is created only after the tap.
    Supplier<WordListFragment> fragment =
        () -> tab == DictionaryActivity.TAB_DICTIONARY ? main.dictionaryFragment : main.wordSearchFragment;
    TestApp.waitFor(() -> fragment.get() != null && fragment.get().wordAdapter != null
        && fragment.get().wordAdapter.ready
        && ((RecyclerView) fragment.get().englishCharLayout).getAdapter() != null);
    assertEquals(tab, main.viewPager.getCurrentItem());
    return fragment.get();
  }

  static void layout(RecyclerView list) {
    // A RecyclerView creates view holders only during layout, so it is measured and laid out at an
    // exact 1080 x 1920.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
  }

  /** The row at the adapter position once its page has loaded (null while it is not laid out). */
  static View row(RecyclerView list, int position, String text) throws Exception {
    Supplier<View> row = () -> {
      // The list is laid out again on each poll, so rows from newly loaded pages appear.
      layout(list);
      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
      return holder == null ? null : holder.itemView;
    };
    // The text is compared as well, because a holder can exist before its page's text is bound.
    TestApp.waitFor(() -> row.get() != null && text.equals(
        ((TextView) row.get().findViewById(R.id.text_view_1)).getText().toString()));
    View view = row.get();
    assertNotNull("row " + position + " not shown", view);
    assertEquals(text, ((TextView) view.findViewById(R.id.text_view_1)).getText().toString());
    return view;
  }

  static List<String> strip(View layout) {
    RecyclerView strip = (RecyclerView) layout;
    layout(strip);
    List<String> letters = new ArrayList<>();
    // Only laid-out children are read, so letters beyond the 1080 x 1920 area would be missing.
    for (int i = 0; i < strip.getChildCount(); i++) {
      letters.add(((TextView) strip.getChildAt(i)).getText().toString());
    }
    return letters;
  }

  @Test
  public void listsAllWordsWithTheLetterStripAndJumpsToALetterAndOpensAWord() throws Exception {
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    // Opening the tab writes the saved letter index file.
    assertTrue(new File(Prefs.getFilePath(main, "com.obj")).exists());
    // the sample's 143 words with a meaning, and a header row
    assertEquals(144, tab.wordAdapter.getItemCount());
    // Only letters that start a word appear; there is no J, K or Q.
    assertEquals(List.of("A", "B", "C", "D", "E", "F", "G", "H", "I", "L", "M", "N", "O", "P", "R", "S", "T", "W", "Y"),
        strip(tab.englishCharLayout));
    row(tab.recyclerView, 1, "Abate");

    // the letter M: its first word, Man, sits after the 77 words of the earlier letters
    RecyclerView strip = (RecyclerView) tab.englishCharLayout;
    View m = strip.getChildAt(strip(strip).indexOf("M"));
    m.performClick();
    // Position 78 is the 77 earlier words plus the header.
    View first = row(tab.recyclerView, 78, "Man");
    assertEquals(77, tab.wordAdapter.scrollTo);

    // Tapping a word row returns to the Home tab and shows that word.
    first.performClick();
    // the main screen runs the search 200 ms after the page change
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> "Man".equals(main.homeFragment.adapter.getCurrentWordText()));
    assertEquals(DictionaryActivity.TAB_HOME, main.viewPager.getCurrentItem());
    assertEquals("Man", main.homeFragment.adapter.getCurrentWordText());
  }

  @Test
  public void typingInTheSearchBoxJumpsToTheWordOrSuggestsWordsContainingIt() throws Exception {
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    main.findViewById(R.id.search).performClick();
    main.searchText.setText("mo");
    // Money follows the 80 words before "Mo"
    row(tab.recyclerView, 81, "Money");
    assertEquals(80, tab.wordAdapter.scrollTo);

    // no word starts with "Ot": the suggestions list the five words that contain it
    main.searchText.setText("ot");
    TestApp.waitFor(() -> main.suggestionAdapter.items.contains("Mother"));
    // The assertion fixes this exact order as well as the content.
    assertEquals(List.of("Brother", "Foot", "Grandmother", "Mother", "Tooth"), main.suggestionAdapter.items);
  }

  @Test
  public void theSwitchListsByMeaningWithTheMeaningLetters() throws Exception {
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    // Bottom button 1 switches between word and meaning listing; the second tap below switches
    // back.
    DrillScreens.tapBottomButton(tab, 1);
    TestApp.idle();
    assertFalse(tab.wordAdapter.wordMode);
    assertEquals(View.GONE, tab.englishCharLayout.getVisibility());
    assertEquals(View.VISIBLE, tab.banglaCharLayout.getVisibility());
    assertEquals(List.of("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "q", "r", "s", "t", "u",
        "w", "x", "y"), strip(tab.banglaCharLayout));
    row(tab.recyclerView, 1, "aabbe, aabo");

    // the meaning letter w: its first meaning follows the 129 meanings of the earlier letters
    RecyclerView strip = (RecyclerView) tab.banglaCharLayout;
    strip.getChildAt(strip(strip).indexOf("w")).performClick();
    // Position 130 is the 129 earlier meanings plus the header.
    row(tab.recyclerView, 130, "waddo, jid");
    assertEquals(129, tab.wordAdapter.scrollTo);

    DrillScreens.tapBottomButton(tab, 1);
    TestApp.idle();
    assertTrue(tab.wordAdapter.wordMode);
    assertEquals(View.VISIBLE, tab.englishCharLayout.getVisibility());
  }

  @Test
  public void scrollingLoadsTheNextPages() throws Exception {
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    row(tab.recyclerView, 1, "Abate");
    // Pages load lazily, so the last word's page is absent until the list scrolls there.
    assertEquals(null, tab.wordAdapter.getItemAt(143));
    tab.recyclerView.scrollToPosition(143);
    row(tab.recyclerView, 143, "Yesterday");
  }

  @Test
  public void theSavedLetterIndexIsReusedAndAnEmptyOneRebuilt() throws Exception {
    // A saved index with position 2, the single letter B and the word list [2], stored before the
    // tab opens.
    SavedState saved = new SavedState();
    saved.position = 2;
    saved.favorites = new ArrayList<>(List.of('B'));
    saved.words = new ArrayList<>(List.of(2));
    saved.history = new ArrayList<>();
    saved.pairs = new ArrayList<>();
    Prefs.saveObject(saved, TestApp.context(), "com.obj");
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    // The tab reuses the index as saved: position 2 plus the header gives 3 items.
    assertEquals(3, tab.wordAdapter.getItemCount());
    assertEquals(List.of("B"), strip(tab.englishCharLayout));
    row(tab.recyclerView, 2, "Below");

    // An empty index is stored next; after the reset a fresh main screen has to rebuild it.
    Prefs.saveObject(new SavedState(), TestApp.context(), "com.obj");
    TestApp.reset();
    main = start();
    tab = openTab(main, DictionaryActivity.TAB_DICTIONARY);
    assertEquals(144, tab.wordAdapter.getItemCount());
    // The rebuilt index stores position 143, which plus the header gives the 144 items counted
    // above.
    assertEquals(143, ((SavedState) Prefs.loadObject(main, "com.obj")).position);
  }

  @Test
  public void theSpecialityTabListsOnlySpecialityWords() throws Exception {
    DictionaryActivity main = start();
    WordListFragment tab = openTab(main, DictionaryActivity.TAB_WORD_SEARCH);
    // The speciality tab keeps its own index file, separate from com.obj.
    assertTrue(new File(Prefs.getFilePath(main, "imp.obj")).exists());
    // the sample's 33 speciality words
    assertEquals(34, tab.wordAdapter.getItemCount());
    assertEquals(List.of("B", "C", "D", "E", "F", "G", "H", "L", "M", "N", "P", "S", "T", "W", "Y"),
        strip(tab.englishCharLayout));
    row(tab.recyclerView, 1, "Big");
    row(tab.recyclerView, 2, "Book");

    // typed text that starts no speciality word suggests the speciality words containing it
    main.findViewById(R.id.search).performClick();
    // No speciality word starts with "hoo", and School is the only one that contains it.
    main.searchText.setText("hoo");
    TestApp.waitFor(() -> main.suggestionAdapter.items.contains("School"));
    assertEquals(List.of("School"), main.suggestionAdapter.items);
  }
}
