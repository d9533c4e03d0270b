/*
 * Checks the presence API end to end against the shared server. It covers what a measurement
 * report sends, when fields are left out, how an error status comes back, and where the server
 * then places the member. Each report is recorded under presence in the server's store and read
 * back as the last entry.
 */
package prilatia.net.optixapp.geolocation;

import static org.junit.Assert.*;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.AppTestRunner;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.model.*;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.server.StandInServer;

@RunWith(AppTestRunner.class)
public class PresenceApiTest {
  private final Context app = RuntimeEnvironment.getApplication();

  private PresenceApi api() {
    // The device id is set before every call, so each API instance fetched here sees the same
    // value.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
    return PrilatiaApplication.appComponent(app).presenceApi();
  }

  /** Reports, checks the result, and gives what the server recorded last. */
  private JsonObject report(String wifi, Location location, boolean ok) {
    // blockingGet waits for the outcome, so the server record already exists when it is read
    // below.
    assertEquals(ok, api().report(new Measurements(1700000000L, "push-1", 80, wifi, location)).blockingGet());
    List<JsonObject> recorded = StandInServer.shared().store().recorded("presence");
    return recorded.isEmpty() ? null : recorded.get(recorded.size() - 1);
  }

  @Test
  public void reportedWifiPlacesTheMember() {
    Location fix = new Location("gps");
    fix.setLatitude(47.5);
    JsonObject sent = report("Harbour-Loft", fix, true);
    assertEquals("Harbour-Loft", sent.get("wifi_name").getAsString());
    assertEquals(47.5, sent.get("gps_latitude").getAsDouble(), 0);
    // The measurement's timestamp reaches the server unchanged.
    assertEquals("1700000000", sent.get("timestamp").getAsString());

    // After the Wi-Fi report the server resolves the member to location 3102 and marks them
    // present.
    Presence presence = api().presence().blockingFirst();
    assertEquals(3102, presence.locationId);
    assertTrue(presence.isPresent);
  }

  @Test
  public void noWifiOrFixIsLeftOutAndAnErrorStatusIsFalse() {
    // Null, empty, the Android unknown-SSID text and 0x must all be dropped, and a null location
    // drops every GPS field.
    for (String ssid : new String[] {null, "", "<unknown ssid>", "0x"}) {
      JsonObject sent = report(ssid, null, true);
      assertFalse(ssid, sent.has("wifi_name") || sent.has("gps_latitude") || sent.has("gps_accuracy"));
    }

    // Storing this access token in the app's preferences makes the next report come back with an
    // error status, which the API turns into false rather than an error.
    app.getSharedPreferences("prilatia.net.optixapp.kompose", 0).edit().putString("auth_accessToken", "x").commit();
    report("Harbour-Loft", null, false);
    // Four entries, one per loop pass, so the refused report is not among the recorded ones.
    assertEquals(4, StandInServer.shared().store().recorded("presence").size());
  }
}
