/*
 * A payout method held as an id and a display name, both public and mutable.
 */
package prilatia.net.optixapp.venue.model;

public class PayoutMethod {
    public String methodId;
    public String name;

    public PayoutMethod(String methodId, String name) {
        this.methodId = methodId;
        this.name = name;
    }
}
