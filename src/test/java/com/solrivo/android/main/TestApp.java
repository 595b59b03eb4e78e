/*
 * Shared setup for the Robolectric tests. Static singletons are cleared so that state from an
 * earlier test can't carry over, and the database is installed from a SQL file along with two
 * preference values. The main activity is then started and waited for. Because the app works on
 * its own threads, waitFor and idle alternate between draining the main looper and short sleeps.
 */
package com.solrivo.android.main;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.AppSettings;
import com.solrivo.android.main.utility.DataCache;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.MultiModeHolder;
import com.solrivo.android.main.utility.Prefs;
import database.DatabaseHelper;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helpers: a fresh app state per test, the shipped database, and waiting for the app's threads. */
public final class TestApp {
  private TestApp() {
  }

  /** Singletons live as long as the JVM; each test gets a new app, so they start empty. */
  public static void reset() throws Exception {
    DatabaseHelper.instance = null;
    MultiModeHolder.instance = null;
    AppSettings.instance = null;
    // DataCache's field is reached through reflection, with setAccessible to get past the access
    // checks.
    java.lang.reflect.Field cache = DataCache.class.getDeclaredField("instance");
    cache.setAccessible(true);
    cache.set(null, null);
  }

  public static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** A returning user: terms accepted and the current database installed from the pack. */
  public static void installDatabase() {
    Context context = context();
    Prefs.putBoolean(context, "k76", true);
    // The path is relative to the working directory the tests run from.
    DictionaryUtils.installDatabase(context, new File("stubs/assetpacks/on_demand_db/dictionary.sql"));
    Prefs.putInt(context, 16, "a43");
  }

  /** The main screen started by intent, once its Home list is up. */
  public static DictionaryActivity startMain(Intent intent) throws InterruptedException {
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    // setup() takes the activity through create, start and resume, but the Home list loads later,
    // so this returns only once both the fragment and its adapter exist.
    waitFor(() -> main.homeFragment != null && main.homeFragment.adapter != null);
    return main;
  }

  /** Runs the main looper until the condition holds (the app's work runs on its own threads). */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // At most 200 rounds of about 20 ms each; on timeout it simply returns and leaves the caller's
    // assertion to fail.
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      idle();
    }
    // One more pass runs the work posted by the step that made the condition true.
    idle();
  }

  public static void idle() throws InterruptedException {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // The sleep gives background threads time to post their results, which the second idle then
    // runs.
    Thread.sleep(20);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
