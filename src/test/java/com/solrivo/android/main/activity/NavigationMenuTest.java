/*
 * Checks every route from DictionaryActivity to other screens: the settings popup, the navigation
 * drawer, the feature-module rows whose install fails, the sharing screen's result, and the fan
 * menu raised by the Home tab's floating button. The fan-menu tests read static fields of
 * okhttp3.n_2, so setUp clears them and tearDown resets n_2.v, keeping one test's menu from
 * carrying into the next. Started screens are read from Robolectric's shadow activity or
 * application rather than launched, and slide and drawerRow drive the drawer's animation and
 * layout by hand.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bddroid.android.somali.R;
import com.google.android.gms.ads.internal.overlay.d_2;
import com.solrivo.android.main.TestApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import ui.menu.CircularMenuLayout;

/** The main screen's ways to every other screen: the settings menu, the drawer and the fan menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class NavigationMenuTest {
  /**
   * Toast text expected after each failed module install.
   */
  private static final String FAILED = "Failed to install. Please check network connection";

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    // n_2.c() is called first, then q, d and t are nulled and c is set false, so no fan-menu field
    // is left set from an earlier test.
    okhttp3.n_2.c();
    okhttp3.n_2.q = null;
    okhttp3.n_2.d = null;
    okhttp3.n_2.t = null;
    okhttp3.n_2.c = false;
  }

  @After
  public void tearDown() {
    // v is static and outlives a test, so it is cleared after each one.
    okhttp3.n_2.v = false;
  }

  @Test
  public void settingsMenuItemsOpenTheirScreens() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    main.findViewById(R.id.all_settings).performClick();
    // The settings popup offers 15 rows.
    assertEquals(15, DrillScreens.popupRows().getAdapter().getCount());
    ShadowActivity shadow = Shadows.shadowOf(main);

    DrillScreens.tapPopupItem(R.id.themes);
    assertFalse(Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().isShowing()); // the tap was taken
    ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
    assertEquals(ActivitySettings.class.getName(), settings.intent.getComponent().getClassName());
    // Themes is opened for a result, with tab extra 5 and request code 103.
    assertEquals(5, settings.intent.getIntExtra("tab", -1));
    assertEquals(103, settings.requestCode);

    // Parallel arrays: tapping ids[i] must start screens[i]. The popup is reopened each time
    // because a tap closes it.
    int[] ids = {R.id.id_category, R.id.id_quiz, R.id.id_session, R.id.id_mcq, R.id.id_quotes};
    Class<?>[] screens = {WordBookActivity.class, QuizActivity.class, SessionActivity.class, MCQActivity.class,
        QuotesActivity.class};
    for (int i = 0; i < ids.length; i++) {
      main.findViewById(R.id.all_settings).performClick();
      DrillScreens.tapPopupItem(ids[i]);
      assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test
  public void drawerRowsCallTheHandlersThatTheyName() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    // tv_bars starts the drawer opening, but isDrawerOpen turns true only after slide has stepped
    // the scroll.
    main.findViewById(R.id.tv_bars).performClick();
    slide(main);
    assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));

    // The favourites row is found by the string at titleResIds[4]. Its click selects TAB_FAVORITE
    // and closes the drawer once the slide is stepped again.
    View favourites = drawerRow(main, main.getString(com.solrivo.android.main.utility.Prefs.titleResIds[4]));
    favourites.performClick();
    slide(main);
    assertEquals(DictionaryActivity.TAB_FAVORITE, main.viewPager.getCurrentItem());
    assertFalse(main.drawerLayout.isDrawerVisible(Gravity.START));

    drawerRow(main, "Help & Feedback").performClick();
    Intent help = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ActivityHelpAndFeedBack.class.getName(), help.getComponent().getClassName());
    // The help screen is built from the captured Intent so its views can be searched for
    // Troubleshoot.
    ActivityHelpAndFeedBack screen = Robolectric.buildActivity(ActivityHelpAndFeedBack.class, help).setup().get();
    assertTrue(texts(screen.getWindow().getDecorView()).contains("Troubleshoot"));
  }

  /**
   * Grammar, backup and translation are feature modules that this build lacks: the loading dialog shows
   * while Play's split install runs, then the request fails, the dialog closes and the app says so.
   */
  @Test
  public void featureModuleInstallsFailAndSaySo() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    // Two drawer rows and the toolbar translation icon go through one install path.
    View[] ways = {drawerRow(main, "Grammar"), drawerRow(main, "Backup & Restore"), main.findViewById(R.id.iv_translation)};
    for (View way : ways) {
      // The toast is reset for each route, so the null check sees only this click's toast.
      ShadowToast.reset();
      way.performClick();
      android.app.AlertDialog loading = main.loadingDialog;
      assertTrue(loading.isShowing());
      assertNull(ShadowToast.getTextOfLatestToast());
      // Idling lets the request fail; afterwards the dialog is dismissed, loadingDialog is null
      // and no activity has started.
      TestApp.idle();
      assertFalse(loading.isShowing());
      assertNull(main.loadingDialog);
      assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
      assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
  }

  /** The LAN sharing screen is opened for request 106; its result reloads the lists an import fills. */
  @Test
  public void sharingResultReloadsTheFavourites() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    main.viewPager.setCurrentItem(DictionaryActivity.TAB_FAVORITE);
    // The favourites fragment and its adapter may not exist right after setCurrentItem, so they
    // are awaited before the result arrives.
    TestApp.waitFor(() -> main.favoriteFragment != null && main.favoriteFragment.adapter != null);
    drawerRow(main, "Share with nearby devices").performClick();
    ShadowActivity.IntentForResult sharing = Shadows.shadowOf(main).getNextStartedActivityForResult();
    assertEquals(DataSharingActivity.class.getName(), sharing.intent.getComponent().getClassName());
    assertEquals(106, sharing.requestCode);

    android.database.sqlite.SQLiteDatabase db = (android.database.sqlite.SQLiteDatabase)
        com.solrivo.android.main.utility.DictionaryUtils.openDatabase(TestApp.context()).database;
    // A row inserted directly into wn_lwp_new plays the imported word; a RESULT_OK for request 106
    // must reload the favourites so it shows.
    db.execSQL("insert into wn_lwp_new (word) values (?)", new Object[] {"Imported"});
    Shadows.shadowOf(main).receiveResult(sharing.intent, android.app.Activity.RESULT_OK, null);
    TestApp.waitFor(() -> main.favoriteFragment.adapter.items.toString().contains("Imported"));
    assertTrue(main.favoriteFragment.adapter.items.toString().contains("Imported"));
  }

  @Test
  public void fanMenuOpensWithItsBubbleAndAnItemOpensItsScreen() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    // The Home tab's floating button opens the fan menu (k77 unset).
    main.homeFragment.rootView.findViewById(R.id.fab).performClick();
    // After the click n_2.v is true, and n_2.d and n_2.q are both attached to parentLayout.
    assertTrue(okhttp3.n_2.v);
    ViewGroup parent = main.findViewById(R.id.parentLayout);
    assertEquals(parent, okhttp3.n_2.d.getParent());
    assertEquals(parent, okhttp3.n_2.q.getParent());
    CircularMenuLayout[] arcs = okhttp3.n_2.d.roundMenu.ringMenu.items;
    assertEquals(3, arcs.length);
    // the arcs are drawn about the corner that the ring of items turns on (its centre)
    TestApp.idle();
    com.rey.material.ui.RoundMenu menu = okhttp3.n_2.d.roundMenu;
    // The indicator's left edge sits at the ring's centre x and its bottom at the ring's centre y;
    // for example, a ring at left 40 with width 200 puts the indicator's left at 140.
    assertEquals(menu.ringMenu.getLeft() + menu.ringMenu.getWidth() / 2, menu.indicatorView.getLeft());
    assertEquals(menu.ringMenu.getTop() + menu.ringMenu.getHeight() / 2, menu.indicatorView.getBottom());
    assertEquals(menu.indicatorView.getBottom(), menu.outsideView.getBottom());

    // Games arc, item 4: "Quiz" (action 9).
    arcs[1].childViews.get(4).performClick();
    // The item does not open the quiz directly: it starts DictionaryActivity through the
    // application with EXTRA_MENU_ACTION set to 9.
    Intent action = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), action.getComponent().getClassName());
    assertEquals(9, action.getIntExtra(d_2.EXTRA_MENU_ACTION, -1));

    // Relaunching with that Intent leaves n_2.v false, and the new activity starts QuizActivity.
    DictionaryActivity relaunched = TestApp.startMain(action);
    assertFalse(okhttp3.n_2.v);
    assertEquals(QuizActivity.class.getName(),
        Shadows.shadowOf(relaunched).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void fanMenuClosesOnBackAndOnATapOutsideItsItems() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    main.homeFragment.rootView.findViewById(R.id.fab).performClick(); // the Home tab's floating button
    assertTrue(okhttp3.n_2.v);
    // Back closes the fan menu without finishing the activity.
    main.onBackPressed();
    assertFalse(okhttp3.n_2.v);
    assertFalse(main.isFinishing());

    // An ACTION_UP at (1, 1) on n_2.q makes n_2.v true again.
    okhttp3.n_2.q.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    assertTrue(okhttp3.n_2.v);
    // The decor view is laid out at the configured 360 by 640 so the menu has real bounds. A down
    // and up at (2, 2), away from its items, then clears n_2.v.
    View root = main.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 360, 640);
    View menu = okhttp3.n_2.d.roundMenu;
    menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
    menu.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 2, 2, 0));
    assertFalse(okhttp3.n_2.v);
  }

  /** Runs the drawer's slide: Robolectric draws no frames, so the scroll steps are driven here. */
  private static void slide(DictionaryActivity main) {
    // Forty 25 ms steps give one second of fake time, and computeScroll after each step advances
    // the drawer.
    for (int i = 0; i < 40; i++) {
      Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
      main.drawerLayout.computeScroll();
    }
  }

  /** The drawer row with the given label, laid out. */
  public static View drawerRow(DictionaryActivity main, String label) {
    // Measuring at 4000 px tall lays out every row as a child. Only laid-out children are
    // searched, so a row beyond that height fails with the AssertionError.
    RecyclerView list = main.findViewById(R.id.drawer_list);
    list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(list.getLeft(), 0, list.getRight(), 4000);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Rows without a description view are skipped, and the label must match exactly.
      TextView text = row.findViewById(R.id.description);
      if (text != null && label.equals(text.getText().toString())) {
        return row;
      }
    }
    throw new AssertionError("no drawer row " + label);
  }

  /**
   * Collects the text of every TextView under view depth-first, one per line. A TextView's text
   * ends the descent, and views that are neither TextView nor ViewGroup add nothing.
   */
  private static String texts(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText().toString() + "\n";
    }
    StringBuilder out = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
