package prilatia.net.optixapp.venue.model;

import java.util.List;

/**
 * The ways the venue lets members add a payment method.
 */
public class PayoutGateway {
    private final List<PayoutMethod> payoutMethods;

    public PayoutGateway(List<PayoutMethod> payoutMethods) {
        this.payoutMethods = payoutMethods;
    }

    public List<PayoutMethod> getPayoutMethods() {
        return payoutMethods;
    }
}
