package prilatia.net.optixapp.geolocation.model;

/**
 * The answer of presence/whereami/: the presence under "response".
 */
public class PresenceResponse {
  public Presence response;
}
