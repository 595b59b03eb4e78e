/*
 * Builds the first-run terms screen and taps agree while the box is unticked: k76 stays false, the
 * screen stays open and nothing starts. It then ticks the box through its row, taps agree again
 * and checks the stored flag, the finish and the ACTION_MAIN relaunch.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The terms screen of the first run: agreeing needs the box ticked, then stores k76 and relaunches. */
@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {
  @Test
  public void agreeWithTheBoxTickedStoresTheTermsAndRelaunches() {
    DemoActivity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
    activity.findViewById(R.id.agree_id).performClick();
    // A false read means k76 is either absent or stored false.
    assertFalse(Prefs.getBoolean(activity, "k76", false));
    assertFalse(activity.isFinishing());
    assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

    // Tapping the row, not the checkbox itself, ticks the box.
    activity.findViewById(R.id.accept_row).performClick();
    assertTrue(activity.checkBox.isChecked());
    activity.findViewById(R.id.agree_id).performClick();
    assertTrue(Prefs.getBoolean(activity, "k76", false));
    assertTrue(activity.isFinishing());
    Intent relaunch = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, relaunch.getAction());
  }
}
