package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** The reading assistant, opened from the fan menu's "Article" item: it listens without end. */
@RunWith(RobolectricTestRunner.class)
public class ReadingAssistantTest {
  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
  }

  private static ActivityReadingAssistant open() throws Exception {
    Intent menuItem = new Intent(TestApp.context(), DictionaryActivity.class)
        .putExtra(com.google.android.gms.ads.internal.overlay.d_2.EXTRA_MENU_ACTION, 0);
    DictionaryActivity main = Robolectric.buildActivity(DictionaryActivity.class, menuItem).setup().get();
    TestApp.waitFor(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ActivityReadingAssistant.class.getName(), intent.getComponent().getClassName());
    ActivityReadingAssistant reading = Robolectric.buildActivity(ActivityReadingAssistant.class, intent).setup().get();
    TestApp.waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
        && Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
    return reading;
  }

  @Test
  public void listeningStartsAndRestartsAfterEachResultAndNoMatch() throws Exception {
    ActivityReadingAssistant reading = open();
    SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    assertNotNull(Shadows.shadowOf(recognizer).getLastRecognizerIntent());

    Shadows.shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
    assertEquals(View.VISIBLE, reading.findViewById(R.id.recognition_view).getVisibility());
    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("good morning")));
    Shadows.shadowOf(recognizer).triggerOnResults(results);
    assertEquals(View.GONE, reading.findViewById(R.id.recognition_view).getVisibility()); // listening again

    Shadows.shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
    Shadows.shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
    assertEquals(View.GONE, reading.findViewById(R.id.recognition_view).getVisibility());
  }

  @Test
  public void thePopupSettingsStoreTheSourceAndTheWordCount() throws Exception {
    ActivityReadingAssistant reading = open();
    android.view.MenuItem source = new androidx.appcompat.widget.PopupMenu(reading, reading.findViewById(R.id.recognition_view))
        .getMenu().add(0, R.id.question_source, 0, "source");
    reading.onMenuItemClick(source);
    View third = new View(reading);
    third.setTag("3");
    reading.onSettingQuestionSourceRadioButton(third);
    assertEquals(2, Prefs.getInt(reading, 0, "a24"));

    android.view.MenuItem number = new androidx.appcompat.widget.PopupMenu(reading, reading.findViewById(R.id.recognition_view))
        .getMenu().add(0, R.id.number_of_question, 0, "number");
    reading.onMenuItemClick(number);
    View fourth = new View(reading);
    fourth.setTag("4");
    reading.onSettingRadioClick(fourth);
    assertEquals(25, Prefs.getInt(reading, 20, "a26"));
  }
}
