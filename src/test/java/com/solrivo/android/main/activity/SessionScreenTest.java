/*
 * Drives the session feature end to end under Robolectric. Each test starts the main screen, opens
 * SessionActivity from its settings entry and creates sessions through the New dialog. It then
 * checks the bsession table, the session_id of wn_history_new rows and the active session id
 * stored under pref a7. openSessions and create act on screens, while idOf, historyRows, bookRows
 * and sessionCount query the database directly, so assertions do not depend on what the list
 * happens to show.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import adapter.HistoryAdapter2;
import app.dictionary.HistoryRecord;
import app.dictionary.fragment.BaseListFragment;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Sessions: made on the session screen, carried by new history rows, chosen on the History tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionScreenTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    // The database is installed after reset and before the deletes below, so the cleanup works on
    // the copy each test uses.
    TestApp.installDatabase();
    ListTabsTest.db().delete("bsession", null, null); // a new user has no session yet
    // Every preinstalled history row is set to session -1, so historyRows for a new session counts
    // only rows the test itself causes or tags.
    ListTabsTest.db().execSQL("update wn_history_new set session_id=-1");
  }

  /**
   * Follows the started intent into SessionActivity, built from that very intent. The wait holds
   * until the screen has set sessionAdapter, which position and the callers' size checks read.
   */
  private static SessionActivity openSessions(DictionaryActivity main) throws Exception {
    DrillScreens.tapSettingsItem(main, R.id.id_session);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(SessionActivity.class.getName(), intent.getComponent().getClassName());
    SessionActivity sessions = Robolectric.buildActivity(SessionActivity.class, intent).setup().get();
    TestApp.waitFor(() -> sessions.sessionAdapter != null);
    return sessions;
  }

  /**
   * Opens the New dialog and idles so titleInput exists, then types the name and confirms. It does
   * not wait for the list to refresh, so callers wait on items.size() themselves.
   */
  private static void create(SessionActivity sessions, String name) throws Exception {
    DrillScreens.tapLabel(sessions, R.string.lb_new);
    TestApp.idle();
    sessions.titleInput.setText(name);
    Dialogs.ok(sessions);
  }

  private static int sessionCount(SessionActivity sessions) {
    return ListTabsTest.count("bsession");
  }

  private static long idOf(String name) {
    Cursor c = ListTabsTest.db().rawQuery("select _id from bsession where word=?", new String[] {name});
    // Returns -1 when no session has this name; with duplicates, the first row the query yields
    // wins.
    long id = c.moveToFirst() ? c.getLong(0) : -1;
    c.close();
    return id;
  }

  private static int historyRows(long session) {
    // Passing -1 counts the rows that belong to no session.
    Cursor c = ListTabsTest.db().rawQuery("select count(*) from wn_history_new where session_id=?", new String[] {String.valueOf(session)});
    c.moveToFirst();
    int n = c.getInt(0);
    c.close();
    return n;
  }

  /** History rows of Book in session, saved since the time given. */
  private static int bookRows(long session, long since) {
    // The since bound lets a caller ignore Book rows that already existed before it took its
    // timestamp.
    Cursor c = ListTabsTest.db().rawQuery("select count(*) from wn_history_new where word='Book' and session_id=? and ins_time>=?",
        new String[] {String.valueOf(session), String.valueOf(since)});
    c.moveToFirst();
    int n = c.getInt(0);
    c.close();
    return n;
  }

  /** The session row at position, laid out so that its buttons can be tapped. */
  private static View row(SessionActivity sessions, int position) {
    RecyclerView list = sessions.recyclerView;
    // The list is measured and laid out at a fixed 1080x1920 so that holders are bound;
    // findViewHolderForAdapterPosition returns null for a position with no bound holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static int position(SessionActivity sessions, String name) {
    // Linear search by session name over the adapter's items. It returns -1 when the name is
    // absent.
    for (int i = 0; i < sessions.sessionAdapter.items.size(); i++) {
      if (name.equals(((HistoryRecord) sessions.sessionAdapter.items.get(i)).word)) {
        return i;
      }
    }
    return -1;
  }

  @Test
  public void aNewSessionBecomesActiveAndANameThatExistsIsRefused() throws Exception {
    DictionaryActivity main = ListTabsTest.start();
    SessionActivity sessions = openSessions(main);
    create(sessions, "Movie");
    TestApp.waitFor(() -> sessions.sessionAdapter.items.size() == 1);
    long movie = idOf("Movie");
    assertTrue(movie > 0);
    // The newly created session becomes the active one at once, so a7 holds Movie's id.
    assertEquals(movie, Prefs.getLong(sessions, "a7", -1L));
    assertEquals("Session 'Movie' Created Successfully", ShadowToast.getTextOfLatestToast());

    // Repeating the name is refused: the count stays at 1, a toast explains why, and the active id
    // is unchanged.
    create(sessions, "Movie");
    assertEquals(1, sessionCount(sessions));
    assertEquals("Session 'Movie' already exists", ShadowToast.getTextOfLatestToast());
    assertEquals(movie, Prefs.getLong(sessions, "a7", -1L));
  }

  @Test
  public void wordsLookedUpInASessionAreFilteredByItOnTheHistoryTab() throws Exception {
    DictionaryActivity main = ListTabsTest.start();
    SessionActivity sessions = openSessions(main);
    create(sessions, "Movie");
    create(sessions, "Class");
    TestApp.waitFor(() -> sessions.sessionAdapter.items.size() == 2);
    // The newest session, Class, is now active, so Movie has to be chosen again through its row's
    // current button.
    assertEquals(idOf("Class"), Prefs.getLong(sessions, "a7", -1L));
    // select Movie again
    row(sessions, position(sessions, "Movie")).findViewById(R.id.current).performClick();
    assertEquals(idOf("Movie"), Prefs.getLong(sessions, "a7", -1L));
    assertEquals("Movie", ((TextView) sessions.findViewById(R.id.current_session)).getText().toString());
    sessions.finish();

    MainScreenSearchTest.search(main, "water");
    MainScreenSearchTest.waitForWord(main, "Water");
    // The lookup saves a history row tagged with the active session, Movie. waitFor covers the row
    // being saved after the word is shown.
    TestApp.waitFor(() -> historyRows(idOf("Movie")) == 1);
    assertEquals(1, historyRows(idOf("Movie")));

    // closed: the next word carries no session
    SessionActivity again = openSessions(main);
    DrillScreens.tapLabel(again, R.string.lb_close);
    // Close stores -1 in a7, read here with 0 as the fallback so that a missing key would fail.
    assertEquals(-1L, Prefs.getLong(again, "a7", 0L));
    assertEquals("No Active Session", ((TextView) again.findViewById(R.id.current_session)).getText().toString());
    again.finish();
    // The time is taken before the search, so bookRows(-1, since) counts only the Book row that
    // this lookup inserts.
    long since = System.currentTimeMillis();
    MainScreenSearchTest.search(main, "book");
    MainScreenSearchTest.waitForWord(main, "Book");
    TestApp.waitFor(() -> bookRows(-1, since) == 1);
    assertEquals(1, bookRows(-1, since));
    // Movie still has exactly one row, which shows that the closed session received no new word.
    assertEquals(1, historyRows(idOf("Movie")));

    // the History tab lists the sessions (All, Movie (1), Class (0)) and shows Movie's words
    BaseListFragment tab = ListTabsTest.openTab(main, DictionaryActivity.TAB_HISTORY, () -> main.historyFragment);
    HistoryAdapter2 history = (HistoryAdapter2) tab.adapter;
    // The first bottom button opens the session chooser. Index 0 is All, followed by the sessions
    // with their row counts, so choosing 1 filters the tab to Movie, and only Water remains.
    DrillScreens.tapBottomButton(tab, 0);
    assertEquals(3, history.sessionNames.size());
    assertEquals("Movie (1)", history.sessionNames.get(1));
    Dialogs.choose(main, 1);
    ListTabsTest.waitForWords(history, "Water");
  }

  @Test
  public void deletingSessionsGivesTheirWordsBackToNoSession() throws Exception {
    DictionaryActivity main = ListTabsTest.start();
    SessionActivity sessions = openSessions(main);
    create(sessions, "Movie");
    create(sessions, "Class");
    create(sessions, "Trip");
    TestApp.waitFor(() -> sessions.sessionAdapter.items.size() == 3);
    long movie = idOf("Movie");
    long trip = idOf("Trip");
    // Words are tagged directly in the database, so deletion can be checked without doing any
    // lookups.
    ListTabsTest.db().execSQL("update wn_history_new set session_id=? where word='Water'", new Object[] {movie});
    ListTabsTest.db().execSQL("update wn_history_new set session_id=? where word='House'", new Object[] {trip});

    // Deleting Movie removes its row and returns its words to no session, so historyRows(movie)
    // drops to 0. Trip, the last one created, remains active.
    row(sessions, position(sessions, "Movie")).findViewById(R.id.delete).performClick();
    assertEquals(2, sessionCount(sessions));
    assertEquals(0, historyRows(movie));
    assertEquals(trip, Prefs.getLong(sessions, "a7", -1L)); // another one stays active

    // delete all from the options popup
    sessions.findViewById(R.id.option).performClick();
    DrillScreens.tapPopupItem(0); // "Delete All Session"
    TestApp.idle();
    assertEquals(0, sessionCount(sessions));
    assertEquals(0, historyRows(trip));
    assertEquals(-1L, Prefs.getLong(sessions, "a7", 0L));
    assertFalse(sessions.isFinishing());
  }
}
