/*
 * Sends this device's presence measurements to a REST backend and fetches the server's view of
 * where the user is, using Retrofit with RxJava return types. The constructor captures the
 * application context, a Retrofit-generated `Api`, and a device ID that is computed once. Every
 * call reads the access token from shared preferences, and the venue ID from `VenueManager`, at
 * the moment the request is built. `report` turns the HTTP outcome into a success flag, while
 * `presence` unwraps the response envelope to its `Presence` payload.
 */
package prilatia.net.optixapp.geolocation.service;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;
import prilatia.net.optixapp.geolocation.model.PresenceResponse;
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.venue.VenueManager;

public class PresenceApi implements PresenceRemoteDataStore {

  private final VenueManager venueManager;

  /**
   * Kept as the application context, so this long-lived object does not hold a reference to an
   * Activity.
   */
  private final Context context;
  private final Api api;
  private final Gson gson;
  private final String deviceId;

  public PresenceApi(final Context context, Retrofit retrofit, Gson gson, VenueManager venueManager) {
    this.context = context.getApplicationContext();
    this.api = retrofit.create(Api.class);
    this.gson = gson;
    // Computed once here and reused for every report, so each report from this instance carries
    // the same `device_id`.
    this.deviceId = DeviceMetrics.getDeviceID(context);
    this.venueManager = venueManager;
  }

  @Override
  public Single<Boolean> report(Measurements measurements) {
    LocationsLog.i("Reporting presence to the server - %s", measurements.toString());

    return api.report(getToken(), getReportParams(measurements))
      .doOnSuccess(new Consumer<Response<ResponseBody>>() {
        @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
          // Unsuccessful responses carry no body; the result is reported as false below
          ResponseBody body = responseBodyResponse.body();
          if (body == null) {
            return;
          }
          try {
            // `ResponseBody.string()` reads the whole stream and closes it. The body can only be
            // consumed once, so nothing later in the chain can read it again.
            LocationsLog.i("Presence data successfully reported: %s",
              body.string());
          } catch (IOException e) {
            LocationsLog.e("Error parsing presence report response: %s", e.getMessage());
          }
        }
      })
      .map(new Function<Response<ResponseBody>, Boolean>() {
        @Override public Boolean apply(Response<ResponseBody> response) throws Exception {
          // Wrapping the result in `Response` means a non-2xx status arrives here as a value and
          // becomes false, instead of being raised as an error. Transport failures such as I/O
          // errors still reach subscribers as `onError`.
          return response.isSuccessful();
        }
      });
  }

  @Override
  public Observable<Presence> presence() {
    // The venue ID is read when `presence()` is called, not at subscription time. A venue change
    // between those two moments is therefore not reflected.
    return api.presence(getToken(), venueManager.getVenueId())
      .map(new Function<PresenceResponse, Presence>() {
        @Override public Presence apply(PresenceResponse presenceResponse) throws Exception {
          return presenceResponse.response;
        }
      })
      .subscribeOn(Schedulers.newThread());
  }

  private Map<String, Object> getReportParams(Measurements measurements) {
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("timestamp", measurements.getCreatedAt());
    parameters.put("venue_id", venueManager.getVenueId());
    parameters.put("device_id", deviceId);
    parameters.put("push_notification_token", measurements.getPushToken());
    parameters.put("battery_level", measurements.getBatteryLevel());

    // `wifi_name` is sent only when `DeviceMetrics` accepts the SSID. Otherwise the key is left
    // out entirely rather than being sent empty.
    if (DeviceMetrics.isValidWifiNetwork(measurements.getWifiSSID())) {
      parameters.put("wifi_name", measurements.getWifiSSID());
    }

    Location location = measurements.getLocation();
    // All four GPS keys are added together or not at all, so the server never receives a partial
    // fix.
    if (location != null) {
      parameters.put("gps_latitude", location.getLatitude());
      parameters.put("gps_longitude", location.getLongitude());
      parameters.put("gps_accuracy", location.getAccuracy());
      parameters.put("gps_altitude", location.getAltitude());
    }

    return parameters;
  }

  private String getToken() {
    // Read on every request, so a token stored after this object was built is still picked up. If
    // nothing is stored, the header carries the default value given here.
    return context
      .getSharedPreferences("prilatia.net.optixapp.kompose", Context.MODE_PRIVATE)
      .getString("auth_accessToken", "");
  }

  private interface Api {

    /**
     * Unlike `report`, this returns the parsed body directly. A non-2xx status surfaces as an
     * error on the Observable.
     */
    @GET("presence/whereami/")
    Observable<PresenceResponse> presence(@Header("access_token") String token, @Query("venue_id") int venueId);

    @FormUrlEncoded
    @POST("presence/store/")
    Single<Response<ResponseBody>> report(@Header("access_token") String token, @FieldMap Map<String, Object> fields);
  }
}
