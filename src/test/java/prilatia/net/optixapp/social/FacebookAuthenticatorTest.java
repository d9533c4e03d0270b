/*
 * Checks the address that FacebookAuthenticator's click listener opens in LoginSsoV2Activity. The
 * test sets one venue flag on the StandInServer, starts HomeActivity, waits until VenueRepository
 * has loaded the full venue, clicks, and returns the started Intent's "url" extra.
 */
package prilatia.net.optixapp.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import prilatia.net.optixapp.*;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.server.StandInServer;
import prilatia.net.optixapp.venue.VenueRepository;

@RunWith(AppTestRunner.class)
public class FacebookAuthenticatorTest {
  /**
   * The expected state after this prefix is the venue id and the provider, "24151:facebookV2".
   */
  private static final String SOCIAL = "https://portal.example/api/auth/web/social?state=";

  /** The venue as the server has it (flag set to true unless null), then a tap on the Facebook button. */
  private static String signInAddress(String flag) {
    if (flag != null) StandInServer.shared().store().venue().addProperty(flag, true);
    Activity screen = Robolectric.buildActivity(HomeActivity.class).setup().get();
    VenueRepository venues = PrilatiaApplication.appComponent(screen).venueRepository();
    boolean[] loaded = new boolean[1];
    // The subscriber stores the emitted flag, and Await.until waits for true, so the listener
    // reads the venue as the server now has it.
    venues.getFullVenueInfo(true).subscribe(done -> loaded[0] = done);
    Await.until(() -> loaded[0]);

    // The SocialCallback overrides nothing and keeps its default methods; the click passes a null
    // view.
    new FacebookAuthenticator(screen, new SocialCallback() {}).loginClickListener(venues).onClick(null);
    Intent login = shadowOf(screen).getNextStartedActivity();
    assertEquals(LoginSsoV2Activity.class.getName(), login.getComponent().getClassName());
    return login.getStringExtra("url");
  }

  @Test
  public void tapOpensSignInForTheVenue() {
    assertEquals(SOCIAL + "24151:facebookV2", signInAddress(null));
  }

  @Test
  public void containerAndNetworkSignInAddresses() {
    // A network venue keeps the social address, while a container venue switches to anonsocial
    // with the same state.
    assertEquals(SOCIAL + "24151:facebookV2", signInAddress("is_network"));
    assertEquals("https://portal.example/api/auth/web/anonsocial?state=24151:facebookV2", signInAddress("is_container"));
  }
}
