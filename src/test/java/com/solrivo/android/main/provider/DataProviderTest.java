/*
 * Queries the app's content provider through a ContentResolver, as another app would, against the
 * sample database that TestApp installs. Three paths read the same word with the same meaning, and
 * three history-style tables return fixed row counts. Anything outside the provider's reach gives
 * null or an exception: unknown columns, writes and unknown paths.
 */
package com.solrivo.android.main.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import com.solrivo.android.main.TestApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another app reads the dictionary and the user's lists through the manifest's DataProvider. */
@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
  private static final String BASE = "content://com.bddroid.android.somali.provider.dataprovider/";
  private ContentResolver resolver;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    resolver = TestApp.context().getContentResolver();
  }

  @Test
  public void everyPathReturnsItsTablesRows() {
    for (String path : new String[] {"cte", "meaning", "usr"}) {
      // Each of cte, meaning and usr must hold Camel, with the same meaning in the second
      // projected column.
      Cursor c = resolver.query(Uri.parse(BASE + path), new String[] {"word", "meaning"}, "word=?", new String[] {"Camel"}, null);
      assertTrue(path, c.moveToFirst());
      assertEquals(path, "geel, awr", c.getString(1));
      c.close();
    }
    String[] tables = {"wn_history_new", "wn_lwp_new", "wn_word_of_day"};
    // These counts come from the installed sample data and change if that data changes.
    int[] rows = {21, 5, 4}; // the sample's rows
    for (int i = 0; i < tables.length; i++) {
      Cursor c = resolver.query(Uri.parse(BASE + tables[i]), new String[] {"word", "b_meaning", "ins_time"}, null, null, null);
      assertEquals(tables[i], rows[i], c.getCount());
      c.close();
    }
  }

  @Test
  public void columnsOutsideTheMapGiveNullAndWritesAndUnknownPathsAreRefused() {
    // A column the provider does not map makes query return null rather than throw.
    assertNull(resolver.query(Uri.parse(BASE + "meaning"), new String[] {"speciality"}, null, null, null));
    // Even wn_lwp_new reports the cte directory type.
    assertEquals("vnd.android.cursor.dir/cte", resolver.getType(Uri.parse(BASE + "wn_lwp_new")));
    try {
      resolver.insert(Uri.parse(BASE + "wn_lwp_new"), new ContentValues());
      fail("insert");
    } catch (SQLException expected) {
    }
    try {
      resolver.update(Uri.parse(BASE + "meaning"), new ContentValues(), null, null);
      fail("update");
    } catch (SQLException expected) {
    }
    try {
      resolver.delete(Uri.parse(BASE + "wn_history_new"), null, null);
      fail("delete");
    } catch (SQLException expected) {
    }
    try {
      // An unknown path throws IllegalArgumentException, while the writes above throw
      // SQLException.
      resolver.query(Uri.parse(BASE + "quotes"), null, null, null, null);
      fail("unknown path");
    } catch (IllegalArgumentException expected) {
    }
  }
}
