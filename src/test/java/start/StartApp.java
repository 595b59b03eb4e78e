/*
 * Walks the app from its launcher intent through up to eight screens under Robolectric with native
 * graphics. Each screen is settled, its texts are printed, it is saved as a PNG, and then the next
 * started activity is followed. A screen opened for a result runs beside the current one until it
 * finishes and hands its result back, while any other start replaces the current screen. The walk
 * ends when nothing was started or the next intent names no component.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The README's start command: launches the manifest's launcher activity from its MAIN intent as a
 * user would, follows the screens it opens (on the terms screen it ticks the box and agrees, as a
 * new user does; a screen opened for a result hands its result back), prints each screen's texts
 * and writes target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
  private int screen;

  @Test
  public void start() throws Exception {
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    Activity current = launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    // Eight steps bound the walk, so screens that keep opening each other cannot loop forever.
    for (int step = 0; step < 8; step++) {
      settle();
      show(current);
      // Ids are looked up by name in the app's own package at run time; getIdentifier gives 0 for
      // a name that does not exist.
      int agree = current.getResources().getIdentifier("agree_id", "id", pkg);
      if (current.findViewById(agree) != null) {
        // The accept row is clicked before the agree button.
        current.findViewById(current.getResources().getIdentifier("accept_row", "id", pkg)).performClick();
        current.findViewById(agree).performClick();
      }
      ShadowActivity shadow = Shadows.shadowOf(current);
      ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
      // No start at all, or an implicit intent with no component to build, ends the walk.
      if (next == null || next.intent.getComponent() == null) {
        return;
      }
      Activity child = launch(next.intent);
      // Plain starts come back with a negative request code and replace the current screen. A
      // start for a result whose caller is still alive waits up to 300 settles, about five
      // minutes, for the child to finish.
      if (next.requestCode >= 0 && !current.isFinishing()) {
        for (int i = 0; i < 300 && !child.isFinishing(); i++) {
          settle();
        }
        show(child);
        // The child's result code and data go back to the caller, which stays current.
        shadow.receiveResult(next.intent, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
      } else {
        current = child;
      }
    }
  }

  private static Activity launch(Intent intent) throws Exception {
    // asSubclass throws ClassCastException if the component is not an Activity.
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup runs create, start and resume, and visible attaches the window, so the decor view gets
    // a size.
    return Robolectric.buildActivity(type, intent).setup().visible().get();
  }

  /** Lets the app's background threads finish and runs what they post to the main thread. */
  private static void settle() throws InterruptedException {
    // Twenty rounds of idling with 50 ms sleeps give background threads about a second.
    for (int i = 0; i < 20; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private void show(Activity activity) throws Exception {
    // The counter is raised before use, so the files start at start-1.png.
    screen++;
    System.out.println("== screen " + screen + ": " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView();
    printTexts(root);
    // The decor view must have a size other than zero, since createBitmap throws otherwise.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target folder must already exist.
    try (FileOutputStream out = new FileOutputStream("target/start-" + screen + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void printTexts(View view) {
    // A view that is hidden or gone is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Buttons and edit fields are TextViews too, so their labels and contents print, while empty
    // texts are skipped.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    // Recurses depth-first, so texts print in the order of the view tree.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
