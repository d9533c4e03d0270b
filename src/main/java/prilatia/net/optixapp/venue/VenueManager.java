package prilatia.net.optixapp.venue;

/**
 * Holds the id of the venue the app talks to: 24151 until a loaded venue says otherwise.
 */
public class VenueManager {
    private volatile int venueId = 24151;

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }
}
