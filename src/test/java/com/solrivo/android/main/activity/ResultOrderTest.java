package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.Marker;
import app.dictionary.TypedItem;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import drag.DragData;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.DragEventBuilder;

/** The result sections of a looked-up word on Home reorder by dragging their chips (pref b57). */
@RunWith(RobolectricTestRunner.class)
public class ResultOrderTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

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
      int group = type == 14 ? 0 : type >= 15 && type <= 19 ? 1 : type == 20 ? 2 : type == 21 ? 3 : -1;
      if (group >= 0 && !groups.contains(group)) {
        groups.add(group);
      }
    }
    return groups;
  }

  private static void drag(RecyclerView strip, int action, View over, Object state) {
    strip.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(state)
        .setX(over.getLeft() + over.getWidth() / 2f).setY(over.getTop() + over.getHeight() / 2f).build());
  }

  @Test
  public void draggingASectionChipSavesTheOrderAndReordersTheResult() throws Exception {
    Prefs.putBoolean(TestApp.context(), "a34", true);
    DictionaryActivity main = DictionaryTabTest.start();
    Thread.sleep(1000); // the search box ignores a second submit within one second
    main.showSearchBar();
    main.searchText.setText("go");
    main.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    TestApp.waitFor(() -> "Go".equals(main.homeFragment.adapter.getCurrentWordText()) && sections(main).size() == 4);
    RecyclerView strip = main.homeFragment.orderRecycler;
    assertEquals(View.VISIBLE, strip.getVisibility());
    assertEquals(List.of("T", "E", "S", "A"), chips(strip));
    assertEquals(List.of(0, 1, 2, 3), sections(main));

    View first = strip.getChildAt(0);
    first.performLongClick();
    Marker marker = (Marker) main.homeFragment.orderAdapter.items.get(0);
    DragData state = new DragData(marker.size, marker);
    drag(strip, DragEvent.ACTION_DRAG_STARTED, first, state);
    drag(strip, DragEvent.ACTION_DRAG_LOCATION, strip.getChildAt(2), state);
    drag(strip, DragEvent.ACTION_DRAG_ENDED, strip.getChildAt(2), state);
    TestApp.idle();
    assertEquals("1:2:0:3", Prefs.getString(main, "b57", null));
    assertEquals(List.of("E", "S", "T", "A"), chips(strip));
    TestApp.waitFor(() -> sections(main).equals(List.of(1, 2, 0, 3)));
    assertEquals(List.of(1, 2, 0, 3), sections(main));
  }
}
