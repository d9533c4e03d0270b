package prilatia.net.optixapp.geolocation.model;

import android.location.Location;

/**
 * One presence sample of the device: when it was taken (epoch seconds), the push token, the
 * battery level in percent, the connected wifi and, when there is a fix, the location.
 */
public class Measurements {
  private final long createdAt;
  private final String pushToken;
  private final int batteryLevel;
  private final String wifiSSID;
  private final Location location;

  public Measurements(long createdAt, String pushToken, int batteryLevel, String wifiSSID, Location location) {
    this.createdAt = createdAt;
    this.pushToken = pushToken;
    this.batteryLevel = batteryLevel;
    this.wifiSSID = wifiSSID;
    this.location = location;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public String getPushToken() {
    return pushToken;
  }

  public int getBatteryLevel() {
    return batteryLevel;
  }

  /**
   * May be null or a placeholder such as "<unknown ssid>" when no wifi is connected.
   */
  public String getWifiSSID() {
    return wifiSSID;
  }

  /**
   * Null without a location fix.
   */
  public Location getLocation() {
    return location;
  }

  @Override
  public String toString() {
    return "Measurements{createdAt=" + createdAt
        + ", batteryLevel=" + batteryLevel
        + ", wifiSSID=" + wifiSSID
        + ", location=" + (location == null ? "none" : location.getLatitude() + "," + location.getLongitude())
        + "}";
  }
}
