/*
 * Keeps one venue and its locations in two volatile fields. store fills them from the venues/info/
 * answer on an io thread, and the mapping methods read them on the main thread. getVenue,
 * getLocations and the selected-location methods all go through getFullVenueInfo, so the first of
 * them to be subscribed triggers the load and later ones reuse it. store writes shared
 * preferences, Specialities, FeaturesVersion, PersistenceUtil and APIVenueService before setting
 * the in-memory fields. Issue reports use the same token and threading but leave the cached venue
 * untouched.
 */
package prilatia.net.optixapp.venue;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import prilatia.net.optixapp.FeaturesVersion;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.ProfileField;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxExtensionsKt;
import prilatia.net.optixapp.venue.model.PayoutGateway;
import prilatia.net.optixapp.venue.model.PayoutMethod;
import prilatia.net.optixapp.venue.model.Venue;
import prilatia.net.optixapp.venue.venueLocation.Host;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;
import prilatia.net.optixapp.venue.venueLocation.WifiPresence;

import static prilatia.net.optixapp.utilities.rx.RxExtensionsKt.string;

/**
 * The venue the app belongs to, loaded from the server (GET venues/info/) and kept in memory.
 * Loading also stores the venue's flags, profile fields, feature versions, default location and
 * wifi list where the rest of the app reads them. Server calls run on the io pool and deliver on
 * the main thread.
 */
@Singleton
public class VenueRepository {
    /**
     * This is the same preferences file AuthManager reads the token from; the two venue keys below
     * are stored beside the token.
     */
    private static final String PREFS = "prilatia.net.optixapp.kompose";
    private static final String IS_NETWORK = "venue.is_network";
    private static final String IS_CONTAINER = "venue.is_container";

    private final PrilatiaApplication app;
    private final AuthManager auth;
    private final VenueManager venueManager;
    private final Api api;

    /**
     * venue also marks the load as done: once it is non-null, getFullVenueInfo stops sending
     * requests. volatile makes the io-thread write visible to the main thread.
     */
    private volatile Venue venue;
    private volatile List<VenueLocation> locations;

    public VenueRepository(PrilatiaApplication app, Retrofit retrofit, AuthManager auth, VenueManager venueManager) {
        this.app = app;
        this.auth = auth;
        this.venueManager = venueManager;
        this.api = retrofit.create(Api.class);
    }

    /**
     * Emits true once the venue is loaded; without forceRefresh an already loaded venue is reused.
     */
    public Flowable<Boolean> getFullVenueInfo(boolean forceRefresh) {
        // Checked when the method is called, not on subscribe. Two calls made before the first
        // load finishes both send a request, and the later answer wins.
        if (!forceRefresh && venue != null) {
            return Flowable.just(true);
        }
        // The request asks for the venue id current at call time. A successful load then replaces
        // that id with the one in the answer, so a later forced refresh asks for that venue.
        return background(RxExtensionsKt.convertToJson(api.info(auth.accessToken(), venueManager.getVenueId()))
                .map(json -> store(json.getJSONObject("response"))));
    }

    public Flowable<Venue> getVenue(boolean forceRefresh) {
        // Emits the field as it stands after the load. store assigns it before returning true, so
        // it is non-null here once any load has succeeded.
        return getFullVenueInfo(forceRefresh).map(loaded -> venue);
    }

    public Flowable<List<VenueLocation>> getLocations(boolean forceRefresh) {
        // store assigns locations before venue, so whenever venue is non-null this list is
        // non-null too.
        return getFullVenueInfo(forceRefresh).map(loaded -> locations);
    }

    /**
     * The location chosen in PersistenceUtil; loading the venue chooses a default one.
     */
    public Flowable<VenueLocation> getSelectedVenueLocation() {
        // Never forces a refresh. The first call loads the venue if it is not loaded yet.
        return getLocations(false).map(list -> {
            // Read on each emission, so a choice made after the venue loaded is seen. For example,
            // with locations 5 and 9 and a stored id of 9, location 9 is emitted.
            int selectedId = PersistenceUtil.getSelectedVenueLocationId(app);
            for (VenueLocation location : list) {
                if (location.locationId == selectedId) {
                    return location;
                }
            }
            // No match, for example an empty list or a stored id the venue no longer lists, fails
            // the stream instead of emitting null.
            throw new NoSuchElementException("No venue location is selected");
        });
    }

    public Flowable<Integer> getSelectedLocationId() {
        return getSelectedVenueLocation().map(location -> location.locationId);
    }

    /**
     * Files an issue with the venue (POST issues/create/). photo is sent only when given.
     */
    public Flowable<Boolean> reportIssue(String category, String title, int locationId, int resourceId, String notes, String photo) {
        // Retrofit sends each value's text, so the ids go as decimal numbers. It rejects null
        // values in a field map, so category, title and notes must not be null.
        Map<String, Object> fields = new HashMap<>();
        fields.put("category", category);
        fields.put("title", title);
        fields.put("location_id", locationId);
        fields.put("resource_id", resourceId);
        fields.put("notes", notes);
        if (photo != null) {
            fields.put("photo", photo);
        }
        // The answer's "response" boolean is emitted as it is: a false answer is an item, not an
        // error.
        return background(RxExtensionsKt.convertToBoolean(api.reportIssue(auth.accessToken(), fields)));
    }

    /**
     * As last loaded; false before any venue has been loaded on this device.
     */
    public boolean isOptixContainer() {
        // Read from preferences rather than the in-memory venue, so after a restart the last
        // loaded value is available before this session's load finishes.
        return prefs().getBoolean(IS_CONTAINER, false);
    }

    public boolean isNetwork() {
        return prefs().getBoolean(IS_NETWORK, false);
    }

    public int getVenueId() {
        return venueManager.getVenueId();
    }

    /**
     * The Single is created when the caller's method runs, but Retrofit sends nothing until the
     * Flowable is subscribed.
     */
    private <T> Flowable<T> background(Single<T> single) {
        return single.toFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Parses the answer and writes every side store before the in-memory fields. A JSONException
     * at any step fails the stream. Stores written before that step keep their new values, while
     * venue, locations and the venue id stay as they were.
     */
    private boolean store(JSONObject response) throws JSONException {
        Venue loaded = new Venue();
        loaded.venueId = response.getInt("venue_id");
        loaded.name = string(response, "name");
        // Only 1 counts as true. "is_network": true gives 1 and so true, while "is_network": 2
        // gives false.
        loaded.isNetwork = flag(response, "is_network") == 1;
        loaded.isContainer = flag(response, "is_container") == 1;

        List<PayoutMethod> payoutMethods = new ArrayList<>();
        JSONArray methods = response.optJSONArray("payout_methods");
        // A missing payout_methods array gives a gateway with an empty list rather than null.
        for (int i = 0; methods != null && i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            // An absent or null method_id or name becomes null in the PayoutMethod.
            payoutMethods.add(new PayoutMethod(string(method, "method_id"), string(method, "name")));
        }
        loaded.payoutGateway = new PayoutGateway(payoutMethods);

        Specialities specialities = Specialities.with(app);
        JSONObject membership = response.optJSONObject("membership");
        // Membership and profile fields are written only when the answer has them. Without them,
        // Specialities keeps what an earlier load stored.
        if (membership != null) {
            specialities.writeSpecialities(membership(membership));
        }
        JSONArray fields = response.optJSONArray("profile_fields");
        if (fields != null) {
            specialities.writeSpecialities(profileOptions(fields));
        }

        JSONObject features = response.optJSONObject("features_version");
        if (features != null) {
            Map<String, String> versions = new HashMap<>();
            JSONArray names = features.names();
            // Each feature name maps to its value as text; getString turns a number such as 3 into
            // "3".
            for (int i = 0; names != null && i < names.length(); i++) {
                versions.put(names.getString(i), features.getString(names.getString(i)));
            }
            // Written only when features_version is present; otherwise the earlier versions stay.
            FeaturesVersion.with(app).writeFeatureVersions(versions);
        }

        ArrayList<VenueLocation> loadedLocations = new ArrayList<>();
        VenueLocation defaultLocation = null;
        JSONArray locationArray = response.optJSONArray("locations");
        for (int i = 0; locationArray != null && i < locationArray.length(); i++) {
            JSONObject json = locationArray.getJSONObject(i);
            VenueLocation location = location(json);
            loadedLocations.add(location);
            // Only the first location flagged is_default counts; any later one keeps its place in
            // the list.
            if (defaultLocation == null && flag(json, "is_default") == 1) {
                defaultLocation = location;
            }
        }
        // PersistenceUtil falls back to the first location it is given, so the venue's default
        // location goes first.
        List<VenueLocation> defaultFirst = new ArrayList<>(loadedLocations);
        // Example: locations 5, 9 and 12 with 9 as default become 9, 5, 12. Without a default, the
        // server's order is kept.
        if (defaultLocation != null) {
            defaultFirst.remove(defaultLocation);
            defaultFirst.add(0, defaultLocation);
        }
        // Only this copy is reordered; the wifi list and the cached locations keep the server's
        // order.
        PersistenceUtil.setDefaultVenueLocationIdIfNotSelectedByUser(app, defaultFirst);
        PersistenceUtil.setWifiSSIDList(app, loadedLocations);

        // apply writes to disk later, but it updates the in-memory preferences at once, so
        // isNetwork and isContainer see the new values right after this.
        prefs().edit()
                .putBoolean(IS_NETWORK, loaded.isNetwork)
                .putBoolean(IS_CONTAINER, loaded.isContainer)
                .apply();
        // From here on, requests use the loaded venue's id rather than the one that was asked for.
        venueManager.setVenueId(loaded.venueId);
        locations = loadedLocations;
        // Assigned last, after locations: once this is non-null, getFullVenueInfo answers from
        // memory.
        venue = loaded;
        // A static copy, for code that reads APIVenueService.venue instead of this repository.
        APIVenueService.venue = loaded;
        return true;
    }

    /**
     * Any missing key reads as 0, that is off.
     */
    private static Membership membership(JSONObject json) {
        Membership membership = new Membership();
        membership.disablePayments = flag(json, "disable_payments");
        membership.requirePaymentMethod = flag(json, "require_payment_method");
        membership.requireAutopayments = flag(json, "require_autopayments");
        membership.socialLogin = flag(json, "social_login");
        membership.requestMembership = flag(json, "request_membership");
        membership.requireMemberPlan = flag(json, "require_member_plan");
        membership.requirePlanOrAllowance = flag(json, "require_plan_or_allowance");
        membership.enableMemberSubscribe = flag(json, "enable_member_subscribe");
        membership.enableCheckinsCancel = flag(json, "enable_checkins_cancel");
        return membership;
    }

    /**
     * Each entry needs its field name, or the whole venue load fails. The four flags default to 0.
     */
    private static ProfileOptions profileOptions(JSONArray array) throws JSONException {
        List<ProfileField> fields = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            fields.add(new ProfileField(
                    json.getString("field"),
                    flag(json, "is_editable"),
                    flag(json, "is_required"),
                    flag(json, "display_profile"),
                    flag(json, "display_onboarding")));
        }
        return new ProfileOptions(fields);
    }

    private static VenueLocation location(JSONObject json) throws JSONException {
        VenueLocation location = new VenueLocation();
        // location_id is required; a location without it fails the whole venue load.
        location.locationId = json.getInt("location_id");
        location.name = string(json, "name");
        JSONArray wifi = json.optJSONArray("wifi_list");
        // Without wifi_list, this method leaves wifiPresence unset.
        if (wifi != null) {
            List<String> ssids = new ArrayList<>();
            for (int i = 0; i < wifi.length(); i++) {
                ssids.add(wifi.getString(i));
            }
            location.wifiPresence = new WifiPresence(ssids);
        }
        JSONObject hostJson = json.optJSONObject("host");
        if (hostJson != null) {
            Host host = new Host();
            // -1 marks a host without a user_id.
            host.userId = hostJson.optInt("user_id", -1);
            host.name = string(hostJson, "name");
            host.surname = string(hostJson, "surname");
            host.roundImage = string(hostJson, "round_image");
            location.host = host;
        }
        return location;
    }

    /**
     * A flag sent as true/false or as a number, read as 1 or 0.
     */
    private static int flag(JSONObject json, String key) {
        // Example: true gives 1 and false gives 0; 1 or "1" gives 1; a missing key or text such as
        // "yes" gives 0.
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return json.optInt(key, 0);
    }

    private interface Api {
        /**
         * venue_id is sent as a query parameter in the URL.
         */
        @GET("venues/info/")
        Single<ResponseBody> info(@Header("access_token") String token, @Query("venue_id") int venueId);

        @FormUrlEncoded
        @POST("issues/create/")
        Single<ResponseBody> reportIssue(@Header("access_token") String token, @FieldMap Map<String, Object> fields);
    }
}
