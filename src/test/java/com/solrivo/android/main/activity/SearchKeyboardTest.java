/*
 * Checks the search bar's keyboard handling when no in-app keyboard class is present, so
 * main.keyboard stays null. The first test toggles the search language and checks that "k88"
 * flips, the typed text clears, and the system keyboard shows with focus on the search field. The
 * second stores the overlay setting before start and checks that showKeyboardFor still brings up
 * the system keyboard.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The search keyboard: the in-app keyboard class is looked up by the app's language
 * (com.lantavel.SomaliKeyboard); this app has none, so the code's fallback, the system keyboard,
 * serves the search bar whatever the keyboard setting (b27) asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SearchKeyboardTest {

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
  }

  @Test
  public void languageToggleSwapsTheSearchLanguageAndTheSystemKeyboardServesIt() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    assertFalse(DictionaryUtils.isKeyboardClassAvailable());
    assertNull(main.keyboard);
    main.findViewById(R.id.search).performClick();
    // Read with default true, so the test follows whichever language is stored; the expected
    // visibility here and after the toggle depends on it.
    boolean english = Prefs.getBoolean(main, "k88", true);
    assertEquals(english ? View.VISIBLE : View.GONE, main.findViewById(R.id.language_one).getVisibility());

    main.searchText.setText("abc");
    InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
    // The keyboard is hidden first, so the later visibility check proves that the toggle reopened
    // it.
    imm.hideSoftInputFromWindow(main.searchText.getWindowToken(), 0);
    main.findViewById(R.id.switch_layout).performClick();
    assertEquals(!english, Prefs.getBoolean(main, "k88", true));
    // Switching language clears whatever was typed.
    assertEquals("", main.searchText.getText().toString());
    // After the toggle, language_two is visible only if English was on before it.
    assertEquals(english ? View.VISIBLE : View.GONE, main.findViewById(R.id.language_two).getVisibility());
    assertTrue(main.searchText.hasFocus());
    assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
  }

  /** Setting b27 = 2 asks for the overlay keyboard; with no keyboard class the system one shows. */
  @Test
  public void overlayKeyboardSettingFallsBackToTheSystemKeyboard() throws Exception {
    // Written before startMain so the setting is already in place when the screen starts.
    Prefs.putInt(TestApp.context(), 2, "b27");
    DictionaryActivity main = TestApp.startMain(null);
    InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hidden first, as in the test above, so a visible keyboard afterwards can only come from
    // showKeyboardFor.
    imm.hideSoftInputFromWindow(main.searchText.getWindowToken(), 0);
    main.showKeyboardFor(main.searchText);
    assertNull(main.keyboard);
    assertTrue(Shadows.shadowOf(imm).isSoftInputVisible());
  }
}
