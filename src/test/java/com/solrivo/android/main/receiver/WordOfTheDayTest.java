/*
 * Checks the word of the day where the user meets it. The widget, built through Robolectric's
 * AppWidgetManager shadow, shows the word and meaning stored under k44 and k45. An alarm set from
 * WORD_OF_DAY_TIMES_KEY picks a new word, posts a notification and updates the home list, and
 * tapping the notification opens the main screen on that word. The times key holds HH:MM pairs
 * marked =1 or =0 and separated by semicolons; only times marked 1 get an alarm. With k46 false,
 * the alarm fires and reschedules without posting anything.
 */
package com.solrivo.android.main.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
    // Creating the widget runs its provider, so the widget's views are filled before they are
    // read.
    int id = host.createWidget(SimpleWidgetProvider.class, R.layout.dictionary_utils_widget);
    View widget = host.getViewFor(id);
    // k44 is expected to hold a word already, although this test fires no alarm.
    String word = Prefs.getString(context, "k44", null);
    assertNotNull(word);
    assertEquals(word, ((TextView) widget.findViewById(R.id.widget_word)).getText().toString());
    assertEquals(Prefs.getString(context, "k45", null), ((TextView) widget.findViewById(R.id.widget_meaning)).getText().toString());
  }

  @Test
  public void alarmAtTheSetTimePicksTheDaysWordPostsItRefreshesHomeAndTheTapOpensIt() throws Exception {
    // Only 07:30 is on, so the first scheduled alarm must fall at 07:30 whatever the current time
    // is.
    Prefs.putString(context, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, "07:30=1;21:00=0");
    DictionaryActivity running = TestApp.startMain(null);
    // Waits until the home list has an item of type 1001, before the alarm changes it.
    TestApp.waitFor(() -> running.homeFragment.adapter.indexOfType(1001) != -1);
    ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.getTriggerAtMs());
    assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, at.get(Calendar.MINUTE));

    // With k44 set to a placeholder and b37 set two days back, the fired alarm is expected to
    // replace k44.
    Prefs.putString(context, "k44", "Yesterdayword");
    Prefs.putLong(context, "b37", System.currentTimeMillis() - 2 * 86400000L);
    alarms.fireAlarm(alarm);
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The notification arrives asynchronously, so the test waits until exactly one has been
    // posted.
    TestApp.waitFor(() -> Shadows.shadowOf(manager).size() == 1);
    String word = Prefs.getString(context, "k44", null);
    String meaning = Prefs.getString(context, "k45", null);
    assertNotEquals("Yesterdayword", word);
    Notification notification = Shadows.shadowOf(manager).getAllNotifications().get(0);
    // The notification text joins the word and its meaning with a hyphen.
    assertEquals(word + "-" + meaning, Shadows.shadowOf(notification).getContentText().toString());
    // After firing, the next alarm lies in the future, so the daily cycle continues.
    assertTrue(alarms.peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
    // The running home screen's list picks up the new meaning without a restart; this check relies
    // on the format of the items' toString.
    TestApp.waitFor(() -> running.homeFragment.adapter.items.toString().contains("type=1001bottom=" + meaning));
    assertTrue(running.homeFragment.adapter.items.toString().contains("type=1001bottom=" + meaning));

    // The pending intent's saved intent is started by hand, since Robolectric does not launch it.
    Intent tap = Shadows.shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(DictionaryActivity.class.getName(), tap.getComponent().getClassName());
    DictionaryActivity main = TestApp.startMain(tap);
    TestApp.waitFor(() -> main.homeFragment.adapter.items.toString().contains(word));
    assertTrue(main.homeFragment.adapter.items.toString(), main.homeFragment.adapter.items.toString().contains(word));
  }

  @Test
  public void everyTimeOffSetsNoAlarmAndWithNotificationsOffTheAlarmOnlyReschedules() throws Exception {
    ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    Prefs.putString(context, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, "07:30=0;21:00=0");
    // Scheduling with both times off leaves no alarm at all.
    DictionaryUtils.scheduleWordOfDayAlarms(context);
    assertNull(alarms.peekNextScheduledAlarm());

    Prefs.putString(context, DictionaryUtils.WORD_OF_DAY_TIMES_KEY, "07:30=0;21:00=1");
    // With k46 false, the alarm still fires and reschedules the 21:00 time, but no notification is
    // posted.
    Prefs.putBoolean(context, "k46", false);
    DictionaryUtils.scheduleWordOfDayAlarms(context);
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    alarms.fireAlarm(alarm);
    // Waits for the rescheduled alarm to appear.
    TestApp.waitFor(() -> alarms.peekNextScheduledAlarm() != null);
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
    assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(0, Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
  }
}
