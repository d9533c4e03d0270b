/*
 * A venue as plain public fields, including its payout gateway.
 */
package prilatia.net.optixapp.venue.model;

public class Venue {
    public int venueId;
    public String name;
    public boolean isNetwork;
    public boolean isContainer;
    public PayoutGateway payoutGateway;
}
