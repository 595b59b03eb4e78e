package com.solrivo.android.main.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.activity.DictionaryActivity;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget and the word-of-the-day alarm, notification and its tap. */
@RunWith(RobolectricTestRunner.class)
public class WordOfTheDayTest {
  private Context context;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    context = TestApp.context();
  }

  @Test
  public void widgetShowsTheWordOfTheDay() {
    ShadowAppWidgetManager host = Shadows.shadowOf(AppWidgetManager.getInstance(context));
    int id = host.createWidget(SimpleWidgetProvider.class, R.layout.dictionary_utils_widget);
    View widget = host.getViewFor(id);
    String word = Prefs.getString(context, "k44", null);
    assertNotNull(word);
    assertEquals(word, ((TextView) widget.findViewById(R.id.widget_word)).getText().toString());
    assertEquals(Prefs.getString(context, "k45", null), ((TextView) widget.findViewById(R.id.widget_meaning)).getText().toString());
  }

  @Test
  public void alarmAtTheSetTimePostsTheWordWhoseTapOpensItAndComesBackTheNextDay() throws Exception {
    Prefs.putString(context, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, "07:30=1;21:00=0");
    DictionaryUtils.scheduleWordOfDayAlarms(context);
    ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.getTriggerAtMs());
    assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, at.get(Calendar.MINUTE));
    Prefs.putString(context, "k44", "Camel");
    Prefs.putString(context, "k45", "geel, awr");
    Prefs.putLong(context, "b37", System.currentTimeMillis());
    alarms.fireAlarm(alarm);
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    TestApp.waitFor(() -> Shadows.shadowOf(manager).size() == 1);
    Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Camel-geel, awr", Shadows.shadowOf(notification).getContentText().toString());
    assertTrue(alarms.peekNextScheduledAlarm() != null);

    Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(DictionaryActivity.class.getName(), tap.getComponent().getClassName());
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, tap).setup().visible().get();
    TestApp.waitFor(() -> main.homeFragment != null && main.homeFragment.adapter != null
        && main.homeFragment.adapter.items.toString().contains("geel"));
    assertTrue(main.homeFragment.adapter.items.toString(), main.homeFragment.adapter.items.toString().contains("Camel"));
  }
}
