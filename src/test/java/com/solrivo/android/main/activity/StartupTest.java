/*
 * Checks how DictionaryActivity starts from a reset state. Without "k76" set, it finishes and
 * opens DemoActivity. With "k76" set and no database, it asks ActivityDBType for a first install.
 * With a database installed it starts nothing, and with "a43" at 15 it asks for a reinstall. The
 * install test runs ActivityDBType itself on the forwarded intent and then hands its result back
 * to the main activity by hand.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: the terms gate, the first-run database install and the later starts. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
  @Before
  public void setUp() throws Exception {
    // No database is installed here, because several tests check what happens before or during the
    // install.
    TestApp.reset();
  }

  @Test
  public void aNewUserIsSentToTheTermsScreen() {
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    assertTrue(main.isFinishing());
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());
    // The terms redirect happens before any install, so no database file exists yet.
    assertFalse(DictionaryUtils.isDatabaseFilePresent());
  }

  @Test
  public void firstRunInstallsTheDatabaseFromThePackThenShowsTheMainScreen() throws Exception {
    Prefs.putBoolean(TestApp.context(), "k76", true);
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    ShadowActivity shadow = Shadows.shadowOf(main);
    // The install request is made after setup has returned, so the test polls for it. It must use
    // request code 107 and carry "first_time" set to true.
    TestApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult install = shadow.getNextStartedActivityForResult();
    assertEquals(107, install.requestCode);
    assertTrue(install.intent.getBooleanExtra("first_time", false));

    Activity dbType = Robolectric.buildActivity(ActivityDBType.class, install.intent).setup().get();
    TestApp.waitFor(dbType::isFinishing);
    assertEquals(Activity.RESULT_OK, Shadows.shadowOf(dbType).getResultCode());
    // A finished install leaves 16 under "a43" and a words table with more than 100 rows.
    assertEquals(16, Prefs.getInt(dbType, -1, "a43"));
    Cursor words = DictionaryUtils.openDatabase(dbType).query("select count(*) from words");
    assertTrue(words.moveToFirst() && words.getInt(0) > 100);
    words.close();

    // Once RESULT_OK is handed back, the main screen builds its pager with 7 pages and creates the
    // Home fragment.
    shadow.receiveResult(install.intent, Activity.RESULT_OK, null);
    TestApp.waitFor(() -> main.viewPager != null && main.viewPager.getAdapter() != null);
    assertEquals(7, main.viewPager.getAdapter().getCount());
    assertNotNull(main.homeFragment);
  }

  @Test
  public void laterStartsGoStraightToTheMainScreen() throws Exception {
    TestApp.installDatabase();
    DictionaryActivity main = TestApp.startMain(null);
    // Neither a plain start nor a start-for-result may have happened.
    assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    assertNull(Shadows.shadowOf(main).getNextStartedActivityForResult());
  }

  @Test
  public void anOlderDatabaseIsReinstalled() throws Exception {
    TestApp.installDatabase();
    // Storing 15 under "a43", where a fresh install stores 16, makes the start ask ActivityDBType
    // again with "updated" set to true.
    Prefs.putInt(TestApp.context(), 15, "a43");
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class).setup().get();
    ShadowActivity shadow = Shadows.shadowOf(main);
    TestApp.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
    ShadowActivity.IntentForResult reinstall = shadow.getNextStartedActivityForResult();
    assertEquals(ActivityDBType.class.getName(), reinstall.intent.getComponent().getClassName());
    assertTrue(reinstall.intent.getBooleanExtra("updated", false));
  }
}
