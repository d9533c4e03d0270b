/*
 * Robolectric tests of the launch path. A plain launch forwards to HomeActivity and logs lifecycle
 * events. An app link is queued as work for EmailDeepLinkService, which opens the invoice.
 * HomeActivity queues UpdateDeviceInfoService, which posts this device for the signed-in user. The
 * EnqueuedWork shadow captures queued work and the tests run it by hand. Standard output is
 * captured for the whole class so that printed lines can be checked.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import prilatia.net.optixapp.*;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.server.StandInServer;
import prilatia.net.optixapp.services.*;

@RunWith(AppTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class MainActivityTest {
  /**
   * Shared by all tests in the class and never cleared, so a check on it also sees output from
   * earlier tests.
   */
  private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private static PrintStream stdout;

  @BeforeClass public static void keepStdout() {
    stdout = System.out;
    System.setOut(new PrintStream(printed, true));
  }

  @AfterClass public static void restoreStdout() {
    System.setOut(stdout);
  }

  @Before public void freshJobs() throws Exception {
    // Jobs queued by earlier tests are dropped, so EnqueuedWork.run finds only this test's work.
    EnqueuedWork.forgetEarlierTests();
  }

  @Test
  public void launchOpensHomeAndTracksTheLaunch() throws Exception {
    // Without this reset, counts left in ProcessLifecycleOwner by earlier tests' activities can
    // keep the foreground and background events below from being logged.
    processStartsAfresh();
    ActivityController<MainActivity> launch = Robolectric.buildActivity(MainActivity.class).setup();

    Intent next = shadowOf(launch.get()).getNextStartedActivity();
    assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(launch.get().isFinishing());
    launch.pause().stop().destroy();
    // After destroy, idling a second lets ProcessLifecycleOwner's delayed pause and stop dispatch,
    // which produces "App Enter Background".
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    String log = TestPrilatiaApplication.logged.toString();
    for (String line : new String[] {"App Launched {}", "App Enter Foreground {}", "App Enter Background {}", "no credentials"}) {
      assertTrue(line + " in " + log, log.contains(line));
    }
    assertTrue(printed.toString().contains("key venue_id = 24151\n[Crashlytics] key app_name = Workspace"));
    PrilatiaApplication app = PrilatiaApplication.instance(launch.get());
    assertNotNull(app.getImageLoader());
    assertNotNull(app.getSocialHelper());
  }

  /** ProcessLifecycleOwner is a static singleton: drop the counts earlier tests' activities left in it. */
  private static void processStartsAfresh() throws Exception {
    for (String name : new String[] {"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
      Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
      field.setAccessible(true);
      // Counters go back to 0 and the pause and stop flags to true, the state of a process with no
      // started activity; the Object cast lets the conditional box the int.
      field.set(ProcessLifecycleOwner.get(), name.endsWith("Counter") ? (Object) 0 : true);
    }
  }

  @Test
  public void appLinkIsHandedToTheDeepLinkService() throws Exception {
    Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.workspace.example/invoices/1001"));
    MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
    // With a link, MainActivity starts no screen itself; the invoice screen opens only when the
    // service's work runs.
    assertNull(shadowOf(main).getNextStartedActivity());

    EnqueuedWork.run(EmailDeepLinkService.class);

    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(InvoiceDetailActivity.class.getName(), opened.getComponent().getClassName());
    // The id in the extra is 1001, the same as the link's last path segment.
    assertEquals(1001, opened.getIntExtra("extra:id", -1));
  }

  @Test
  public void homeSendsThisDeviceForTheSignedInUser() throws Exception {
    // Robolectric has no ANDROID_ID; a device always has one.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
    Robolectric.buildActivity(HomeActivity.class).setup();

    EnqueuedWork.run(UpdateDeviceInfoService.class);

    // The device is posted asynchronously, so the test waits up to 5 s for StandInServer's store
    // to record it.
    Await.until(() -> !StandInServer.shared().store().recorded("devices").isEmpty());
    JsonObject device = StandInServer.shared().store().recorded("devices").get(0);
    assertEquals(1, device.get("user_id").getAsInt());
    assertEquals("a1b2", device.get("device_id").getAsString());
    assertEquals("7.2.2 (1)", device.get("app_version").getAsString());
    assertEquals(Build.MANUFACTURER + " " + Build.MODEL, device.get("model").getAsString());
  }
}
