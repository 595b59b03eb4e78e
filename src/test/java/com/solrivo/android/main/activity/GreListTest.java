/*
 * Opens the GRE list from the Home tab's bottom button 1 and waits for a level's 50 words. It
 * checks that every level title fits its tab and that tab 2 shows a word inserted with a known
 * meaning. It then long-presses that word's row twice and counts its wn_lwp_new rows after each
 * press. row lays out the whole window before reading holders, so rows exist.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The GRE word list from the Home tab's second bottom button: level tabs, meanings, long-press favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class GreListTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
  public void aLevelTabLoadsItsWordsWithMeaningsAndALongPressTogglesTheFavourite() throws Exception {
    // Entry 100 of wordTable is read here; with 50 words per level, 100 / 50 = 2 makes it the
    // first word of the tab at index 2, which is given the meaning macno.
    String word = Prefs.wordTable[100][0];
    DrillScreens.db().execSQL("insert into words (word, meaning) values (?, 'macno')", new Object[] {word});
    GREListActivity gre = DrillScreens.open(main -> DrillScreens.tapBottomButton(main.homeFragment, 1), GREListActivity.class);
    // A level holds 50 words; the poll waits for the first level to load.
    TestApp.waitFor(() -> gre.adapter != null && gre.adapter.words.size() == 50);
    // Titles are one-based: child 23 is L24.
    assertEquals("L24", ((TextView) gre.tabStrip.q.getChildAt(23)).getText().toString());
    // on a phone-wide strip every level tab is as wide as its whole title (the strip scrolls)
    DrillScreens.layout(gre);
    for (int i = 0; i < gre.tabStrip.q.getChildCount(); i++) {
      TextView title = (TextView) gre.tabStrip.q.getChildAt(i);
      // The text width inside the padding must be at least the width the paint needs for the whole
      // title, so no title is cut short.
      assertTrue(title.getText().toString(), title.getWidth() - title.getTotalPaddingLeft() - title.getTotalPaddingRight()
          >= android.text.Layout.getDesiredWidth(title.getText(), title.getPaint()));
    }
    assertEquals(Prefs.wordTable[0][0], text(row(gre, 0), R.id.word));

    // The click loads the level whose first word is the inserted one.
    gre.tabStrip.q.getChildAt(2).performClick();
    TestApp.waitFor(() -> "macno".equals(text(row(gre, 0), R.id.meaning)));
    assertEquals(word, text(row(gre, 0), R.id.word));
    assertEquals("macno", text(row(gre, 0), R.id.meaning));

    // The first long press adds the word to wn_lwp_new and the second removes it again.
    row(gre, 0).performLongClick();
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from wn_lwp_new where word=?", word) == 1);
    assertEquals(1, DrillScreens.count("select count(*) from wn_lwp_new where word=?", word));
    row(gre, 0).performLongClick();
    TestApp.waitFor(() -> DrillScreens.count("select count(*) from wn_lwp_new where word=?", word) == 0);
    assertEquals(0, DrillScreens.count("select count(*) from wn_lwp_new where word=?", word));
  }

  /** The laid-out row of the index-th word (list row 0 is the header). */
  private static View row(GREListActivity gre, int index) {
    DrillScreens.layout(gre);
    // Adapter position is index + 1 because of the header; an unlaid-out row has no holder.
    RecyclerView.ViewHolder holder = gre.recyclerView.findViewHolderForAdapterPosition(index + 1);
    return holder.itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
