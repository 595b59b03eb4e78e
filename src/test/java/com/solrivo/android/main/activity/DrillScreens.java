/*
 * Reaches quiz and drill screens from a freshly started main screen, then builds the screen that
 * main recorded as started. It also offers helpers that tap popup rows, labels and bottom-bar
 * buttons, and that read counts from the dictionary database. layout measures a whole window at
 * 360 x 2000, so list rows exist before they are found or clicked.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Opens a quiz or drill screen the way a user does (the main screen, then its settings menu or fan menu) and taps what screens show. */
public final class DrillScreens {
  private DrillScreens() {
  }

  public static <T extends Activity> T open(Consumer<DictionaryActivity> menuAction, Class<T> screen) throws Exception {
    DictionaryActivity main = TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
    // The action only taps; started then reads the intent that the tap recorded.
    menuAction.accept(main);
    return started(main, screen);
  }

  /** The fan menu's way: the Home tab's floating button, an item of the arc, and the main screen it starts with the item's action. */
  static <T extends Activity> T openFromFanMenu(int arc, int item, Class<T> screen) throws Exception {
    DictionaryActivity main = TestApp.startMain(new Intent(TestApp.context(), DictionaryActivity.class));
    main.homeFragment.rootView.findViewById(R.id.fab).performClick();
    // Index arc picks an entry of the ring's items and item picks one of its child views.
    okhttp3.n_2.d.roundMenu.ringMenu.items[arc].childViews.get(item).performClick();
    // The intent is read from the application's shadow, not from the main screen's.
    Intent action = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
    new Instrumentation().callActivityOnDestroy(main); // the item's CLEAR_TOP ends the first main screen
    // A new main screen started with that action records the target screen's intent, which started
    // then builds.
    return started(TestApp.startMain(action), screen);
  }

  private static <T extends Activity> T started(Activity from, Class<T> screen) {
    // getNextStartedActivity consumes the intent, so each started intent can be read only once.
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    // visible attaches the views to a window, so isShown and clicks behave as on a device.
    return Robolectric.buildActivity(screen, next).setup().visible().get();
  }

  public static SQLiteDatabase db() {
    return (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
  }

  public static int count(String sql, String... args) {
    // Returns the first column of the first row, so the query must yield a row, as select count(*)
    // always does.
    try (Cursor c = db().rawQuery(sql, args)) {
      c.moveToFirst();
      return c.getInt(0);
    }
  }

  /** The item rows of the popup menu shown last: an androidx PopupMenu shows them in a PopupWindow. */
  static android.widget.ListView popupRows() {
    return (android.widget.ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
  }

  /** Taps the row of the shown popup menu whose item has this id. */
  public static void tapPopupItem(int itemId) {
    android.widget.ListView rows = popupRows();
    for (int i = 0; i < rows.getAdapter().getCount(); i++) {
      // Items are matched by id, so the row's position never has to be known.
      if (((android.view.MenuItem) rows.getAdapter().getItem(i)).getItemId() == itemId) {
        // A row view is built from the adapter and clicked with position and id both set to i.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
        return;
      }
    }
    throw new AssertionError("no popup item " + itemId);
  }

  /** The main screen's settings button, then the row of the popup it shows whose item has this id. */
  public static void tapSettingsItem(DictionaryActivity main, int itemId) {
    main.findViewById(R.id.all_settings).performClick();
    tapPopupItem(itemId);
  }

  /** A screen's "Options" label, then the row of the popup it shows whose item has this id. */
  static void tapOptionsItem(Activity screen, int itemId) {
    tapLabel(screen, R.string.lb_options);
    tapPopupItem(itemId);
  }

  /** Taps the shown view of the screen whose text is this label (findViewsWithText passes over hidden views). */
  public static void tapLabel(Activity screen, int label) {
    String text = screen.getString(label);
    java.util.ArrayList<View> found = new java.util.ArrayList<>();
    screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      // FIND_VIEWS_WITH_TEXT matches any view containing the text, ignoring case, so the exact
      // comparison and isShown narrow it to the label shown on screen.
      if (view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
        view.performClick();
        return;
      }
    }
    throw new AssertionError("no shown view labelled " + text);
  }

  /** Taps button n (0 to 2) of a tab's bottom bar (its quick_return_footer row). */
  static void tapBottomButton(app.dictionary.fragment.QuickReturnFragment tab, int n) {
    ((android.view.ViewGroup) tab.quickReturnFooter).getChildAt(n).performClick();
  }

  /** The laid-out card of this type on the main screen's Home list, once the list holds it. */
  static View homeCard(DictionaryActivity main, int type) throws InterruptedException {
    // indexOfType returns -1 until the card is in the list.
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(type) != -1);
    layout(main);
    // The card's position is its index plus 1, past the list's header row.
    return main.homeFragment.recyclerView.findViewHolderForAdapterPosition(main.homeFragment.adapter.indexOfType(type) + 1).itemView;
  }

  /** The first view under root showing this text. */
  static View withText(View root, String text) {
    // A depth-first, pre-order search, so the first match in child order wins.
    if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
      return root;
    }
    if (root instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = withText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Measures and lays out the whole window, so list rows exist to be clicked. */
  static void layout(Activity activity) {
    layout(activity.getWindow().getDecorView());
  }

  static void layout(View root) {
    // 360 x 2000 matches the w360dp-h2000dp-mdpi window the GRE list test is configured with.
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 360, 2000);
  }
}
