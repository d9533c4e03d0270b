/*
 * Drives EmailDeepLinkService the way a tapped email link would. sync enqueues work, EnqueuedWork
 * runs it on a worker thread, and the test reads the activity the service started from
 * Robolectric's shadow application. Each link path maps to an expected activity name. Plan links
 * depend on the plan_version stored through FeaturesVersion, and for a network venue the venue is
 * fetched from the StandInServer before the link is routed.
 */
package prilatia.net.optixapp.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import prilatia.net.optixapp.*;
import prilatia.net.optixapp.server.StandInServer;

@RunWith(AppTestRunner.class)
@Config(shadows = EnqueuedWork.class)
public class EmailDeepLinkServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private Intent opened;

  /**
   * Clears JobIntentService's static enqueuers and any Intent saved by an earlier test, so no
   * leftover work runs here.
   */
  @Before public void freshJobs() throws Exception {
    EnqueuedWork.forgetEarlierTests();
  }

  /** The screen a tapped link opens: sync, the enqueued work run, then the started activity. */
  private String open(String path) throws Exception {
    EmailDeepLinkService.sync(app, Uri.parse("https://app.workspace.example" + path));
    EnqueuedWork.run(EmailDeepLinkService.class);
    // Polls until a started activity is recorded, and keeps it in opened for the checks on its
    // extras.
    Await.until(() -> (opened = shadowOf(app).getNextStartedActivity()) != null);
    // The screen is started from a service context, not an activity, so Android requires
    // FLAG_ACTIVITY_NEW_TASK.
    assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    return name(opened);
  }

  private static String name(Intent intent) {
    // The greedy pattern removes everything up to the last dot, leaving only the class name, for
    // example "InvoiceDetailActivity".
    return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
  }

  private void planVersion(String version) {
    FeaturesVersion.with(app).writeFeatureVersions(Collections.singletonMap("plan_version", version));
  }

  @Test
  public void linksOpenTheirScreens() throws Exception {
    assertEquals("InvoiceDetailActivity", open("/pending-invoice/pending-token-1"));
    assertEquals("pending-token-1", opened.getStringExtra("extra:access_token"));
    assertEquals("InvoiceDetailActivity", open("/invoice/organizations/501/1501"));
    assertEquals(1501, opened.getIntExtra("extra:id", -1));
    assertEquals(0, opened.getIntExtra("extra:invoice_type", -1));
    // Path and expected screen alternate in this array. Links that are incomplete or unknown fall
    // back to MainActivity: a pending invoice with no token, a non-numeric invoice id, an unknown
    // path and the empty path.
    String[] routes = {"/pending-invoice", "MainActivity", "/invoice/abc", "MainActivity",
        "/bookings/9", "MyBookingsActivity", "/organizations", "TeamOverviewActivity",
        "/messages", "ConversationsActivity", "/settings/payments", "SettingsActivity",
        "/payments", "MainPaymentMethodsActivity", "/elsewhere", "MainActivity", "", "MainActivity"};
    for (int i = 0; i < routes.length; i += 2) {
      // The path serves as the assertion message, so a failure names the route.
      assertEquals(routes[i], routes[i + 1], open(routes[i]));
    }
    // With plan_version "1" the plan link opens PlanActivity; with "2" it opens
    // PlanListV2Activity.
    planVersion("1");
    assertEquals("PlanActivity", open("/reviewPlan"));
    planVersion("2");
    assertEquals("PlanListV2Activity", open("/reviewPlan"));

    // A null Uri starts HomeActivity during sync itself, and the work it enqueues then starts
    // nothing.
    EmailDeepLinkService.sync(app, null);
    assertEquals("HomeActivity", name(shadowOf(app).getNextStartedActivity()));
    EnqueuedWork.run(EmailDeepLinkService.class);
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void networkVenueIsLoadedBeforeTheLinkOpensAndFailureGoesHome() throws Exception {
    // The cached venue is marked as a network venue while the local plan version is "1" and the
    // server's is "2". PlanListV2Activity is expected, so the venue is fetched before the link is
    // routed.
    app.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit()
        .putBoolean("venue.is_network", true).commit();
    planVersion("1");
    JsonObject venue = StandInServer.shared().store().venue();
    venue.addProperty("is_network", true);
    venue.getAsJsonObject("features_version").addProperty("plan_version", "2");
    assertEquals("PlanListV2Activity", open("/reviewPlan"));

    // The app still asks for its own venue id, so the server's venue check now answers 404. The
    // failed load sends the bookings link to HomeActivity.
    venue.addProperty("venue_id", 1);
    assertEquals("HomeActivity", open("/bookings"));
  }
}
