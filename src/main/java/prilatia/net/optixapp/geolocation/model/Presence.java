package prilatia.net.optixapp.geolocation.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's view of where the device is.
 */
public class Presence {
  @SerializedName("location_id")
  public int locationId;

  @SerializedName("location_name")
  public String locationName;

  @SerializedName("is_present")
  public boolean isPresent;
}
