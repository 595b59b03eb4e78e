/*
 * Plays a word-matching round to its end, opens the scores board from the result panel and checks
 * the board's row order as shipped and after each sort chosen from its popup. rows() flattens the
 * adapter's items to name and point, so each assertion compares a whole ordering as one string.
 * The board is built from the intent the game starts, so it receives the same extras it would on a
 * device.
 */
package com.solrivo.android.main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import app.dictionary.DetailList;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.ActivityWordMatching;
import com.solrivo.android.main.activity.DrillScreens;
import com.solrivo.android.main.activity.ScoreActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The scores board, opened from the word-matching game's result panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ScoresTest {

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void theBoardListsSavedRoundsNewestFirstWithNamesAndSortsFromItsPopup() throws Exception {
    ActivityWordMatching game = WordMatchingTest.openGame();
    DrillScreens.tapLabel(game, R.string.lb_end);
    // The board's picture is taken on a worker thread, so a short real sleep comes before the
    // frames.
    Thread.sleep(300);
    // Running frames slides the result panel into place, so the scores label can be tapped.
    WordMatchingTest.frames(game);
    DrillScreens.tapLabel(game, R.string.lb_scores);
    Intent intent = Shadows.shadowOf(game).getNextStartedActivity();
    assertEquals(ScoreActivity.class.getName(), intent.getComponent().getClassName());
    ScoreActivity board = Robolectric.buildActivity(ScoreActivity.class, intent).setup().visible().get();
    // the shipped sample: Amina 120 (oldest), Yusuf 70, Amina 150 (newest)
    assertEquals("[Amina 150, Yusuf 70, Amina 120]", rows(board));
    View sort = board.findViewById(R.id.show_sorting_option);
    assertNotNull(sort);
    sort.performClick();
    DrillScreens.tapPopupItem(R.id.sort_by_point);
    // By points the order is 150, 120, 70, highest first.
    assertEquals("[Amina 150, Amina 120, Yusuf 70]", rows(board));
    sort.performClick();
    DrillScreens.tapPopupItem(R.id.sort_by_duration);
    assertEquals("[Amina 120, Yusuf 70, Amina 150]", rows(board));
    sort.performClick();
    DrillScreens.tapPopupItem(R.id.sort_by_name);
    // By name both Amina rows come before Yusuf.
    assertEquals("[Amina 120, Amina 150, Yusuf 70]", rows(board));
    sort.performClick();
    DrillScreens.tapPopupItem(R.id.sort_by_date);
    // Sorting by date restores the shipped order, newest first.
    assertEquals("[Amina 150, Yusuf 70, Amina 120]", rows(board));
  }

  /**
   * Joins name and point per row, for example "Amina 150", in adapter order.
   */
  private static String rows(ScoreActivity board) {
    List<String> rows = new ArrayList<>();
    for (DetailList row : board.adapter.items) {
      rows.add(row.name + " " + row.point);
    }
    return rows.toString();
  }
}
