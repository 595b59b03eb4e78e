/*
 * Follows the floating icon from the settings screen to DictionaryService. Ticking the background
 * tab's row turns k108 on and starts the service, whose floatingMagnet holds the icon view added
 * to the window. Touches on that view are told apart by how long the press lasts: a short tap
 * opens ShareActivity with type floating, and a hold of over a second opens the settings on tab 2.
 * A later settings change reaches the running service, and a start command with k108 off drops the
 * magnet and detaches the icon.
 */
package com.solrivo.android.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.ActivitySettings;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.NavigationMenuTest;
import com.solrivo.android.main.activity.ShareActivity;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

/** The floating icon: enabled in the settings' background features, shown by DictionaryService. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FloatingIconTest {

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  /** The main screen's drawer row "Settings", then the settings' background features tab. */
  private static ActivitySettings openBackgroundTab() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    // The drawer row is found by its label through NavigationMenuTest's helper.
    NavigationMenuTest.drawerRow(main, "Settings").performClick();
    Intent open = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ActivitySettings.class.getName(), open.getComponent().getClassName());
    // The settings screen is built from the recorded intent, because Robolectric only records the
    // start.
    ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, open).setup().get();
    // Tab 2 is the background features tab; its fragment and views appear only after the pager
    // settles, hence the wait for rootView.
    settings.viewPager.setCurrentItem(2);
    TestApp.waitFor(() -> settings.backgroundFragment != null && settings.backgroundFragment.rootView != null);
    return settings;
  }

  /** The background tab's "Show floating icon" row. */
  private static void tapFloatingIconRow(ActivitySettings settings) {
    ((View) settings.findViewById(R.id.cb_floating_icon).getParent()).performClick();
  }

  @Test
  public void enabledInSettingsTheIconShowsATapOpensTheScanOverlayAndSettingChangesReachIt() throws Exception {
    ActivitySettings settings = openBackgroundTab();
    // Grants the draw-over-other-apps permission in Robolectric's shadow before the row is tapped.
    ShadowSettings.setCanDrawOverlays(true);
    tapFloatingIconRow(settings);
    assertTrue(Prefs.getBoolean(settings, "k108", false));
    ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    // The tap starts the service; Robolectric records the intent, and the test runs the service
    // from it with flags 0 and start id 1.
    Intent start = app.getNextStartedService();
    assertEquals(DictionaryService.class.getName(), start.getComponent().getClassName());

    DictionaryService service = Robolectric.buildService(DictionaryService.class, start).create().startCommand(0, 1).get();
    View icon = service.floatingMagnet.iconView;
    assertTrue(icon.isAttachedToWindow());
    assertEquals(View.VISIBLE, icon.getVisibility());

    // A down and an up at the same point, 50 ms apart, count as a tap.
    icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    icon.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    Intent tap = app.getNextStartedActivity();
    assertEquals(ShareActivity.class.getName(), tap.getComponent().getClassName());
    assertEquals("floating", tap.getType());

    // A press held over a second without moving opens the icon's settings.
    icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    // pressTime is moved back 1500 ms so that the hold reads as over a second against the
    // service's own clock.
    service.floatingMagnet.pressTime -= 1500;
    icon.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
    Intent hold = app.getNextStartedActivity();
    assertEquals(ActivitySettings.class.getName(), hold.getComponent().getClassName());
    assertEquals(2, hold.getIntExtra("tab", -1));

    assertTrue(service.floatingMagnet.enabled);
    ((View) settings.findViewById(R.id.cb_touch_move).getParent()).performClick(); // the "Move on touch" row
    // Idles so the changed preference reaches the running service, which then turns enabled off.
    TestApp.idle();
    assertFalse(service.floatingMagnet.enabled);
  }

  /** Turning the icon off stops the service's icon: a start command without k108 removes it. */
  @Test
  public void aStartWithTheIconOffRemovesIt() throws Exception {
    // k108 is on for the first start and turned off before the second start.
    Prefs.putBoolean(TestApp.context(), "k108", true);
    DictionaryService service = Robolectric.buildService(DictionaryService.class).create().startCommand(0, 1).get();
    View icon = service.floatingMagnet.iconView;
    assertNotNull(icon);
    Prefs.putBoolean(TestApp.context(), "k108", false);
    // Start id 2 is a second start of the same service; the intent carries nothing, so only the
    // preference decides.
    service.onStartCommand(new Intent(), 0, 2);
    assertNull(service.floatingMagnet);
    // The icon is checked after idling, once the queued window removal has run.
    TestApp.idle();
    assertFalse(icon.isAttachedToWindow());
  }
}
