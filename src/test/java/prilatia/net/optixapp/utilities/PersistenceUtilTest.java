/*
 * Tests PersistenceUtil's static helpers against the application's "prilatia.net.optixapp.kompose"
 * preferences. It covers what flush clears and what it keeps, the move of the old PRILATIA_PREFS
 * file into the current one when PersistenceUtil is constructed, and the fallback for a stale
 * location selection. It also covers the six- and twelve-hour re-check windows and the per-user
 * keys for feed marks. Check times are stored as Unix seconds, which checkedAgo writes directly to
 * age a check.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.*;
import static prilatia.net.optixapp.utilities.PersistenceUtil.*;

import android.content.SharedPreferences;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.*;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

@RunWith(AppTestRunner.class)
public class PersistenceUtilTest {
  private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
  /**
   * The helpers write to this same file, so tests can set keys directly; mode 0 is MODE_PRIVATE.
   */
  private final SharedPreferences prefs = app.getSharedPreferences("prilatia.net.optixapp.kompose", 0);

  @Test
  public void flushEndsTheSessionAndKeepsTheDevicesSettings() {
    setFireBaseToken(app, "fcm-1");
    selectVenueLocationId(app, 3102);
    setBlockedUsers(app, Set.of("4"));
    // flush signs the user out and empties the blocked users, but the device's Firebase token and
    // the chosen location stay.
    new PersistenceUtil(app).flush();
    assertNull(APIAuthService.getAuthenticatedUser(app));
    assertTrue(getBlockedUsers(app).isEmpty());
    assertEquals("fcm-1", getFireBaseToken(app));
    assertEquals(3102, getSelectedVenueLocationId(app));
  }

  @Test
  public void theOldPreferencesFileMovesIntoTheCurrentOne() {
    SharedPreferences old = app.getSharedPreferences("PRILATIA_PREFS", 0);
    // commit writes the old keys before the constructor runs its move.
    old.edit().putString(FIREBASE_TOKEN, "old-fcm").putInt("prefs.selected_venue_location_id", 3102).commit();
    new PersistenceUtil(app);
    assertEquals("old-fcm", getFireBaseToken(app));
    assertEquals(3102, getSelectedVenueLocationId(app));
    // After the move, the old file holds nothing.
    assertTrue(old.getAll().isEmpty());
  }

  private static VenueLocation at(int id) {
    VenueLocation location = new VenueLocation();
    location.locationId = id;
    return location;
  }

  @Test
  public void aSelectionStaysOnlyWhileTheVenueHasIt() {
    // 12 is not among the venue's locations 5 and 9, so the first, 5, replaces it. A selection of
    // 9 is present and stays. An empty list throws IllegalStateException.
    selectVenueLocationId(app, 12);
    setDefaultVenueLocationIdIfNotSelectedByUser(app, List.of(at(5), at(9)));
    assertEquals(5, getSelectedVenueLocationId(app));
    selectVenueLocationId(app, 9);
    setDefaultVenueLocationIdIfNotSelectedByUser(app, List.of(at(5), at(9)));
    assertEquals(9, getSelectedVenueLocationId(app));
    assertThrows(IllegalStateException.class, () -> setDefaultVenueLocationIdIfNotSelectedByUser(app, List.of()));
  }

  private void checkedAgo(String key, long seconds) {
    // Current Unix seconds minus the age; for example, 6 × 3600 + 60 makes the check 6 hours 1
    // minute old.
    prefs.edit().putLong(key, System.currentTimeMillis() / 1000 - seconds).commit();
  }

  @Test
  public void checksComeBackAfterSixAndTwelveHours() {
    setOnBoardingCancelTime(app);
    assertFalse(shouldCheckOnBoardingRequirement(app));
    // 6 hours 1 minute is past the six-hour window, so the check is due again.
    checkedAgo("last_on_boarding_check_time", 6 * 3600 + 60);
    assertTrue(shouldCheckOnBoardingRequirement(app));
    setOnBoardingCancelTime(app);
    // Resetting makes the check due at once, even right after a cancel.
    resetOnBoardingCheckTime(app);
    assertTrue(shouldCheckOnBoardingRequirement(app));

    setWrongLocationSwitcherCheckTime(app);
    assertFalse(shouldCheckWrongLocationRequirement(app));
    // 11 hours 59 minutes is still inside the twelve-hour window; 12 hours 1 minute is past it.
    checkedAgo(WRONG_LOCATION_SWITCHER_CHECK_TIME, 12 * 3600 - 60);
    assertFalse(shouldCheckWrongLocationRequirement(app));
    checkedAgo(WRONG_LOCATION_SWITCHER_CHECK_TIME, 12 * 3600 + 60);
    assertTrue(shouldCheckWrongLocationRequirement(app));
  }

  @Test
  public void feedMarksBelongToTheSignedInUser() {
    // This value is stored under the venue suffix alone. The setters below store 500 and false for
    // the current user, and those are what the getters return.
    prefs.edit().putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_24151", 100).commit();
    setLastSeenFeedDateForLocation(app, 500, 24151, 3101);
    setHaveSeenLatestFeed(app, 24151, 3101, false);
    assertEquals(500L, (long) getLastSeenFeedDateForLocation(app, 24151, 3101));
    assertFalse(getHaveSeenLatestFeed(app, 24151, 3101));

    // After signing in as another user, the getters return 100 again and the first user's false
    // mark no longer applies, so the marks are kept per user.
    TestPrilatiaApplication.signIn(app, 2, 12, "token-member-2", "Ben", "Other", "ben@example.com");
    assertEquals(100L, (long) getLastSeenFeedDateForLocation(app, 24151, 3101));
    assertTrue(getHaveSeenLatestFeed(app, 24151, 3101));
  }
}
