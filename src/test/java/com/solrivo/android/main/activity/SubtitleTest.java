/*
 * Drives ActivitySubtitle, reached through the main screen's "Translate" drawer row, against a
 * Downloads folder that holds one subtitle file and one pdf. The screen lists the text files it
 * finds. Picking one in FileChooserActivity returns its path, which is passed back to the screen
 * as an activity result. The screen then writes a translated file of the same name into the output
 * directory and offers to share it. The second test uses the chooser directly: adding an entry,
 * returning the current folder with OK, and getting RESULT_CANCELED from Cancel.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.filemodel.FileItem;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.filepicker.FileChooserActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Subtitles, opened from the main screen: find the text files, pick one in the file chooser, get it translated. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
  /**
   * This is the public Downloads folder, set in setUp, and it is used to build both the seeded
   * files and the expected paths.
   */
  private File downloads;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    // Both storage permissions are granted on the application before any activity starts.
    Shadows.shadowOf(RuntimeEnvironmentHolder.app()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    downloads.mkdirs();
    // The file holds one cue, a timing line and three words, with \n line endings. The expected
    // output later uses \r\n and puts meanings after each word.
    Files.write(new File(downloads, "talk.srt").toPath(),
        "1\n00:00:01,000 --> 00:00:02,000\nGood morning friend\n\n".getBytes(StandardCharsets.UTF_8));
    // A one-byte pdf is included so the count can show that the listing skips it.
    Files.write(new File(downloads, "notes.pdf").toPath(), new byte[] {1});
  }

  /** The application, for permission grants. */
  static final class RuntimeEnvironmentHolder {
    static android.app.Application app() {
      return org.robolectric.RuntimeEnvironment.getApplication();
    }
  }

  private static ActivitySubtitle open() throws Exception {
    DictionaryActivity main = TestApp.startMain(null);
    NavigationMenuTest.drawerRow(main, "Translate").performClick();
    Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ActivitySubtitle.class.getName(), intent.getComponent().getClassName());
    ActivitySubtitle subtitle = Robolectric.buildActivity(ActivitySubtitle.class, intent).setup().get();
    // The file list is filled after the screen starts, so the test polls until it is non-empty.
    TestApp.waitFor(() -> subtitle.textFiles != null && !subtitle.textFiles.isEmpty());
    return subtitle;
  }

  private static FileChooserActivity chooser(ShadowActivity.IntentForResult request) {
    // The chooser must be started with request code 100.
    assertEquals(100, request.requestCode);
    FileChooserActivity chooser = Robolectric.buildActivity(FileChooserActivity.class, request.intent).setup().get();
    RecyclerView list = chooser.findViewById(R.id.linearLayoutFiles);
    // The list is measured 720 wide and up to 4000 tall so that every file row becomes a child
    // view, because a RecyclerView only creates views for the rows it lays out.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    list.layout(0, 0, 720, 4000);
    return chooser;
  }

  private static View row(FileChooserActivity chooser, String name) {
    RecyclerView list = chooser.findViewById(R.id.linearLayoutFiles);
    for (int i = 0; i < list.getChildCount(); i++) {
      View v = list.getChildAt(i);
      // Each row is tagged with its FileItem and is matched by file name. An AssertionError is
      // thrown if no row matches.
      if (v.getTag() instanceof FileItem && ((FileItem) v.getTag()).file.getName().equals(name)) return v;
    }
    throw new AssertionError("no row " + name);
  }

  @Test
  public void aPickedSubtitleIsTranslatedIntoTheOutputFolder() throws Exception {
    ActivitySubtitle subtitle = open();
    assertEquals(1, subtitle.textFiles.size()); // the .srt, not the .pdf
    assertEquals("Files found: 1", ((android.widget.TextView) subtitle.findViewById(R.id.count_backup)).getText().toString());

    DrillScreens.tapLabel(subtitle, R.string.lb_restore_from_phone);
    ShadowActivity shadow = Shadows.shadowOf(subtitle);
    FileChooserActivity chooser = chooser(shadow.getNextStartedActivityForResult());
    row(chooser, "talk.srt").performClick();
    assertTrue(chooser.isFinishing());
    Intent result = Shadows.shadowOf(chooser).getResultIntent();
    // Clicking a file finishes the chooser and returns that file's absolute path under "path".
    assertEquals(new File(downloads, "talk.srt").getAbsolutePath(), result.getStringExtra("path"));

    shadow.receiveResult(new Intent(subtitle, FileChooserActivity.class), Activity.RESULT_OK, result);
    File out = new File(com.solrivo.android.main.utility.Prefs.getOutputDirectory(subtitle), "talk.srt");
    // Translation is done in the background, so the test polls until the output file exists and
    // the share layout is visible together.
    TestApp.waitFor(() -> out.exists() && subtitle.shareFileLayout.getVisibility() == View.VISIBLE);
    String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    subtitle.findViewById(R.id.share).performClick();
    Intent share = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    // The pasted subtitle keeps its timing line, and each word is followed by its meanings in
    // parentheses.
    assertTrue(text, text.contains("00:00:01,000 --> 00:00:02,000\r\nGood (wanaagsan, fiican) morning (subax) friend (saaxiib)\r\n"));
  }

  @Test
  public void theChooserCreatesAFileReturnsThePickedFolderAndCancelReturnsNothing() throws Exception {
    ActivitySubtitle subtitle = open();
    DrillScreens.tapLabel(subtitle, R.string.lb_pick_a_file_from_phone);
    ShadowActivity shadow = Shadows.shadowOf(subtitle);
    ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
    assertFalse(request.intent.getBooleanExtra("input_folder_mode", true)); // a file, which the screen translates
    FileChooserActivity chooser = chooser(request);
    ((LinearLayout) chooser.findViewById(R.id.buttonAdd)).performClick();
    android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) Shadows.shadowOf(dialog).getView()).setText("Subtitles");
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    TestApp.idle();
    assertTrue(new File(downloads, "Subtitles").isFile());

    ((LinearLayout) chooser.findViewById(R.id.buttonOk)).performClick();
    assertTrue(chooser.isFinishing());
    assertEquals(downloads.getAbsolutePath(), Shadows.shadowOf(chooser).getResultIntent().getStringExtra("path"));

    DrillScreens.tapLabel(subtitle, R.string.lb_restore_from_phone);
    FileChooserActivity second = chooser(shadow.getNextStartedActivityForResult());
    ((LinearLayout) second.findViewById(R.id.buttonCancel)).performClick();
    assertTrue(second.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(second).getResultCode());
  }
}
