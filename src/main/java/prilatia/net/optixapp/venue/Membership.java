package prilatia.net.optixapp.venue;

/**
 * The venue's membership settings, each 1 (on) or 0 (off), as Specialities stores them.
 */
public class Membership {
    public int disablePayments;
    public int requirePaymentMethod;
    public int requireAutopayments;
    public int socialLogin;
    public int requestMembership;
    public int requireMemberPlan;
    public int requirePlanOrAllowance;
    public int enableMemberSubscribe;
    public int enableCheckinsCancel;
}
