package prilatia.net.optixapp.geolocation.monitoring;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device that presence reports carry.
 */
public final class DeviceMetrics {

  private DeviceMetrics() {
  }

  /**
   * The Android id; empty when the system has none.
   */
  public static String getDeviceID(Context context) {
    String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    return id == null ? "" : id;
  }

  /**
   * False for no network and for the placeholders Android reports when the SSID is unknown.
   */
  public static boolean isValidWifiNetwork(String ssid) {
    return ssid != null && !ssid.isEmpty() && !ssid.equals("<unknown ssid>") && !ssid.equals("0x");
  }
}
