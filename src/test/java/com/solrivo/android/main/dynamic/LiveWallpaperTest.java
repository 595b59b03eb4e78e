package com.solrivo.android.main.dynamic;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import app.settings.WallpaperEngine;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The live wallpaper as the wallpaper host runs it: word, meaning, timer, taps, swipes and settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
  private WallpaperEngine engine;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  /** The host binds the service, creates an engine with a 720x1280 surface and shows it. */
  private void show() throws Exception {
    LiveService service = Robolectric.setupService(LiveService.class);
    engine = (WallpaperEngine) service.onCreateEngine();
    SurfaceHolder holder = engine.getSurfaceHolder();
    Field frame = holder.getClass().getSuperclass().getDeclaredField("mSurfaceFrame");
    frame.setAccessible(true);
    ((Rect) frame.get(holder)).set(0, 0, 720, 1280);
    engine.onCreate(holder);
    engine.onSurfaceCreated(holder);
    engine.onVisibilityChanged(true);
    TestApp.waitFor(() -> "Book".equals(engine.word) && !engine.meaningTokens.isEmpty());
  }

  @Test
  public void showsTheListsFirstWordWithItsMeaningThenTimerSwipeAndTapChangeIt() throws Exception {
    show();
    assertEquals("Book", engine.word);
    assertEquals("buug", String.join("", engine.meaningTokens).trim());

    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.interval));
    TestApp.waitFor(() -> "City".equals(engine.word));
    assertEquals("City", engine.word);

    swipe(600, 100);
    TestApp.waitFor(() -> "Friend".equals(engine.word));
    assertEquals("Friend", engine.word);

    tap(5, engine.topMargin + 1);
    TestApp.waitFor(() -> "City".equals(engine.word));
    assertEquals("City", engine.word);

    engine.onVisibilityChanged(false);
    assertEquals("City", Prefs.getString(TestApp.context(), "K13", null));
  }

  @Test
  public void changedSettingsApplyToTheRunningEngine() throws Exception {
    show();
    Prefs.putBoolean(TestApp.context(), "swiping", false);
    Prefs.putInt(TestApp.context(), Color.RED, "K11");
    Prefs.putInt(TestApp.context(), 3, "timetotal");
    TestApp.idle();
    swipe(600, 100);
    TestApp.idle();
    assertEquals("Book", engine.word);
    assertEquals(Color.RED, engine.textPaint.getColor());
    assertEquals(3000, engine.interval);

    Prefs.putInt(TestApp.context(), 0, "k101");
    TestApp.idle();
    assertEquals("wn_lwp_new", engine.tableName);
    assertEquals(null, engine.word);
  }

  private void swipe(float fromX, float toX) {
    long t = SystemClock.uptimeMillis();
    engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 1000, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 1000, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 1000, 0));
  }

  private void tap(float x, float y) {
    long t = SystemClock.uptimeMillis();
    engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
  }
}
