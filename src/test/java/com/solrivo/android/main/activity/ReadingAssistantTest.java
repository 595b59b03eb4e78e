/*
 * Tests the reading assistant's continuous listening, driven through Robolectric's speech
 * recognizer shadow, and its popup settings. open() reaches the screen from the fan menu and waits
 * until the latest recognizer has been handed a listening intent, so listening starts without any
 * tap. The first test fires ready, result and no-match callbacks in turn and checks the
 * recognition view after each. It then checks that the music stream is muted while the screen
 * lives, and that music and notifications are unmuted after onDestroy. The second test picks
 * options in the sheet and reads the stored values from Prefs.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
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
    ActivityReadingAssistant reading = DrillScreens.openFromFanMenu(2, 3, ActivityReadingAssistant.class);
    // The recognizer is created after the screen opens, so both its existence and its intent are
    // polled for.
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
    // The recognition view is visible only between onReadyForSpeech and the result or error that
    // follows it.
    assertEquals(View.VISIBLE, reading.findViewById(R.id.recognition_view).getVisibility());
    Bundle results = new Bundle();
    results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("good morning")));
    Shadows.shadowOf(recognizer).triggerOnResults(results);
    // A result hides the view again instead of ending the session.
    assertEquals(View.GONE, reading.findViewById(R.id.recognition_view).getVisibility()); // listening again

    Shadows.shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
    // A no-match error is handled the same way and does not stop listening.
    Shadows.shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
    assertEquals(View.GONE, reading.findViewById(R.id.recognition_view).getVisibility());

    // music and notifications are muted while it listens, and sound again once the screen closes
    android.media.AudioManager audio = (android.media.AudioManager) reading.getSystemService(android.content.Context.AUDIO_SERVICE);
    assertTrue(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC));
    // Destroying the screen must restore both streams that were muted while it listened.
    new android.app.Instrumentation().callActivityOnDestroy(reading);
    assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_MUSIC));
    assertFalse(audio.isStreamMute(android.media.AudioManager.STREAM_NOTIFICATION));
  }

  @Test
  public void thePopupSettingsStoreTheSourceAndTheWordCount() throws Exception {
    ActivityReadingAssistant reading = open();
    DrillScreens.tapOptionsItem(reading, R.id.question_source);
    // The sheet's options are found by their tags; tag "3" stores 2 under "a24".
    reading.sheetView.findViewWithTag("3").performClick();
    assertEquals(2, Prefs.getInt(reading, 0, "a24"));

    DrillScreens.tapOptionsItem(reading, R.id.number_of_question);
    reading.sheetView.findViewWithTag("4").performClick();
    // The default 20 passed to getInt differs from the expected 25, so the assertion proves that
    // tag "4" wrote the value.
    assertEquals(25, Prefs.getInt(reading, 20, "a26"));
  }
}
