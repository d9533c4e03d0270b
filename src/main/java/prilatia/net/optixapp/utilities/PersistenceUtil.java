/*
 * Keeps per-device app state in SharedPreferences: onboarding flags, unread counters, the selected
 * venue location and venue-switching state, check-throttle timestamps, feed-seen markers keyed by
 * venue, location and user, blocked user and team sets, and the push token. Writes use apply(), so
 * a later read on the same prefs sees the new value at once while the disk write is queued. Feed
 * keys are built from a base name plus ids, and flush clears a listed set of user-bound keys while
 * leaving the rest in place.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.persistence.PersistenceMigration;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Every method uses the same preferences file, "prilatia.net.optixapp.kompose". Instance methods
 * go through the injected prefs, and static methods reopen the file by name, so both kinds read
 * and write the same values.
 */
public class PersistenceUtil {
	/**
	 * Changing any key string here orphans values already stored under the old name on installed
	 * devices.
	 */
	public final static String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
	public final static String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";
	private final static String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";

	public final static String REDUCE_ANIMATION = "reduce_animation";

	private final static String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";
	private final static String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";
	/**
	 * Holds a time in seconds, not milliseconds; a value of -1 or a missing key means no cancel
	 * time is recorded.
	 */
	private final static String LAST_ACTIVE_ON_BOARDING_CHECK_TIME = "last_on_boarding_check_time";
	private final static String WIFI_SSID_LIST = "wifi_ssid_list";
	private final static String PREF_REGION_UUID = "venue_region_uuid";
	private final static String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
	public final static String SWITCHING_VENUE_ID = "switching_venue_id";
	private final static String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
	private final static String UNREAD_PLANS_COUNT = "unread_plans_count";
	private final static String UNREAD_INVOICES_COUNT = "unread_invoices_count";
	private final static String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";
	public final static String SILENT_MODE_PERMISSION = "control_silent_mode";
	public final static String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
	public final static String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";
	public final static String FIREBASE_TOKEN = "firebase_token";

	public final static String UPDATED_MEMBER_STATUS = "updated_member_status";
	/**
	 * Used only as a prefix: feed keys append "_venueId_locationId_userId", or "_venueId" for the
	 * fallback read; HAVE_SEEN_LATEST_FEED is built the same way.
	 */
	public final static String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
	public final static String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";
	public final static String ACCESS_REQUESTED_VENUE_ID = "access_requested_venue_id";
	public final static String ACCESS_REQUESTED_USER_ID = "access_requested_user_id";
	public final static String BLOCKED_USERS = "blocked_users";
	public final static String BLOCKED_TEAMS = "blocked_teams";

	private final SharedPreferences prefs;

	@Inject
	public PersistenceUtil(PrilatiaApplication prilatiaApplication) {
		prefs = prilatiaApplication.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);

		// Moves values from the "PRILATIA_PREFS" file into the current file. This runs only when
		// an instance is built, so static getters called before any instance exists read from the
		// file before migration.
		PersistenceMigration.migratePrefs(
			prilatiaApplication.getSharedPreferences("PRILATIA_PREFS", Context.MODE_PRIVATE),
			prefs
		);

	}

	/**
	 * Removes the user profile, token, counters and per-user flags listed below. Keys not listed
	 * survive, among them ONBOARDING_FINISHED, the accepted terms version, the selected location,
	 * the wifi list, the push token, the access-request pair and the per-location feed keys. A new
	 * user-bound key must be added here to be cleared too.
	 */
	public void flush() {
		prefs.edit()
				.remove(UNREAD_CHAT_MESSAGE_COUNT)
				.remove(UNREAD_INVOICES_COUNT)
				.remove(UNREAD_PLANS_COUNT)
				.remove("optix_organization_id")
				.remove("auth_userId")
				.remove("auth_firstname")
				.remove("auth_lastname")
				.remove("auth_typeId")
				.remove("auth_title")
				.remove("auth_city")
				.remove("auth_imagePath")
				.remove("auth_imageLgPath")
				.remove("auth_imageXLgPath")
				.remove("auth_phone")
				.remove("auth_company")
				.remove("auth_memberId")
				.remove("auth_memberStatus")
				.remove("auth_anonymity")
				.remove("auth_accessToken")
				.remove("auth_status")
				.remove("last_check_time")
				.remove(SELF_ON_BOARDING_FINISHED)
				.remove(ACTIVE_ON_BOARDING_FINISHED)
				.remove(UPDATED_MEMBER_STATUS)
				.remove(SWITCHING_VENUE_ID)
				.remove(REDUCE_ANIMATION)
				.remove(ONBOARDING_WELCOME_FINISHED)
				.remove(CONTACT_PERMISSION_AGREED)
				.remove(BLOCKED_USERS)
				.remove(BLOCKED_TEAMS)
				.apply();
	}

	/**
	 * Clears only the three unread counters, so their getters fall back to 0.
	 */
	public void flushOnlyUnreadCount() {
		prefs.edit()
				.remove(UNREAD_CHAT_MESSAGE_COUNT)
				.remove(UNREAD_INVOICES_COUNT)
				.remove(UNREAD_PLANS_COUNT)
				.apply();
	}

	/**
	 * Opens the same file name as the constructor; Android returns one shared SharedPreferences
	 * object per name within a process, so the static and instance paths see each other's writes
	 * immediately.
	 */
	private static SharedPreferences prefs(final Context context) {
		return context.getSharedPreferences(
			"prilatia.net.optixapp.kompose", Context.MODE_PRIVATE
		);
	}

	public static void finishOnboardingWelcome(final Context context) {
		prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
	}

	/**
	 * Reads false until finishOnboardingWelcome runs. flush removes this key, but it does not
	 * remove the ONBOARDING_FINISHED flag set by finishOnboarding.
	 */
	public static boolean isOnboardingWelcomeFinished(final Context context) {
		return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
	}

	public static void finishOnboarding(final Context context) {
		prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
	}

	public static boolean isOnboardingFinished(final Context context) {
		return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
	}

	public void setUnreadChatMessageCount(int count) {
		prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, count).apply();
	}

	public int getUnreadMessageCount() {
		return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
	}

	public static void setUnverifiedPaymentMethod(final Context context, boolean isUnverifiedPaymentMethod) {
		prefs(context).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, isUnverifiedPaymentMethod).apply();
	}

	public static boolean getUnverifiedPaymentMethod(final Context context) {
		return prefs(context).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
	}

	public static void clearVenueRegionUUID(final Context context) {
		prefs(context).edit().remove(PREF_REGION_UUID).apply();
	}

	public static void setUnreadPlansCount(Context context, int unreadPlanCount) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putInt(UNREAD_PLANS_COUNT, unreadPlanCount);
		prefs.apply();
	}

	public static int getUnreadPlansCount(Context context) {
		return context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).getInt(UNREAD_PLANS_COUNT, 0);
	}

	public static void setAcceptedTermsAndConditionsVersion(
		Context context, String acceptedTermsAndConditionsVersion
	) {
		prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, acceptedTermsAndConditionsVersion).apply();
	}

	/**
	 * Returns null, not an empty string, when no version was ever stored.
	 */
	public static String getAcceptedTermsAndConditionsVersion(Context context) {
		return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
	}

	/**
	 * Keeps a stored location id if it matches one of the given locations, and otherwise stores
	 * the first location's id. For example, stored id 5 with locations [2, 3] is replaced by 2,
	 * while stored id 3 is kept. An empty list always throws, because the match loop finds
	 * nothing, and nothing is written; a null list throws NullPointerException.
	 */
	public static void setDefaultVenueLocationIdIfNotSelectedByUser(
		Context context, List<VenueLocation> locations
	) throws IllegalStateException {
		if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
			int selectedVenueLocationId =
					prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
			for (VenueLocation venueLocation : locations) {
				if (selectedVenueLocationId == venueLocation.locationId) {
					// Selected venue location id found in valid venue locations.
					return;
				}
			}
		}
		if (locations.isEmpty()) {
			throw new IllegalStateException("Venue does not have any location.");
		}
		prefs(context)
			.edit()
			.putInt(SELECTED_VENUE_LOCATION_ID, locations.get(0).locationId)
			.apply();
	}

	public static void selectVenueLocationId(
		Context context, int venueLocationId) {
		prefs(context)
			.edit()
			.putInt(SELECTED_VENUE_LOCATION_ID, venueLocationId)
			.apply();
	}

	/**
	 * -1 means no location has been chosen yet.
	 */
	public static int getSelectedVenueLocationId(Context context) {
		return prefs(context)
			.getInt(SELECTED_VENUE_LOCATION_ID, -1);
	}

	public static boolean isOnBoardingDone(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getBoolean(SELF_ON_BOARDING_FINISHED, false);
	}

	public static void setOnBoardingDone(Context context, boolean isDone) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putBoolean(SELF_ON_BOARDING_FINISHED, isDone);
		prefs.apply();
	}

	/**
	 * Defaults to true when the key is missing, unlike isOnBoardingDone, so active onboarding
	 * counts as done until setActiveOnBoardingDone writes false.
	 */
	public static boolean isActiveOnBoardingDone(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
			.getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
	}

	public static void setActiveOnBoardingDone(Context context, boolean isDone) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putBoolean(ACTIVE_ON_BOARDING_FINISHED, isDone);
		prefs.apply();
	}

	/**
	 * Allows the check at most once per six hours after the last recorded cancel time. Times are
	 * seconds from AppUtil's calendar, and any stored value of 0 or less, including the -1 written
	 * by resetOnBoardingCheckTime, means check now. For example, stored 1,000,000 and now
	 * 1,021,600 give a gap of exactly 21,600 seconds, which is not greater than six hours, so the
	 * result is false; one second later it is true.
	 */
	public static boolean shouldCheckOnBoardingRequirement(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
		long lastCheckTime = prefs.getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
		if (lastCheckTime > 0) {
			long currentTime = AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000;
			long SIX_HOURS_IN_SECS = TimeUnit.HOURS.toSeconds(6);
			return currentTime - lastCheckTime > SIX_HOURS_IN_SECS;
		}

		return true;
	}

	/**
	 * Stores -1 instead of removing the key; shouldCheckOnBoardingRequirement treats -1 the same
	 * as a missing key.
	 */
	public static void resetOnBoardingCheckTime(Context context) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
		prefs.apply();
	}

	/**
	 * Divides the millisecond time by 1000 so the stored value is in the seconds that
	 * shouldCheckOnBoardingRequirement compares against.
	 */
	public static void setOnBoardingCancelTime(Context context) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
		prefs.apply();
	}

	/**
	 * Returns an empty HashSet when nothing is stored. The set comes from SharedPreferences, so
	 * callers should copy it rather than modify it in place.
	 */
	public static Set<String> getWifiSSIDList(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getStringSet(WIFI_SSID_LIST, new HashSet<>());
	}

	/**
	 * Replaces the stored set with the union of all locations' SSIDs, so a duplicate across
	 * locations is stored once. A null list leaves the stored set unchanged, locations with no
	 * wifiPresence add nothing, and a list with no SSIDs stores an empty set.
	 */
	public static void setWifiSSIDList(Context context, ArrayList<VenueLocation> venueLocations) {
		if (venueLocations == null) return;
		Set<String> wifiList = new HashSet<>();
		for (VenueLocation venueLocation : venueLocations) {
			if (venueLocation.wifiPresence == null) continue;
			for (String wifiSSID : venueLocation.wifiPresence.getWifiList()) {
				wifiList.add(wifiSSID);
			}
		}
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putStringSet(WIFI_SSID_LIST, wifiList);
		prefs.apply();
	}

	public static boolean getUpdatedMemberStatus(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getBoolean(UPDATED_MEMBER_STATUS, false);
	}

	/**
	 * Only ever writes true; the flag returns to false only when flush removes the key.
	 */
	public static void updatedMemberStatus(Context context) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putBoolean(UPDATED_MEMBER_STATUS, true);
		prefs.apply();
	}

	/**
	 * Any stored id of 0 or more counts as switching; a missing key reads as -1, so flush ends the
	 * switching state.
	 */
	public static boolean isInMiddleOfSwitchingVenue(Context context) {
		return getSwitchingVenueId(context) > -1;
	}

	public static int getSwitchingVenueId(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getInt(SWITCHING_VENUE_ID, -1);
	}

	public static void setSwitchingVenueId(Context context, int switchingVenueId) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putInt(SWITCHING_VENUE_ID, switchingVenueId);
		prefs.apply();
	}

	public static boolean getSilentModePermission(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getBoolean(SILENT_MODE_PERMISSION, false);
	}

	public static void setSilentModePermission(Context context, boolean isPermissionGranted) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putBoolean(SILENT_MODE_PERMISSION, isPermissionGranted);
		prefs.apply();
	}

	/**
	 * Same pattern as shouldCheckOnBoardingRequirement with a twelve-hour window of 43,200
	 * seconds, measured from setWrongLocationSwitcherCheckTime. For example, stored 500,000 gives
	 * true at 543,201 and false at 543,200.
	 */
	public static boolean shouldCheckWrongLocationRequirement(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
		long lastCheckTime = prefs.getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);
		if (lastCheckTime > 0) {
			long currentTime = AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000;
			long TWELVE_HOURS_IN_SECS = TimeUnit.HOURS.toSeconds(12);
			return currentTime - lastCheckTime > TWELVE_HOURS_IN_SECS;
		}

		return true;
	}

	public static void setWrongLocationSwitcherCheckTime(Context context) {
		SharedPreferences.Editor prefs =
			context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
		prefs.apply();
	}

	/**
	 * Reads the per-user key for this venue and location first. A missing or zero value falls back
	 * to the venue-only key, which returns 0 if it is also missing. For example, venue 7, location
	 * 3 and user 42 read "last_seen_feed_date_and_venue_7_3_42", then
	 * "last_seen_feed_date_and_venue_7". The setter below writes only the per-user form.
	 */
	public static Long getLastSeenFeedDateForLocation(
		Context context, int venueId, int locationId
	) {
		SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
		// The user id from APIAuthService is part of the key, so each signed-in user keeps
		// separate feed markers on a shared device.
		int userId = APIAuthService.getUserId(context);
		if (prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0) == 0) {
			return prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0);
		} else {
			return prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, 0);
		}
	}

	public static void setLastSeenFeedDateForLocation(
		Context context, long lastSeenFeedForLocation, int venueId, int locationId
	) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		int userId = APIAuthService.getUserId(context);
		prefs.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_" + userId, lastSeenFeedForLocation);
		prefs.apply();
	}

	public static boolean getHaveSeenLatestFeed(
		Context context, int venueId, int locationId
	) {
		SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
		int userId = APIAuthService.getUserId(context);
		// Defaults to true, so a venue, location and user with no stored entry count as having
		// seen the latest feed.
		return prefs.getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + userId, true);
	}

	public static void setHaveSeenLatestFeed(
		Context context, int venueId, int locationId, boolean haveSeenLatestFeed
	) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		int userId = APIAuthService.getUserId(context);
		prefs.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId + "_" + locationId + "_" + userId, haveSeenLatestFeed);
		prefs.apply();
	}

	/**
	 * Null or empty tokens are ignored, so the last stored token stays in place; getFireBaseToken
	 * returns "" if no token was ever saved.
	 */
	public static void setFireBaseToken(Context context, String token) {
		if (token != null && !token.equals("")) {
			prefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
		}
	}

	public static String getFireBaseToken(Context context) {
		return prefs(context).getString(FIREBASE_TOKEN, "");
	}

	public static boolean getContactPermissionAgreed(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
			.getBoolean(CONTACT_PERMISSION_AGREED, false);
	}

	public static void setContactPermissionAgreed(
		Context context, boolean changeContactPermissionAgreed
	) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putBoolean(CONTACT_PERMISSION_AGREED, changeContactPermissionAgreed);
		prefs.apply();
	}

	/**
	 * Only one venue-and-user pair is stored, so each setAccessRequestedInfo call replaces the
	 * previous pair. Both ids must match; with nothing stored both read -1, which matches only a
	 * query for venue -1 and user -1.
	 */
	public static boolean isAccessRequested(
		Context context, int venueId, int userId
	) {
		SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE);
		int accessRequestedVenueId = prefs.getInt(ACCESS_REQUESTED_VENUE_ID, -1);
		int accessRequestedUserId = prefs.getInt(ACCESS_REQUESTED_USER_ID, -1);
		return accessRequestedVenueId == venueId && accessRequestedUserId == userId;
	}

	public static void setAccessRequestedInfo(
		Context context, int venueId, int userId
	) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putInt(ACCESS_REQUESTED_VENUE_ID, venueId);
		prefs.putInt(ACCESS_REQUESTED_USER_ID, userId);
		prefs.apply();
	}

	public static Set<String> getBlockedUsers(Context context) {
		return context
			.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
			.getStringSet(BLOCKED_USERS, new HashSet<>());
	}

	/**
	 * Overwrites the whole stored set, so adding one id means passing the old contents plus the
	 * new id; flush removes both blocked sets.
	 */
	public static void setBlockedUsers(Context context, Set<String> blockedUsers) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putStringSet(BLOCKED_USERS, blockedUsers);
		prefs.apply();
	}

	public static Set<String> getBlockedTeams(Context context) {
		return context
				.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
				.getStringSet(BLOCKED_TEAMS, new HashSet<>());
	}

	public static void setBlockedTeams(Context context, Set<String> blockedTeams) {
		SharedPreferences.Editor prefs =
				context.getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE).edit();
		prefs.putStringSet(BLOCKED_TEAMS, blockedTeams);
		prefs.apply();
	}

	public static boolean getReduceAnimationSetting(Context context) {
		return true;
	}
}
