package prilatia.net.optixapp.api;

import prilatia.net.optixapp.venue.model.Venue;

/**
 * The venue loaded last (VenueRepository sets it); null until one has loaded.
 */
public final class APIVenueService {
    public static Venue venue;

    private APIVenueService() {
    }
}
