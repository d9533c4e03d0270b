package prilatia.net.optixapp.geolocation.utils;

import timber.log.Timber;

/**
 * Log of the presence and location work, under the tag "Locations".
 */
public final class LocationsLog {
  private static final String TAG = "Locations";

  private LocationsLog() {
  }

  public static void i(String format, Object... args) {
    Timber.tag(TAG).i(format, args);
  }

  public static void e(String format, Object... args) {
    Timber.tag(TAG).e(format, args);
  }
}
