/*
 * Opens FlashCardActivity the way a user does, from the main screen's settings item, and checks
 * which words fill the cards for the source chosen under k66. open() captures the intent the main
 * screen starts and builds the flash-card activity from it. Tests wait for the adapter's item
 * count before asserting, and layout() runs the clock forward, then measures, lays out and draws
 * the whole window at the configured 360x2000 size, so FlipViewPager rows exist before they are
 * read. The favourites test replaces wn_lwp_new first, so only its three rows can appear.
 */
package com.solrivo.android.main.flashcard;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.activity.DrillScreens;
import com.solrivo.android.main.flashcard.flipviewpager.view.FlipViewPager;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Flash cards from the main screen's menu: two cards a row from the source in k66, a swipe flips to a meaning. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-mdpi")
public class FlashCardTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void aNewUserGetsGreWordsTwoARowAndASwipeFlipsToTheLeftCardsMeaning() throws Exception {
    FlashCardActivity flash = open();
    // Twelve words at two cards a row make the six rows asserted next.
    TestApp.waitFor(() -> flash.adapter != null && flash.adapter.itemCount == 12);
    assertEquals(6, flash.cardListView.getAdapter().getCount());
    // With k66 unset the source is GRE, as the title shows.
    assertEquals("From GRE", flash.getSupportActionBar().getTitle().toString());

    layout(flash);
    FlipViewPager row = flash.cardListView.getChildAt(0).findViewById(R.id.flip_view);
    // Page 1 is the side-by-side word page; page 0 is where the flip lands.
    assertEquals(1, row.currentIndex);
    ViewGroup sideBySide = (ViewGroup) row.currentPage.view;
    // The left card holds Prefs.wordList[0][0] and the right one wordList[1][0].
    assertEquals(Prefs.wordList[0][0], ((TextView) sideBySide.getChildAt(0)).getText().toString());
    assertEquals(Prefs.wordList[1][0], ((TextView) sideBySide.getChildAt(1)).getText().toString());

    long t = SystemClock.uptimeMillis();
    // A rightward drag of 320 px over two moves, with y drifting only 4 px, turns the pager to
    // page 0.
    row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
    row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 22, 0));
    row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 340, 24, 0));
    assertEquals(0, row.currentIndex);
    // The flipped left card shows the word, a blank line, then its meaning.
    assertEquals(Prefs.wordList[0][0] + "\n\nyarayn, dejin", ((TextView) ((ViewGroup) row.currentPage.view).getChildAt(0)).getText().toString());
  }

  @Test
  public void theFavouritesSourceShowsOnlyFavouritesWithAMeaning() throws Exception {
    // Source 2 is favourites, as the title asserted below shows.
    Prefs.putInt(TestApp.context(), 2, "k66");
    SQLiteDatabase db = (SQLiteDatabase) DictionaryUtils.openDatabase(TestApp.context()).database;
    db.execSQL("delete from wn_lwp_new");
    // Lion's meaning is empty, so only Camel and Water should become cards: two items in one row.
    db.execSQL("insert into wn_lwp_new (word, b_meaning, ins_time) values ('Camel', 'geel', 3), ('Lion', '', 2), ('Water', 'biyo', 1)");
    FlashCardActivity flash = open();
    TestApp.waitFor(() -> flash.adapter != null && flash.adapter.itemCount == 2);
    assertEquals("From Favorites", flash.getSupportActionBar().getTitle().toString());
    assertEquals(1, flash.cardListView.getAdapter().getCount());
    // A TreeSet sorts the two words, so the check holds whatever order the adapter loads them in.
    assertEquals("[Camel, Water]", new java.util.TreeSet<>(java.util.Arrays.asList(
        flash.adapter.getWordAt(0).english, flash.adapter.getWordAt(1).english)).toString());
  }

  private static FlashCardActivity open() throws Exception {
    // startMain(null) starts the main screen with the helper's default intent.
    DictionaryActivity main = TestApp.startMain(null);
    DrillScreens.tapSettingsItem(main, R.id.id_flash);
    // The settings item only starts FlashCardActivity, so its intent is taken here and the
    // activity built from it.
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    return Robolectric.buildActivity(FlashCardActivity.class, next).setup().visible().get();
  }

  private static void layout(FlashCardActivity activity) {
    // An earlier test in this JVM can leave the animation clock locked ahead of this test's clock,
    // so a row's flip may start "later" than now: time passes before the cards are looked at.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    // Measuring and laying out at the configured 360x2000 size, then drawing once, makes the list
    // create its rows and each pager set its current page.
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 360, 2000);
    root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 2000, android.graphics.Bitmap.Config.ARGB_8888)));
  }
}
