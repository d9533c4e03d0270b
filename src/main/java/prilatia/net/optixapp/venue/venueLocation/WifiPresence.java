package prilatia.net.optixapp.venue.venueLocation;

import java.util.List;

/**
 * The wifi networks (SSIDs) that mark presence at a location.
 */
public class WifiPresence {
    private final List<String> wifiList;

    public WifiPresence(List<String> wifiList) {
        this.wifiList = wifiList;
    }

    public List<String> getWifiList() {
        return wifiList;
    }
}
