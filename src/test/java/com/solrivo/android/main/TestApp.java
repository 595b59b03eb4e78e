package com.solrivo.android.main;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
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
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Test helpers: a fresh app state per test, the shipped database, and waiting for the app's threads. */
public final class TestApp {
  private TestApp() {
  }

  /** The screens created in this test and not destroyed, and those of them that are resumed. */
  private static final Set<Activity> open = new LinkedHashSet<>();
  private static final Set<Activity> resumed = new LinkedHashSet<>();

  /** Singletons live as long as the JVM; each test gets a new app, so they start empty. */
  public static void reset() throws Exception {
    DatabaseHelper.instance = null;
    MultiModeHolder.instance = null;
    AppSettings.instance = null;
    java.lang.reflect.Field cache = DataCache.class.getDeclaredField("instance");
    cache.setAccessible(true);
    cache.set(null, null);
    open.clear();
    resumed.clear();
    ((Application) context()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity a, android.os.Bundle state) { open.add(a); }
      @Override public void onActivityStarted(Activity a) { }
      @Override public void onActivityResumed(Activity a) { resumed.add(a); }
      @Override public void onActivityPaused(Activity a) { resumed.remove(a); }
      @Override public void onActivityStopped(Activity a) { }
      @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle state) { }
      @Override public void onActivityDestroyed(Activity a) { open.remove(a); resumed.remove(a); }
    });
  }

  /**
   * Pauses and destroys the screens that the test left open, as leaving the app does. A screen's
   * timer stops there; left running, its ticks would reach the main thread while the next test starts.
   */
  public static void closeScreens() {
    Instrumentation instrumentation = new Instrumentation();
    for (Activity a : new ArrayList<>(resumed)) {
      instrumentation.callActivityOnPause(a);
    }
    for (Activity a : new ArrayList<>(open)) {
      instrumentation.callActivityOnDestroy(a);
    }
  }

  public static Context context() {
    return RuntimeEnvironment.getApplication();
  }

  /** A returning user: terms accepted and the current database installed from the pack. */
  public static void installDatabase() {
    Context context = context();
    Prefs.putBoolean(context, "k76", true);
    DictionaryUtils.installDatabase(context, new File("stubs/assetpacks/on_demand_db/dictionary.sql"));
    Prefs.putInt(context, 16, "a43");
  }

  /** The main screen started by intent, once its Home list is up. */
  public static DictionaryActivity startMain(Intent intent) throws InterruptedException {
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    waitFor(() -> main.homeFragment != null && main.homeFragment.adapter != null);
    return main;
  }

  /** Runs the main looper until the condition holds (the app's work runs on its own threads). */
  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      idle();
    }
    idle();
  }

  public static void idle() throws InterruptedException {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    Thread.sleep(20);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }
}
