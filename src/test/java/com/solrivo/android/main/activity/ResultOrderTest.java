/*
 * Checks that the order of result sections on Home follows the order stored in Prefs under "b57",
 * whether set in the Display settings or from Home's own chip strip. chips reads the labels of a
 * strip's laid-out children, and sections reduces the home adapter's rows to section groups in
 * first-seen order. dragChip fakes a long-press drag from one chip onto another with Robolectric's
 * DragEventBuilder. The test sets the order in settings, hands the settings result back to Home by
 * hand, then looks up a new word and checks both chips and sections. Finally it drags on Home and
 * checks that the stored order, the chips and the sections all change together.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.Marker;
import app.dictionary.TypedItem;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import drag.DragData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.DragEventBuilder;

/** The result sections of a looked-up word on Home follow the order dragged in the Display settings or on Home's chips (pref b57). */
@RunWith(RobolectricTestRunner.class)
public class ResultOrderTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  /**
   * Reads only children that are laid out, so a chip scrolled out of view would be missing from
   * the list.
   */
  private static List<String> chips(RecyclerView strip) {
    DictionaryTabTest.layout(strip);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < strip.getChildCount(); i++) {
      names.add(((TextView) strip.getChildAt(i).findViewById(R.id.fragment_name)).getText().toString());
    }
    return names;
  }

  /** The result groups in their shown order: 0 translation (row type 14), 1 English (15-19), 2 synonyms (20), 3 antonyms (21). */
  private static List<Integer> sections(DictionaryActivity main) {
    List<Integer> groups = new ArrayList<>();
    for (Object item : main.homeFragment.adapter.items) {
      int type = ((TypedItem) item).type;
      // Rows of other types map to -1 and are skipped. For row types 15, 15, 14, 20, 21 in turn,
      // the result is [1, 0, 2, 3]: each group counts once, at its first row.
      int group = type == 14 ? 0 : type >= 15 && type <= 19 ? 1 : type == 20 ? 2 : type == 21 ? 3 : -1;
      if (group >= 0 && !groups.contains(group)) {
        groups.add(group);
      }
    }
    return groups;
  }

  private static void drag(RecyclerView strip, int action, View over, Object state) {
    // The event is placed at the centre of the target view, so the list sees the drag over that
    // chip.
    strip.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(state)
        .setX(over.getLeft() + over.getWidth() / 2f).setY(over.getTop() + over.getHeight() / 2f).build());
  }

  /** Long-presses the chip and drags it over another chip of the list. */
  private static void dragChip(RecyclerView list, List items, View chip, View over) {
    chip.performLongClick();
    // The drag's local state carries the chip's own Marker, found through the chip's adapter
    // position.
    Marker marker = (Marker) items.get(list.getChildAdapterPosition(chip));
    DragData state = new DragData(marker.size, marker);
    // Started, then a location over the target, then ended: the three events in this order make
    // one complete drag.
    drag(list, DragEvent.ACTION_DRAG_STARTED, chip, state);
    drag(list, DragEvent.ACTION_DRAG_LOCATION, over, state);
    drag(list, DragEvent.ACTION_DRAG_ENDED, over, state);
  }

  @Test
  public void theOrderDraggedInTheDisplaySettingsOrdersTheResultAndItsChipsReorderItAgain() throws Exception {
    DictionaryActivity main = DictionaryTabTest.start();
    MainScreenSearchTest.search(main, "eat");
    MainScreenSearchTest.waitForWord(main, "Eat"); // a word is shown while the settings change
    NavigationMenuTest.drawerRow(main, "Display Setting").performClick();
    // Peeked rather than taken, so it stays queued for SettingsTest.follow; its intent is kept so
    // the result can be returned later.
    Intent request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
    ActivitySettings settings = SettingsTest.follow(main, ActivitySettings.class);
    View display = settings.displayFragment.rootView;
    SettingsTest.clickRow(display.findViewById(R.id.cb_search_result_order));
    // Ticking the row turns "a34" on and shows the order chips.
    assertTrue(Prefs.getBoolean(settings, "a34", false));
    RecyclerView list = settings.displayFragment.orderRecyclerView;
    assertEquals(View.VISIBLE, display.findViewById(R.id.parts_speech_layout_right).getVisibility());
    // all four chips fit the settings row, so each can be dragged
    assertEquals(List.of("Translation:T", "English:E", "Synonym:S", "Antonym:A"), chips(list));
    dragChip(list, settings.displayFragment.orderAdapter.items, list.getChildAt(0), list.getChildAt(2));
    // Dragging Translation (0) onto Synonym (2) gives E, S, T, A, and b57 stores the group indices
    // in that shown order: 1:2:0:3.
    assertEquals("1:2:0:3", Prefs.getString(settings, "b57", null));
    TestApp.idle();
    assertEquals(List.of("English:E", "Synonym:S", "Translation:T", "Antonym:A"), chips(list));
    settings.onBackPressed();
    // Robolectric does not pass results between activities by itself, so the settings result is
    // delivered to Home by hand.
    Shadows.shadowOf(main).receiveResult(request, Shadows.shadowOf(settings).getResultCode(),
        Shadows.shadowOf(settings).getResultIntent());
    assertFalse(main.isFinishing());

    MainScreenSearchTest.search(main, "go");
    MainScreenSearchTest.waitForWord(main, "Go");
    // Sections appear as the rows load, so all four must be present before their order is read.
    TestApp.waitFor(() -> sections(main).size() == 4);
    RecyclerView strip = main.homeFragment.orderRecycler;
    assertNotNull(strip);
    assertEquals(View.VISIBLE, strip.getVisibility());
    // the strip lies over the list's header row only: the word's row begins below it
    int[] stripAt = new int[2];
    int[] wordAt = new int[2];
    strip.getLocationInWindow(stripAt);
    // Adapter position 1 is the word's row; position 0 is the header row the strip covers.
    main.homeFragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.getLocationInWindow(wordAt);
    assertTrue(wordAt[1] >= stripAt[1] + strip.getHeight());
    // Home's chips show the letter after the colon in the settings labels, in the stored order.
    assertEquals(List.of("E", "S", "T", "A"), chips(strip));
    assertEquals(List.of(1, 2, 0, 3), sections(main));

    // a chip dragged on Home reorders the shown result and stores the order
    dragChip(strip, main.homeFragment.orderAdapter.items, strip.getChildAt(0), strip.getChildAt(3));
    TestApp.idle();
    assertEquals("2:0:3:1", Prefs.getString(main, "b57", null));
    assertEquals(List.of("S", "T", "A", "E"), chips(strip));
    TestApp.waitFor(() -> sections(main).equals(List.of(2, 0, 3, 1)));
    assertEquals(List.of(2, 0, 3, 1), sections(main));
  }
}
