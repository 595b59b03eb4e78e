/*
 * Exercises the settings screen, and the screens it reaches, under Robolectric. Each test starts
 * from the main screen's drawer rows or Home card, goes through ActivitySettings and then returns.
 * follow builds each started activity from its intent, as the system would. settings() also keeps
 * the request intent, so returnToMain can hand the settings result back to main through
 * receiveResult. Rows are driven the way a user drives them: clickRow climbs to the clickable
 * parent, answer picks a label in the open material dialog, and setTime confirms a
 * TimePickerDialog. Assertions then read the stored Prefs keys, the shown labels and whether main
 * restarts.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.dictionary.FlaggedString;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import drag.DragData;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, opened from the main screen's settings entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * A fresh main screen from setUp; every test reaches settings or other screens through it.
   */
  private DictionaryActivity main;
  /**
   * The intent main started for result, saved by settings(). returnToMain passes it back so the
   * shadow matches the result to that request.
   */
  private Intent request;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    // Main is started after the database is installed, so its lists open on that data.
    main = TestApp.startMain(null);
  }

  /** Starts the activity that the main screen (or another screen) asked for, as the system would. */
  static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
    Intent next = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(type.getName(), next.getComponent().getClassName());
    // setup brings the activity to resumed and windowFocusChanged(true) gives it window focus, as
    // a real launch would. idle then runs the work its startup posted.
    T activity = Robolectric.buildActivity(type, next).setup().windowFocusChanged(true).get();
    TestApp.idle();
    return activity;
  }

  private ActivitySettings settings() throws Exception {
    // The request is peeked, not taken, so its intent and request code 103 can be checked before
    // follow consumes it with getNextStartedActivity.
    request = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
    assertEquals(103, Shadows.shadowOf(main).peekNextStartedActivityForResult().requestCode);
    return follow(main, ActivitySettings.class);
  }

  /** Hands the settings screen's result back to the main screen. */
  private void returnToMain(ActivitySettings settings) {
    // Settings must already be finishing. Its result code and result intent, which may be null,
    // reach main as an activity result would.
    assertTrue(settings.isFinishing());
    Shadows.shadowOf(main).receiveResult(request, Shadows.shadowOf(settings).getResultCode(),
        Shadows.shadowOf(settings).getResultIntent());
  }

  /** Clicks the settings row (the nearest clickable parent) that holds a view. */
  static void clickRow(View inner) throws Exception {
    View row = inner;
    // The click listener sits on a row, not on the inner checkbox or label, so the walk climbs
    // parents until it finds a view that has one.
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    TestApp.idle();
  }

  private static View findText(View view, String text) {
    // Depth-first search for the first TextView whose text matches exactly. It returns null when
    // none does, and some callers test for that.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The open option dialog: picks the label (null picks nothing) and presses OK or CANCEL. */
  private static void answer(String label, boolean ok) throws Exception {
    // Idling first makes sure the dialog opened by the row click is showing.
    TestApp.idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog must be the material library's Dialog, whose action buttons are found through its
    // ACTION_POSITIVE and ACTION_NEGATIVE ids.
    assertTrue(dialog instanceof com.rey.material.app.Dialog);
    // With a null label, the dialog's current selection is confirmed or cancelled as it stands.
    if (label != null) {
      findText(dialog.getWindow().getDecorView(), label).performClick();
    }
    dialog.findViewById(ok ? com.rey.material.app.Dialog.ACTION_POSITIVE : com.rey.material.app.Dialog.ACTION_NEGATIVE).performClick();
    TestApp.idle();
  }

  private static String text(Fragment fragment, View root, int id) {
    // Reads the text currently shown by a view under a page's root.
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static void setTime(int hour, int minute) throws Exception {
    // Takes the most recent dialog as the time picker and sets the time. It then presses the
    // positive button the screen listens to, and idles so the save and list refresh run.
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(hour, minute);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
  }

  @Test
  public void theSettingsEntryOpensSixTabsWhoseRowsStoreTheirPrefsAndLabels() throws Exception {
    NavigationMenuTest.drawerRow(main, "Settings").performClick();
    ActivitySettings settings = settings();
    // The pager and the tab strip both have six entries. Pages 1 and 5 are titled Display and
    // Theme, and the plain Settings row opens page 0.
    assertEquals(6, settings.viewPager.getAdapter().getCount());
    assertEquals(6, settings.tabContainer.getChildCount());
    assertEquals(settings.getString(R.string.display), settings.viewPager.getAdapter().getPageTitle(1));
    assertEquals(settings.getString(R.string.theme), settings.viewPager.getAdapter().getPageTitle(5));
    assertEquals(0, settings.viewPager.getCurrentItem());

    View general = settings.generalFragment.rootView;
    clickRow(general.findViewById(R.id.cb_allow_tts_meaning));
    // One click on the row stores b4 and checks the box together.
    assertTrue(Prefs.getBoolean(settings, "b4", false));
    assertTrue(((CompoundButton) general.findViewById(R.id.cb_allow_tts_meaning)).isChecked());

    assertEquals("5", text(settings.generalFragment, general, R.id.words_limit));
    // words_limit shows 5 at first. Choosing 15 stores 2 under K28, so the pref holds the position
    // of the choice in the list, not the number shown.
    clickRow(general.findViewById(R.id.words_limit));
    answer("15", true);
    assertEquals(2, Prefs.getInt(settings, 0, "K28"));
    assertEquals("15", text(settings.generalFragment, general, R.id.words_limit));

    View display = settings.displayFragment.rootView;
    // Portrait stores 1 under k37, applies the orientation at once and updates the description
    // line.
    clickRow(display.findViewById(R.id.screen_portrait));
    assertEquals(1, Prefs.getInt(settings, 0, "k37"));
    assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, settings.getRequestedOrientation());
    assertEquals("The screen stays upright (portrait)", text(settings.displayFragment, display, R.id.application_screen_rotation_description));

    // Tapping the third child of the tab strip switches the pager to page 2 and builds the
    // background page's view.
    settings.tabContainer.getChildAt(2).performClick();
    TestApp.idle();
    assertEquals(2, settings.viewPager.getCurrentItem());
    assertNotNull(settings.backgroundFragment.rootView);
  }

  @Test
  public void aMaxMeaningsDialogStoresOnlyAChoiceItOffersAndALookupKeepsToIt() throws Exception {
    Prefs.putInt(TestApp.context(), -2, "K18"); // no such entry in the list
    NavigationMenuTest.drawerRow(main, "Display Setting").performClick();
    ActivitySettings settings = settings();
    View display = settings.displayFragment.rootView;
    // K18 holds -2, which no entry matches, so confirming without a pick falls back to storing and
    // showing 5.
    clickRow(display.findViewById(R.id.max_noun));
    answer(null, true);
    assertEquals(5, Prefs.getInt(settings, 0, "K18"));
    assertEquals("5", text(settings.displayFragment, display, R.id.max_noun));

    clickRow(display.findViewById(R.id.max_noun));
    // CANCEL leaves K18 at 5 even though 3 was picked.
    answer("3", false);
    assertEquals(5, Prefs.getInt(settings, 0, "K18"));
    clickRow(display.findViewById(R.id.max_noun));
    answer("All", true);
    // All is stored as 0, read with a fallback of 5 so a missing key would fail, and the label
    // turns 0 back into All.
    assertEquals(0, Prefs.getInt(settings, 5, "K18"));
    assertEquals("All", text(settings.displayFragment, display, R.id.max_noun));

    // one verb meaning at most: "eat" shows the first of its two and a "Show More..." row for the other
    clickRow(display.findViewById(R.id.max_verb));
    answer("1", true);
    assertEquals(1, Prefs.getInt(settings, 5, "K19"));
    // max_synonym is limited to 1 as well, so the synonyms get their own Show More row below the
    // verbs, as checked at the end.
    clickRow(display.findViewById(R.id.max_synonym));
    answer("1", true);
    // Back finishes settings, and the result must reach main before the search so the new limits
    // apply to it.
    settings.onBackPressed();
    returnToMain(settings);
    MainScreenSearchTest.search(main, "eat");
    MainScreenSearchTest.waitForWord(main, "Eat");
    // The wait holds until the Home list has an item of type 6. The row just after that item is
    // the one clicked, and verbSenses collects the type-15 items.
    TestApp.waitFor(() -> main.homeFragment.adapter.indexOfType(6) != -1);
    assertEquals(List.of("take in solid food"), verbSenses(main));
    RecyclerView list = main.homeFragment.recyclerView;
    DictionaryTabTest.layout(list);
    // The click expands the verbs from one sense to both, and the type-7 item's label becomes Show
    // Less....
    list.findViewHolderForAdapterPosition(main.homeFragment.adapter.indexOfType(6) + 1).itemView.performClick();
    assertEquals(List.of("take in solid food", "have a meal"), verbSenses(main));
    assertEquals("Show Less...", ((app.dictionary.SearchPair) main.homeFragment.adapter.findItemByType(7)).bottom);
    // the synonyms' Show More, below the opened verb run, opens its own run (its row's tag moved too)
    DictionaryTabTest.layout(list);
    // The list changed, so it is laid out again before the row one past the type-6 item is
    // clicked. After that, no type-6 item is left.
    list.findViewHolderForAdapterPosition(main.homeFragment.adapter.indexOfType(6) + 1).itemView.performClick();
    assertEquals(-1, main.homeFragment.adapter.indexOfType(6));
  }

  private static List<String> verbSenses(DictionaryActivity main) {
    List<String> senses = new java.util.ArrayList<>();
    // Collects, in list order, the bottom text of every Home item of type 15. The cast to
    // NumberedPair expects every such item to be one.
    for (Object item : main.homeFragment.adapter.items) {
      if (((app.dictionary.TypedItem) item).type == 15) {
        senses.add(((app.dictionary.NumberedPair) item).bottom);
      }
    }
    return senses;
  }

  @Test
  public void searchingTheSettingsJumpsToTheTabAndScrollsToTheRow() throws Exception {
    NavigationMenuTest.drawerRow(main, "Settings").performClick();
    ActivitySettings settings = settings();
    // Without this second of main-looper time, searchAdapter would still be null.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // the index is built a second later
    assertNotNull(settings.searchAdapter);
    // findGo takes the first child of the top-right bar. Clicking it shows search_layout.
    findGo(settings).performClick();
    assertEquals(View.VISIBLE, settings.findViewById(R.id.search_layout).getVisibility());
    settings.searchText.setText("Always keep");
    // The wait holds until the filter has narrowed the suggestions to exactly one, Always keep
    // screen on.
    TestApp.waitFor(() -> settings.searchText.getAdapter().getCount() == 1);
    assertEquals(1, settings.searchText.getAdapter().getCount());
    assertEquals("Always keep screen on", settings.searchText.getAdapter().getItem(0));
    // the filter's drop-down (shown here: Robolectric reports the window gone, so the filter leaves it closed); the user taps its one row
    settings.searchText.showDropDown();
    android.widget.ListView suggestions = DrillScreens.popupRows();
    // performItemClick with a real row view fires the same item listener a tap would. It must jump
    // to page 1 and hide search_layout.
    suggestions.performItemClick(suggestions.getAdapter().getView(0, null, suggestions), 0, 0);
    TestApp.idle();
    assertEquals(1, settings.viewPager.getCurrentItem());
    assertEquals(View.INVISIBLE, settings.findViewById(R.id.search_layout).getVisibility());
    View display = settings.displayFragment.rootView;
    // The row's top must be positive so that the scroll check means something, and the page's
    // scroller is then expected at exactly that offset.
    int top = display.findViewById(R.id.layout_always_screen_on).getTop();
    assertTrue(top > 0);
    assertEquals(top, display.findViewById(R.id.scroller).getScrollY());
  }

  /** The "Quick option" button of the Home tab's floating-icon card (type 1006, shown while k108 is off). */
  private void tapQuickOption() throws Exception {
    DrillScreens.withText(DrillScreens.homeCard(main, 1006), main.getString(R.string.dm_quick_option)).performClick();
  }

  private static View findGo(ActivitySettings settings) {
    // Relies on the go button being the first child of top_right.
    ViewGroup right = settings.findViewById(R.id.top_right);
    return right.getChildAt(0);
  }

  @Test
  public void wordOfDayTimesAreAddedEditedToggledAndDeletedAndADuplicateIsRefused() throws Exception {
    tapQuickOption();
    ActivitySettings settings = settings();
    // The quick-option card opens settings straight on page 2.
    assertEquals(2, settings.viewPager.getCurrentItem());
    // The background page fills its list later, so the test waits for it. items is the live list,
    // so later assertions see every change without fetching it again.
    TestApp.waitFor(() -> settings.backgroundFragment.settings != null);
    List items = settings.backgroundFragment.settings.items;
    assertEquals(1, items.size()); // the default 08:00

    findText(settings.backgroundFragment.rootView, settings.getString(R.string.lb_add_time)).performClick();
    setTime(21, 30);
    assertEquals(2, items.size());
    // Times are stored sorted, as HH:mm=flag pairs joined by semicolons, with 1 for an enabled
    // time.
    assertEquals("08:00=1;21:30=1", Prefs.getString(settings, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, ""));

    findText(settings.backgroundFragment.rootView, settings.getString(R.string.lb_add_time)).performClick();
    setTime(8, 0);
    // Adding a time already in the list is refused with a toast, and the list keeps its two
    // entries.
    assertEquals("This 08:00 AM is already added ", ShadowToast.getTextOfLatestToast());
    assertEquals(2, items.size());

    RecyclerView list = settings.backgroundFragment.rootView.findViewById(R.id.word_of_day_setting_rv);
    // Laying the list out binds the holders. Row 1 holds 21:30, which the row shows in 12-hour
    // form as 09:30 PM.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    View row = list.findViewHolderForAdapterPosition(1).itemView;
    TextView time = findText(row, "09:30 PM") == null ? null : (TextView) findText(row, "09:30 PM");
    assertNotNull(time);
    // Editing 21:30 to 06:15 re-sorts the list, so the edited time becomes item 0 and 08:00 moves
    // to item 1.
    time.performClick();
    setTime(6, 15);
    assertEquals("06:15", ((FlaggedString) items.get(0)).text);
    assertEquals("06:15=1;08:00=1", Prefs.getString(settings, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, ""));

    // Laid out again after each change, so the holder at each position matches the re-sorted list.
    DrillScreens.layout(list);
    // The checkbox area of row 1, now 08:00, disables it, and its flag becomes 0.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox_layout).performClick();
    assertFalse(((FlaggedString) items.get(1)).enabled);
    assertEquals("06:15=1;08:00=0", Prefs.getString(settings, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, ""));
    DrillScreens.layout(list);
    // Deleting row 0, the 06:15 entry, leaves only the disabled 08:00.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_icon).performClick();
    assertEquals("08:00=0", Prefs.getString(settings, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, ""));
  }

  @Test
  public void theFloatingIconAsksForTheOverlayAndStartsTheServiceOnceGranted() throws Exception {
    // The overlay permission starts out refused and b13 off, so the service start seen later can
    // only follow the grant.
    ShadowSettings.setCanDrawOverlays(false);
    Prefs.putBoolean(TestApp.context(), "b13", false);
    tapQuickOption();
    ActivitySettings settings = settings();
    View background = settings.backgroundFragment.rootView;
    // Turning on the floating icon stores k108 at once and asks for the overlay permission.
    clickRow(background.findViewById(R.id.cb_floating_icon));
    assertTrue(Prefs.getBoolean(settings, "k108", false));
    assertTrue(((CompoundButton) background.findViewById(R.id.cb_floating_icon)).isChecked());
    org.robolectric.shadows.ShadowActivity.IntentForResult ask;
    // Other activities may be started for result first, so the loop drops them until the overlay
    // request appears. That request must use code 100.
    do {
      ask = Shadows.shadowOf(settings).getNextStartedActivityForResult();
    } while (!"android.settings.action.MANAGE_OVERLAY_PERMISSION".equals(ask.intent.getAction()));
    assertEquals(100, ask.requestCode);

    // While the permission is refused, three seconds of looper time pass with no service start.
    // Within a second of the grant, DictionaryService is started.
    Shadows.shadowOf(settings.getApplication()).clearStartedServices();
    ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    assertNull(Shadows.shadowOf(settings.getApplication()).getNextStartedService());
    ShadowSettings.setCanDrawOverlays(true);
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    Intent service = Shadows.shadowOf(settings.getApplication()).getNextStartedService();
    assertNotNull(service);
    assertEquals(com.solrivo.android.main.service.DictionaryService.class.getName(), service.getComponent().getClassName());

    // Keep running and auto backup each store their switch; keep running refreshes the service too.
    Shadows.shadowOf(settings.getApplication()).clearStartedServices();
    clickRow(background.findViewById(R.id.cb_keep_running));
    assertTrue(Prefs.getBoolean(settings, "b13", false));
    assertNotNull(Shadows.shadowOf(settings.getApplication()).getNextStartedService());
    clickRow(background.findViewById(R.id.cb_auto_backup_sdcard));
    assertTrue(((CompoundButton) background.findViewById(R.id.cb_auto_backup_sdcard)).isChecked());
    assertTrue(Prefs.getBoolean(settings, "b5", false));

    // Instant scanning is refused above Android 9 with its dialog, and nothing is stored.
    clickRow(background.findViewById(R.id.cb_instant_scanning));
    // k67 stays false, and the alert's title gives the reason.
    assertFalse(Prefs.getBoolean(settings, "k67", false));
    assertEquals("Not available in Android 10 and above",
        Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
  }

  @Test
  public void theTextSizeAndTheIconicTabChangeTheMainScreenWhichRestarts() throws Exception {
    NavigationMenuTest.drawerRow(main, "Display Setting").performClick();
    ActivitySettings settings = settings();
    View display = settings.displayFragment.rootView;
    // AppSettings.getInstance is read again after the change. Its settingTitleTextSize must have
    // grown and must match the iconic_tab label's size within 0.01.
    float before = AppSettings.getInstance(settings).settingTitleTextSize;
    ((SeekBar) display.findViewById(R.id.slider_font_size)).setProgress(10);
    // setProgress fires the slider's listener, which stores 10 under b50; the read falls back to
    // 6.
    assertEquals(10, Prefs.getInt(settings, 6, "b50"));
    assertTrue(AppSettings.getInstance(settings).settingTitleTextSize > before);
    assertEquals(AppSettings.getInstance(settings).settingTitleTextSize,
        ((TextView) display.findViewById(R.id.iconic_tab)).getTextSize(), 0.01f);

    clickRow(display.findViewById(R.id.cb_auto_dark_mode));
    assertTrue(Prefs.getBoolean(settings, "b54", false));
    clickRow(display.findViewById(R.id.cb_iconic_tab));
    assertTrue(Prefs.getBoolean(settings, "kl00", false));

    // These display changes make back finish settings with RESULT_OK and changed true. On that
    // result, main finishes and starts a new DictionaryActivity.
    settings.onBackPressed();
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
    assertTrue(Shadows.shadowOf(settings).getResultIntent().getBooleanExtra("changed", false));
    returnToMain(settings);
    assertTrue(main.isFinishing());
    Intent restart = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(DictionaryActivity.class.getName(), restart.getComponent().getClassName());
  }

  @Test
  public void aThemePickedFromTheGridIsStoredAndRestartsTheMainScreen() throws Exception {
    NavigationMenuTest.drawerRow(main, "Themes").performClick();
    ActivitySettings settings = settings();
    // The Themes row opens page 5, and the grid holds 18 times 4 entries.
    assertEquals(5, settings.viewPager.getCurrentItem());
    RecyclerView grid = settings.themeSettingFragment.recyclerView;
    assertEquals(18 * 4, grid.getAdapter().getItemCount());
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    // Position 15 is scrolled to and the grid laid out again, so its holder exists before the
    // click.
    grid.scrollToPosition(15);
    grid.layout(0, 0, 1080, 1920);
    grid.findViewHolderForAdapterPosition(15).itemView.findViewById(R.id.item_view_holder).performClick(); // theme 3, fixed search and iconic tabs
    // A single grid entry sets all three prefs at once: b52, k99 and kl00.
    assertEquals(3, Prefs.getInt(settings, 0, "b52"));
    assertTrue(Prefs.getBoolean(settings, "k99", false));
    assertTrue(Prefs.getBoolean(settings, "kl00", false));
    assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" theme selected"));

    ((ViewGroup) settings.findViewById(R.id.title).getParent().getParent()).getChildAt(0).performClick(); // the header's back arrow
    // Leaving through the header's back arrow also reports changed.
    assertTrue(Shadows.shadowOf(settings).getResultIntent().getBooleanExtra("changed", false));
  }

  @Test
  public void theThemePreviewChoosesColourAndLayoutAndApplyStoresThem() throws Exception {
    NavigationMenuTest.drawerRow(main, "Themes").performClick();
    ActivitySettings settings = settings();
    findText(settings.themeSettingFragment.rootView, settings.getString(R.string.lb_preview)).performClick();
    TestApp.idle();
    // Preview sets previewToggled and attaches themeFragment while the pager stays on page 5.
    assertTrue(settings.previewToggled);
    assertEquals(5, settings.viewPager.getCurrentItem());
    assertNotNull(settings.themeFragment.rootView.getParent());

    clickRow(settings.themeFragment.searchTypeText); // the Search bar row's popup
    // Choosing fixed search in the popup relabels the Search bar row at once.
    DrillScreens.tapPopupItem(R.id.fixed_search);
    assertEquals(settings.getString(R.string.fixed_search), ((TextView) settings.themeFragment.searchTypeText).getText().toString());
    RecyclerView colours = settings.themeFragment.colorRecycler;
    // The colour strip is laid out 200 high so that the holder at position 2 is bound.
    colours.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    colours.layout(0, 0, 1080, 200);
    colours.findViewHolderForAdapterPosition(2).itemView.performClick();
    findText(settings.themeFragment.rootView, settings.getString(R.string.lb_apply)).performClick();
    // Apply stores the picked colour 2 under b52 and fixed search under k99, and leaves kl00 off.
    assertEquals(2, Prefs.getInt(settings, 0, "b52"));
    assertTrue(Prefs.getBoolean(settings, "k99", false));
    assertFalse(Prefs.getBoolean(settings, "kl00", false));

    settings.viewPager.setCurrentItem(4);
    TestApp.idle();
    assertNotNull(settings.tabOrderFragment.rootView.getParent()); // the other pages are attached again
    settings.onBackPressed();
    assertTrue(Shadows.shadowOf(settings).getResultIntent().getBooleanExtra("changed", false));
  }

  @Test
  public void draggingATabSavesTheNewOrderAndLeavingRestartsTheMainScreen() throws Exception {
    NavigationMenuTest.drawerRow(main, "Tab order").performClick();
    ActivitySettings settings = settings();
    RecyclerView list = settings.tabOrderFragment.recyclerView;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    // The tab order list has seven entries.
    assertEquals(7, list.getAdapter().getItemCount());
    View first = list.findViewHolderForAdapterPosition(0).itemView;
    // A long click on the first row starts the drag. The test then dispatches the drag events
    // itself, with a DragData built from the dragged Marker.
    first.performLongClick();
    View third = list.findViewHolderForAdapterPosition(2).itemView;
    app.dictionary.Marker dragged = (app.dictionary.Marker) ((adapter.OrderingAdapter) list.getAdapter()).items.get(0);
    DragData data = new DragData(dragged.size, dragged);
    list.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, data, null, null, null, null, false));
    // Moving the drag location onto the third row puts tab 0 there. This gives 1:2:0:3:4:5:6 in
    // k97, saved during the move with no drop event.
    list.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_LOCATION, third.getLeft() + 5, third.getTop() + 5,
        0, 0, 0, data, null, null, null, null, false));
    assertEquals("1:2:0:3:4:5:6", Prefs.getString(settings, "k97", ""));

    DrillScreens.tapLabel(settings, R.string.lb_close);
    // Closing the screen reports changed, so main finishes to rebuild its tabs.
    assertTrue(Shadows.shadowOf(settings).getResultIntent().getBooleanExtra("changed", false));
    returnToMain(settings);
    assertTrue(main.isFinishing());
  }

  @Test
  public void resetPutsTheTabBackAndLeavingWithNothingToRebuildReloadsTheMainScreen() throws Exception {
    // K28 set to 2 makes words_limit show 15, the same position as in the first test.
    Prefs.putInt(TestApp.context(), 2, "K28");
    NavigationMenuTest.drawerRow(main, "Settings").performClick();
    ActivitySettings settings = settings();
    View general = settings.generalFragment.rootView;
    assertEquals("15", text(settings.generalFragment, general, R.id.words_limit));
    clickRow(general.findViewById(R.id.cb_allow_tts_meaning));
    // Reset clears b4 and returns K28 to 0, with a toast.
    DrillScreens.tapLabel(settings, R.string.lb_reset);
    assertEquals("All general settings are reset", ShadowToast.getTextOfLatestToast());
    assertFalse(Prefs.getBoolean(settings, "b4", false));
    assertEquals(0, Prefs.getInt(settings, 0, "K28"));
    clickRow(general.findViewById(R.id.words_limit));
    // Picking 10 afterwards changes only the word limit.
    answer("10", true);

    settings.onBackPressed();
    // No result intent means nothing needs rebuilding. Main stays open, and its wordLimit is
    // reloaded as 10.
    assertNull(Shadows.shadowOf(settings).getResultIntent());
    returnToMain(settings);
    assertFalse(main.isFinishing());
    assertEquals(10, main.wordLimit);
  }

  @Test
  public void theWallpaperSortOrderIsStoredWithoutTouchingTheWordLimit() throws Exception {
    NavigationMenuTest.drawerRow(main, "Wallpaper").performClick();
    ActivitySettings settings = settings();
    assertEquals(3, settings.viewPager.getCurrentItem());
    View wall = settings.wallpaperFragment.rootView;
    clickRow(wall.findViewById(R.id.cb_swipe));
    // cb_swipe turns swiping off; it is read with true as the fallback, so a missing key would
    // fail.
    assertFalse(Prefs.getBoolean(settings, "swiping", true));
    wall.findViewById(R.id.tv_sort_frame).performClick();
    answer("Time Desc", true);
    // Time Desc stores 3 under b14, and K28 stays 0, so the sort dialog does not touch the
    // word-limit key.
    assertEquals(3, Prefs.getInt(settings, 0, "b14"));
    assertEquals(0, Prefs.getInt(settings, 0, "K28"));
  }

  @Test
  public void theSuggestionStyleScreenShowsItsDemoAndStoresThePickedStyle() throws Exception {
    NavigationMenuTest.drawerRow(main, "Settings").performClick();
    ActivitySettings settings = settings();
    // The suggestion_type row starts SuggestionTypeActivity for result with request code 108.
    settings.generalFragment.rootView.findViewById(R.id.suggestion_type).performClick();
    org.robolectric.shadows.ShadowActivity.IntentForResult next = Shadows.shadowOf(settings).peekNextStartedActivityForResult();
    assertEquals(108, next.requestCode);
    SuggestionTypeActivity type = follow(settings, SuggestionTypeActivity.class);
    // The demo rows are built while loading is true, so the test waits for it to clear.
    TestApp.waitFor(() -> !type.loading.get());
    RecyclerView list = type.findViewById(R.id.rv);
    // A 4000-high layout binds all seven rows at once.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    assertEquals(7, type.adapter.items.size());
    // the live demo of "shortest first" for the query "Go"
    assertEquals("Go\nGold\nGood\nGoodbye\nGovernment", ((app.dictionary.Token) type.adapter.items.get(3)).text);
    View row = list.findViewHolderForAdapterPosition(2).itemView;
    // Clicking row 2 stores 1 under b12.
    row.performClick();
    assertEquals(1, Prefs.getInt(type, 0, "b12"));
    // Up finishes the screen. Settings then gets RESULT_CANCELED with no data, and the row label
    // must still show text.
    Shadows.shadowOf(type).clickMenuItem(android.R.id.home); // the action bar's up arrow
    assertTrue(type.isFinishing());
    Shadows.shadowOf(settings).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
    assertFalse(text(settings.generalFragment, settings.generalFragment.rootView, R.id.suggestion_type).isEmpty());
  }

  @Test
  public void theListSettingsOfTheCategoryScreenStoreThePickedRowLayout() throws Exception {
    NavigationMenuTest.drawerRow(main, "Category").performClick(); // the word book; its Verbs label opens a category list
    WordBookActivity book = follow(main, WordBookActivity.class);
    book.findViewById(R.id.verb).performClick();
    CategoryActivity category = follow(book, CategoryActivity.class);
    // The vertical bar's popup offers setting_list, which starts the list-item screen for result
    // with code 100.
    category.findViewById(R.id.vertical_bar).performClick();
    DrillScreens.tapPopupItem(R.id.setting_list);
    assertEquals(100, Shadows.shadowOf(category).peekNextStartedActivityForResult().requestCode);
    ActivitySettingListItem list = follow(category, ActivitySettingListItem.class);
    RecyclerView rows = list.findViewById(R.id.rv);
    rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 1080, 4000);
    // Three row layouts are offered. Clicking the first child of row 2's parrent_layout stores 2
    // under k95, sets RESULT_OK and finishes the screen.
    assertEquals(3, rows.getAdapter().getItemCount());
    ((ViewGroup) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.parrent_layout)).getChildAt(0).performClick();
    assertEquals(2, Prefs.getInt(list, 0, "k95"));
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(list).getResultCode());
    assertTrue(list.isFinishing());
  }
}
