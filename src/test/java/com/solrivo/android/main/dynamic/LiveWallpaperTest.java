/*
 * Runs the live wallpaper engine the way a host does and reads back what it draws. show() builds
 * LiveService's engine, sets the framework's drawing flag and surface frame through reflection,
 * then creates the surface and makes it visible. drawn() pulls the text history from the shadow
 * canvas behind the surface and keeps its last two entries, the title and meaning of the latest
 * frame. Tests then advance the main looper to fire the word timer, feed touch sequences to
 * onTouchEvent, or change preferences while the engine runs. engine is set by show() and must be
 * set before drawn, swipe or tap.
 */
package com.solrivo.android.main.dynamic;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import app.settings.WallpaperEngine;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

/** The live wallpaper as the wallpaper host runs it: word, meaning, timer, taps, swipes and settings. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
  /**
   * Set by show(); every helper reads it, so show() runs first in each test.
   */
  private WallpaperEngine engine;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  /**
   * The host binds the service, creates an engine, gives it a 720x1280 surface that it may draw on
   * (what the system does once the surface exists) and shows it.
   */
  private void show() throws Exception {
    LiveService service = Robolectric.setupService(LiveService.class);
    engine = (WallpaperEngine) service.onCreateEngine();
    // These are private framework fields, so the names must match the Android classes Robolectric
    // runs; a rename makes getDeclaredField throw.
    Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
    allowed.setAccessible(true);
    allowed.set(engine, true);
    SurfaceHolder holder = engine.getSurfaceHolder();
    // The holder's superclass owns mSurfaceFrame, which gives the engine its 720x1280 size.
    Field frame = holder.getClass().getSuperclass().getDeclaredField("mSurfaceFrame");
    frame.setAccessible(true);
    ((Rect) frame.get(holder)).set(0, 0, 720, 1280);
    // The host's order: create, then surface created, then visible; the first frame is drawn only
    // after all three.
    engine.onCreate(holder);
    engine.onSurfaceCreated(holder);
    engine.onVisibilityChanged(true);
    // "buug" is the first word's meaning, so this waits until the first full frame has been drawn.
    TestApp.waitFor(() -> drawn().contains("buug"));
  }

  /** The last two texts drawn on the wallpaper's surface: a frame's title and its one-line meaning. */
  private List<String> drawn() {
    List<String> texts = new ArrayList<>();
    try {
      // The shadow surface keeps its canvas in a private field named canvas, whose shadow records
      // every drawText call in order.
      Object surface = Shadow.extract(engine.getSurfaceHolder().getSurface());
      Field canvas = surface.getClass().getDeclaredField("canvas");
      canvas.setAccessible(true);
      ShadowLegacyCanvas frame = Shadow.extract(canvas.get(surface));
      for (int i = 0; i < frame.getTextHistoryCount(); i++) {
        texts.add(frame.getDrawnTextEvent(i).text);
      }
    } catch (Exception e) {
      // A reflection failure is returned as text rather than thrown, so waitFor keeps polling and
      // a failed assertion prints the error.
      texts.add(e.toString());
    }
    // Keeps the last two entries: with five texts drawn that is indices 3 and 4; with fewer than
    // two, all of them.
    return texts.subList(Math.max(0, texts.size() - 2), texts.size());
  }

  @Test
  public void showsTheListsFirstWordWithItsMeaningThenTimerSwipeAndTapChangeIt() throws Exception {
    show();
    assertEquals(Arrays.asList("Book", "buug"), drawn());

    // Advancing exactly engine.interval lets the word timer fire once, moving from Book to City.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(engine.interval));
    TestApp.waitFor(() -> drawn().contains("City"));
    assertEquals(Arrays.asList("City", "magaalo"), drawn());

    // A leftward swipe from x 600 to 100 moves on from City to Day.
    swipe(600, 100);
    TestApp.waitFor(() -> drawn().contains("Day"));
    assertEquals(Arrays.asList("Day", "maalin"), drawn());

    // A tap 5 px from the left edge, one pixel below topMargin, steps back from Day to City.
    tap(5, engine.topMargin + 1);
    TestApp.waitFor(() -> drawn().contains("City"));
    assertEquals(Arrays.asList("City", "magaalo"), drawn());

    engine.onVisibilityChanged(false);
    // Hiding the engine stores the word on screen under K13.
    assertEquals("City", Prefs.getString(TestApp.context(), "K13", null));
  }

  @Test
  public void changedSettingsApplyToTheRunningEngine() throws Exception {
    show();
    Prefs.putBoolean(TestApp.context(), "swiping", false);
    // Prefs.putInt takes the value before the key, unlike putString.
    Prefs.putInt(TestApp.context(), Color.RED, "K11");
    Prefs.putInt(TestApp.context(), 3, "timetotal");
    Prefs.putInt(TestApp.context(), 0, "k101");
    // Idling lets the running engine pick up the changed preferences before the swipe.
    TestApp.idle();
    swipe(600, 100);
    TestApp.idle();
    // With swiping off, the swipe leaves engine.word null, and the meaning paint already uses the
    // new red.
    assertEquals(null, engine.word);
    assertEquals(Color.RED, engine.meaningPaint.getColor());

    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    TestApp.waitFor(() -> drawn().contains("Love"));
    assertEquals(Arrays.asList("Love", "jacayl"), drawn());
    // After Love, three more seconds bring Milk, matching the timetotal of 3 set above.
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    TestApp.waitFor(() -> drawn().contains("Milk"));
    assertEquals(Arrays.asList("Milk", "caano"), drawn());
  }

  private void swipe(float fromX, float toX) {
    // DOWN, MOVE at the midpoint and UP at toX, 10 ms apart at y 1000; for 600 to 100 the move
    // lands at x 350.
    long t = SystemClock.uptimeMillis();
    engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 1000, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 1000, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 1000, 0));
  }

  private void tap(float x, float y) {
    // Down and up on the same point 10 ms apart, with no move between them.
    long t = SystemClock.uptimeMillis();
    engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    engine.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
  }
}
