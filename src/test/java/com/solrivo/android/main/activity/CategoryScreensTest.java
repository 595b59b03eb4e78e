/*
 * Robolectric tests drive the word book's category grid and the category word lists it opens,
 * against the dictionary database installed from the pack. Each test resets the app singletons and
 * installs the database. openWordBook then starts the main screen, taps the category menu item and
 * builds the WordBookActivity from the captured intent, and openList does the same for any
 * CategoryActivity a screen starts. Rows and cards are found through RecyclerView view holders, so
 * every lookup first measures and lays out the list at a fixed size. Dragging is tested by calling
 * the grid's own drag listener directly with built drag events.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.ScanRecord;
import app.dictionary.WordPair;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;

/** The word book (category grid) and the category word lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreensTest {
  @Before
  public void setUp() throws Exception {
    // reset comes first: it clears the singletons that outlive a test and registers the lifecycle
    // tracking on this test's application. installDatabase then marks the user as returning and
    // installs the pack's database.
    TestApp.reset();
    TestApp.installDatabase();
  }

  /**
   * Opens the word book and returns it only after the cards are ready. It waits until the adapter
   * exists and the first item's score is above zero, so the counts read right after this are the
   * loaded ones.
   */
  private static WordBookActivity openWordBook() throws Exception {
    DictionaryActivity main = ListTabsTest.start();
    DrillScreens.tapSettingsItem(main, R.id.id_category);
    // getNextStartedActivity consumes the captured intent, so each started screen can be opened
    // from it only once.
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(WordBookActivity.class.getName(), intent.getComponent().getClassName());
    WordBookActivity book = Robolectric.buildActivity(WordBookActivity.class, intent).setup().get();
    TestApp.waitFor(() -> book.adapter != null && ((ScanRecord) book.adapter.items.get(0)).score > 0);
    layout(book.recyclerView);
    return book;
  }

  /**
   * Measures the list at exactly 1080×1920 and lays it out, which makes the RecyclerView bind
   * holders for the visible positions. Without it, findViewHolderForAdapterPosition can return
   * null.
   */
  private static void layout(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
  }

  /**
   * Lays the grid out again before the lookup, because a click or a data change can leave it
   * waiting for a new layout. If the position is still not bound after that, itemView throws a
   * NullPointerException.
   */
  private static View card(WordBookActivity book, int position) {
    layout(book.recyclerView);
    return book.recyclerView.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String cardText(WordBookActivity book, int position, int id) {
    return ((TextView) card(book, position).findViewById(id)).getText().toString();
  }

  /** Opens the list that the activity started last. */
  private static CategoryActivity openList(Activity from) throws Exception {
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
    CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
    // The wait on count() above zero keeps the test from reading an empty list while the first
    // page is still loading.
    TestApp.waitFor(() -> list.adapter != null && list.adapter.count() > 0);
    return list;
  }

  private static View row(CategoryActivity list, int position) {
    layout(list.recyclerView);
    return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
  }

  private static List<String> words(CategoryActivity list) {
    return ListTabsTest.words(list.adapter);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured as drawn
  public void theWordBookCountsWordsPerCategoryAndACardOpensItsList() throws Exception {
    WordBookActivity book = openWordBook();
    // Eight categories: the first card is Animals with 11 words and the second has 10.
    assertEquals(8, book.adapter.getItemCount());
    assertEquals("Animals", cardText(book, 0, R.id.cat));
    assertEquals("Words:11", cardText(book, 0, R.id.count));
    assertEquals("Words:10", cardText(book, 1, R.id.count));
    // The saved counts string holds one count per card in card order, each followed by a colon, so
    // its first two entries are the 11 and 10 shown on the cards.
    assertEquals("11:10:12:10:6:10:12:8:", Prefs.getString(book, "k98", null));
    // on a phone the grid is 324 px wide (360 less the letter strip): a card's name still reads on one line
    book.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(324, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    book.recyclerView.layout(0, 0, 324, 640);
    // At the phone width the Animals name must still measure to one line; this needs the native
    // graphics mode set on the test.
    assertEquals(1, ((TextView) book.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cat)).getLineCount());

    // Card 1 is Family; tapping it starts a CategoryActivity, which openList builds from the
    // book's next started intent.
    card(book, 1).performClick();
    CategoryActivity family = openList(book);
    TextView title = family.findViewById(R.id.title);
    TestApp.waitFor(() -> "Family".equals(title.getText().toString())); // set once the first page is in
    assertEquals("Family", title.getText().toString());
    // The title appears with the first page, so the test waits again until all 10 family words are
    // in before comparing the list.
    TestApp.waitFor(() -> family.adapter.count() == 10);
    assertEquals(Arrays.asList("Brother", "Child", "Daughter", "Family", "Father", "Grandfather", "Grandmother",
        "Mother", "Sister", "Son"), words(family));
    assertEquals(View.GONE, family.findViewById(R.id.english_char_layout).getVisibility());
    // its rows have no style to pick (only the verb list reads one): no "List settings" button
    assertEquals(View.GONE, family.findViewById(R.id.vertical_bar).getVisibility());

    // a word opens its full-screen sheet; its buttons add and remove the favourite
    row(family, 2).findViewById(R.id.group_view).performClick();
    TestApp.idle();
    assertNotNull(family.bottomSheetDialog);
    assertTrue(family.bottomSheetDialog.isShowing());
    family.dismissBottomSheet();
    ListTabsTest.seed("wn_lwp_new");
    // Adding from list position 2 stores Child, the second word of the list above, so list
    // positions run one ahead of the word order. The verb rows checked later show the same offset.
    row(family, 2).findViewById(R.id.add).performClick();
    TestApp.waitFor(() -> ListTabsTest.count("wn_lwp_new") == 1);
    assertEquals(Arrays.asList("Child"), favourites());
    row(family, 2).findViewById(R.id.remove).performClick();
    TestApp.waitFor(() -> ListTabsTest.count("wn_lwp_new") == 0);
    assertEquals(0, ListTabsTest.count("wn_lwp_new"));
  }

  /**
   * A long click at a point inside the Animals card, followed by drag events ending over card 2,
   * moves Animals to index 2. The saved order "1:2:0:3:4:5:6:7" then lists the original category
   * indexes in their new places: Family (1), the third category (2), then Animals (0).
   */
  @Test
  public void draggingACardKeepsTheNewOrderAndEachCategorysCount() throws Exception {
    WordBookActivity book = openWordBook();
    View animals = card(book, 0);
    View.OnDragListener drag = dragListener(book.recyclerView);
    book.touchPoint.set(10, 10);
    animals.performLongClick();
    ScanRecord picked = (ScanRecord) book.adapter.items.get(0);
    Object state = new drag.DragData(picked.rank, picked);
    View target = card(book, 2);
    drag.onDrag(book.recyclerView, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(state).build());
    drag.onDrag(book.recyclerView, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_LOCATION)
        .setX(target.getX() + 5).setY(target.getY() + 5).setLocalState(state).build());
    drag.onDrag(book.recyclerView, DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).setLocalState(state).build());
    assertEquals("Animals", ((ScanRecord) book.adapter.items.get(2)).word);
    String order = Prefs.getString(book, "k96", null);
    assertEquals("1:2:0:3:4:5:6:7", order);

    // later, with counts not yet saved: each card still shows its own category's count
    book.finish();
    // With the saved counts removed and the singletons reset, the book must count again. Each card
    // still shows its own category's count after the reorder: Family 10 at the front, Animals 11
    // at index 2.
    Prefs.remove(book, "k98");
    TestApp.reset();
    WordBookActivity again = openWordBook();
    assertEquals("Family", cardText(again, 0, R.id.cat));
    assertEquals("Words:10", cardText(again, 0, R.id.count));
    assertEquals("Animals", cardText(again, 2, R.id.cat));
    assertEquals("Words:11", cardText(again, 2, R.id.count));
    // The counts string is rebuilt in the original category order, not in the new card order, so
    // it equals the string saved before the drag.
    assertEquals("11:10:12:10:6:10:12:8:", Prefs.getString(again, "k98", null));
  }

  @Test
  public void idiomsPageByTheLetterStripAndVerbsFollowTheListSettings() throws Exception {
    WordBookActivity book = openWordBook();
    book.findViewById(R.id.idioms).performClick();
    CategoryActivity idioms = openList(book);
    assertEquals("Idioms", ((TextView) idioms.findViewById(R.id.title)).getText().toString());
    // Unlike the Family list, the Idioms list shows the letter strip.
    assertEquals(View.VISIBLE, idioms.findViewById(R.id.english_char_layout).getVisibility());
    assertEquals(Arrays.asList("Good morning", "Goodbye", "How are you", "Thank you", "Welcome"), words(idioms));
    RecyclerView strip = idioms.findViewById(R.id.english_char_layout);
    layout(strip);
    strip.findViewHolderForAdapterPosition(7).itemView.performClick(); // H
    // Tapping H keeps only the idioms from H onward, which is three of the five.
    TestApp.waitFor(() -> words(idioms).size() == 3);
    assertEquals(Arrays.asList("How are you", "Thank you", "Welcome"), words(idioms));

    // the Verbs switch reloads the same screen with the verbs
    idioms.findViewById(R.id.verb).performClick();
    Intent verbs = Shadows.shadowOf(idioms).getNextStartedActivity();
    assertEquals("v", verbs.getStringExtra("category"));
    // on a device its single-top flag hands the verbs to this same screen: a returning result keeps them
    idioms.onNewIntent(verbs);
    // A result that arrives after the new intent must leave the verbs in place: the title stays
    // Verbs and the list reloads to 13 verbs.
    idioms.onActivityResult(100, Activity.RESULT_OK, null);
    assertEquals("Verbs", ((TextView) idioms.findViewById(R.id.title)).getText().toString());
    TestApp.waitFor(() -> idioms.adapter.count() == 13);
    // A fresh screen built from the same verbs intent must load all 13 verbs by itself, paging
    // past its first 12.
    ActivityController<CategoryActivity> controller = Robolectric.buildActivity(CategoryActivity.class, verbs).setup();
    CategoryActivity list = controller.get();
    TestApp.waitFor(() -> list.adapter != null && list.adapter.count() == 13);
    assertEquals("Buy", ((WordPair) list.adapter.items.get(0)).english);
    assertEquals("Write", ((WordPair) list.adapter.items.get(12)).english); // past the first page of 12
    // Scrolling to position 13 binds the last row. Rows 12 and 13 hold Speak and Write, the items
    // at indexes 11 and 12.
    list.recyclerView.scrollToPosition(13);
    assertEquals("Speak Write", ((TextView) row(list, 12).findViewById(R.id.text_view_1)).getText() + " "
        + ((TextView) row(list, 13).findViewById(R.id.text_view_1)).getText());
    list.recyclerView.scrollToPosition(0);
    Typeface plain = ((TextView) row(list, 1).findViewById(R.id.verb1)).getTypeface();
    // The default row style leaves verb1 in a non-italic face; a null typeface also counts as
    // plain.
    assertTrue(plain == null || !plain.isItalic());
    // a strip letter starts the verbs there and the list settles; A brings them all back
    RecyclerView letters = list.findViewById(R.id.english_char_layout);
    layout(letters);
    letters.findViewHolderForAdapterPosition(18).itemView.performClick(); // S
    TestApp.waitFor(() -> list.adapter.count() == 5);
    layout(list.recyclerView);
    TestApp.idle();
    // After the filtered list is laid out, the main looper must have no pending work left. A
    // layout that kept posting reloads would fail here.
    assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    assertEquals(Arrays.asList("See", "Sit", "Sleep", "Speak", "Write"), words(list));
    letters.findViewHolderForAdapterPosition(0).itemView.performClick(); // A
    TestApp.waitFor(() -> list.adapter.count() == 13);
    assertEquals("Buy", ((WordPair) list.adapter.items.get(0)).english);

    // the list settings pick the third row style
    list.findViewById(R.id.vertical_bar).performClick();
    // The popup item opens ActivitySettingListItem for the list's row styles.
    DrillScreens.tapPopupItem(R.id.setting_list);
    Intent settings = Shadows.shadowOf(list).getNextStartedActivity();
    assertEquals(ActivitySettingListItem.class.getName(), settings.getComponent().getClassName());
    ActivitySettingListItem chooser = Robolectric.buildActivity(ActivitySettingListItem.class, settings).setup().get();
    RecyclerView styles = chooser.findViewById(R.id.rv);
    layout(styles);
    for (int i = 0; i < 3; i++) { // each style shows a sample verb with its meaning and derived form
      View sample = styles.findViewHolderForAdapterPosition(i).itemView;
      assertEquals("Buy iibso buyer", ((TextView) sample.findViewById(R.id.text_view_1)).getText() + " "
          + ((TextView) sample.findViewById(R.id.text_view_2)).getText() + " " + ((TextView) sample.findViewById(R.id.verb1)).getText());
    }
    View third = styles.findViewHolderForAdapterPosition(2).itemView;
    ((android.view.ViewGroup) third.findViewById(R.id.parrent_layout)).getChildAt(0).performClick();
    assertTrue(chooser.isFinishing());
    // Handing the chooser's RESULT_OK back to the list makes it reload. The third style shows
    // verb1 in italics.
    Shadows.shadowOf(list).receiveResult(settings, Activity.RESULT_OK, null);
    TestApp.waitFor(() -> list.adapter.count() == 13);
    assertEquals(Typeface.ITALIC, ((TextView) row(list, 1).findViewById(R.id.verb1)).getTypeface().getStyle());
  }

  /**
   * Reads every word in the favourites table through ListTabsTest's database, in the order the
   * query returns them.
   */
  private static List<String> favourites() {
    List<String> words = new ArrayList<>();
    android.database.Cursor c = ListTabsTest.db().rawQuery("select word from wn_lwp_new", null);
    while (c.moveToNext()) {
      words.add(c.getString(0));
    }
    c.close();
    return words;
  }

  /**
   * Reaches the drag listener set on the view by reading View's private listener info and then its
   * drag listener field by reflection. If the view has never had a listener set, the info is null
   * and getClass throws.
   */
  private static View.OnDragListener dragListener(View view) throws Exception {
    Field info = View.class.getDeclaredField("mListenerInfo");
    info.setAccessible(true);
    Object listeners = info.get(view);
    Field drag = listeners.getClass().getDeclaredField("mOnDragListener");
    drag.setAccessible(true);
    return (View.OnDragListener) drag.get(listeners);
  }
}
