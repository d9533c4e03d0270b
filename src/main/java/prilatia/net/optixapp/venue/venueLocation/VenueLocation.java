package prilatia.net.optixapp.venue.venueLocation;

public class VenueLocation {
    public int locationId;
    public String name;
    /**
     * Null when the location lists no wifi networks.
     */
    public WifiPresence wifiPresence;
    public Host host;
}
