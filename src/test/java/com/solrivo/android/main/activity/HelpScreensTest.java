/*
 * Starts the main screen before each test and walks its Help & Feedback screen by clicking rows
 * found by their exact text. next builds whichever screen the last click recorded as started, and
 * row returns the same screen so it can be clicked again. The tests follow the troubleshoot repair
 * to its backup file and app-settings intent, check the online course's mail, chat and
 * legal-notice rows, and fake one installed package to check the other-apps list's two button
 * states.
 */
package com.solrivo.android.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bddroid.android.somali.R;
import com.solrivo.android.main.TestApp;
import com.solrivo.android.main.utility.Prefs;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback, troubleshooting and its database repair, terms, legal notice, course contacts, other apps. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
  private DictionaryActivity main;

  @Before
  public void setUp() throws Exception {
    TestApp.reset();
    TestApp.installDatabase();
    main = TestApp.startMain(null);
  }

  @Test
  public void troubleshootRepairSavesTheUserDataAndOpensTheAppSettings() throws Exception {
    // The help row starts the troubleshoot screen, which next then builds.
    TroubleShootActivity trouble = (TroubleShootActivity) next(row(helpScreen(), "Troubleshoot"));
    row(trouble, trouble.getString(R.string.lb_fix_the_database));
    assertEquals("Please wait a while.....", ShadowToast.getTextOfLatestToast());
    // The repair writes its backup into the directory that Prefs.load returns.
    File backup = new File(Prefs.load(trouble), "user_data.txt");
    // The repair finishes asynchronously; peek leaves the intent in place for the read that
    // follows.
    TestApp.waitFor(() -> Shadows.shadowOf(trouble).peekNextStartedActivity() != null);
    Intent settings = Shadows.shadowOf(trouble).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    assertEquals("package:" + trouble.getPackageName(), settings.getData().toString());
    String saved = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.UTF_8);
    // The backup holds the sample word Book as "w" and the k76 preference as "k".
    assertTrue(saved, saved.contains("\"w\":\"Book\""));
    assertTrue(saved.contains("\"k\":\"k76\""));

    row(trouble, trouble.getString(R.string.lb_privacy_policy));
    Intent policy = Shadows.shadowOf(trouble).getNextStartedActivity();
    // The for_policy extra tells the terms screen to show the policy text, which names the app.
    assertTrue(policy.getBooleanExtra("for_policy", false));
    ShowTermsAndCondition terms = Robolectric.buildActivity(ShowTermsAndCondition.class, policy).setup().get();
    assertTrue(((TextView) terms.findViewById(R.id.terms_and_condition1)).getText().toString().contains(Prefs.appName));
  }

  @Test
  public void onlineCourseMailsMessagesAndShowsTheLegalNotice() throws Exception {
    ActivityOnlineCourse course = (ActivityOnlineCourse) next(row(helpScreen(), "Online course"));
    row(course, course.getString(R.string.lb_email));
    // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does.
    Intent mail = Shadows.shadowOf(course).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    row(course, course.getString(R.string.lb_whatsapp));
    Intent whatsapp = Shadows.shadowOf(course).getNextStartedActivity();
    assertEquals("com.whatsapp", whatsapp.getPackage());
    assertEquals("smsto:15555550100", whatsapp.getDataString());

    row(course, course.getString(R.string.lb_licences));
    LicenceActivity licence = (LicenceActivity) next(course);
    // The web view receives the two asset files joined in order, which are read from paths
    // relative to the working directory.
    String html = Shadows.shadowOf(licence.webView).getLastLoadDataWithBaseURL().data;
    String notice = new String(Files.readAllBytes(new File("src/main/assets/fonts/legal_notice.html").toPath()), StandardCharsets.UTF_8);
    String extra = new String(Files.readAllBytes(new File("src/main/assets/fonts/legal_notice_extra.html").toPath()), StandardCharsets.UTF_8);
    assertEquals(notice + extra, html);
  }

  @Test
  public void otherAppsOpenWhenInstalledAndOtherwiseGoToTheStore() throws Exception {
    // A launcher activity plus an installed package make this entry report as installed, so its
    // button reads Open.
    ActivityInfo activity = new ActivityInfo();
    activity.packageName = "com.sample.android.grammar";
    activity.name = "Main";
    activity.applicationInfo = new ApplicationInfo();
    activity.applicationInfo.packageName = activity.packageName;
    ResolveInfo launcher = new ResolveInfo();
    launcher.activityInfo = activity;
    Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.packageName), launcher);
    PackageInfo info = new PackageInfo();
    info.packageName = activity.packageName;
    info.applicationInfo = activity.applicationInfo;
    Shadows.shadowOf(main.getPackageManager()).installPackage(info);

    ActivityOurApps apps = (ActivityOurApps) next(row(helpScreen(), "More apps"));
    RecyclerView list = apps.findViewById(R.id.rv);
    assertEquals(4 + 52, list.getAdapter().getItemCount());
    layout(apps);
    // Row 0's app is not installed and row 1's is, so the two buttons show the two states.
    TextView store = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_download);
    TextView open = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_download);
    assertEquals("Install Now", store.getText().toString());
    assertEquals("Open", open.getText().toString());
    store.performClick();
    // The store button opens the market details URI for its package.
    assertEquals("market://details?id=com.example.android.tense", Shadows.shadowOf(apps).getNextStartedActivity().getDataString());
    open.performClick();
    // Open launches the installed package's launcher activity.
    assertEquals("com.sample.android.grammar", Shadows.shadowOf(apps).getNextStartedActivity().getComponent().getPackageName());
  }

  private Activity helpScreen() throws Exception {
    NavigationMenuTest.drawerRow(main, "Help & Feedback").performClick();
    return next(main);
  }

  /** The help screen's row with this label, clicked; the help screen is returned. */
  private static Activity row(Activity help, String label) {
    // Depth-first, so the first view in child order with exactly this text is clicked; a missing
    // label fails the assertion.
    View found = find(help.getWindow().getDecorView(), label);
    assertNotNull(label, found);
    found.performClick();
    return help;
  }

  private static View find(View view, String label) {
    // contentEquals compares any CharSequence, including styled text.
    if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), label);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The screen that this one started, created as the system would. */
  @SuppressWarnings("unchecked")
  private static Activity next(Activity from) throws Exception {
    Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
    assertNotNull(intent);
    // The activity class is loaded by the intent's component name; the cast is unchecked.
    Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
    // Idling lets the work the new screen posted during setup run before it is used.
    TestApp.idle();
    return activity;
  }

  private static void layout(Activity activity) {
    View root = activity.getWindow().getDecorView();
    // A fixed 480 x 2000 layout makes the list create holders for its first rows.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 2000);
  }
}
