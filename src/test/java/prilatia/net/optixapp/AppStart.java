/*
 * Starts MainActivity under Robolectric, either as a launcher start or as an app link when the
 * start.uri system property is set. It then follows each activity start that results and prints
 * the texts of the last screen. It also saves a PNG of that screen. For a link, it runs
 * EmailDeepLinkService's work itself by calling JobIntentService.onHandleWork through reflection.
 */
package prilatia.net.optixapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.services.EmailDeepLinkService;

/**
 * The README's start (not part of the test run): the launcher as the system starts it, optionally with an app link
 * (-Dstart.uri=...), against the server stand-in with a signed-in member; follows the screens it opens and prints
 * what the last one shows. A picture of it goes to target/screenshot.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

  @Test
  public void start() throws Exception {
    // An empty default means a plain launcher start; any other value is parsed as the link URI.
    String uri = System.getProperty("start.uri", "");
    Intent launch = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
    if (uri.isEmpty()) {
      launch.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    } else {
      launch.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
    }
    Activity screen = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    if (!uri.isEmpty()) {
      // The system runs the job that MainActivity enqueued: EmailDeepLinkService's work with the link.
      JobIntentService service = Robolectric.buildService(EmailDeepLinkService.class).create().get();
      // onHandleWork is protected, so it is looked up on JobIntentService and made accessible; the
      // service gets the link under the "data" extra.
      Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
      work.setAccessible(true);
      work.invoke(service, new Intent().putExtra("data", Uri.parse(uri)));
      settle();
    }
    Intent next;
    // Each started intent is built and set up as an activity in turn, so a chain of starts ends on
    // the last screen; the loop stops when the application has no started intent left.
    while ((next = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
      Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      screen = Robolectric.buildActivity(type, next).setup().get();
      settle();
    }
    System.out.println("== " + screen.getClass().getSimpleName() + " ==");
    View root = screen.getWindow().getDecorView();
    // Measuring and laying out at 720x1280 px (360x640 dp at xhdpi's factor of 2, as the Config
    // qualifiers set) gives the views sizes before they are printed and drawn.
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    print(root);
    Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /**
   * Idles the main looper twenty times, 50 ms apart (about one second in all), so work posted from
   * other threads gets run.
   */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
  }

  private static void print(View view) {
    // A hidden view is skipped together with all its children; empty text views print nothing.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
