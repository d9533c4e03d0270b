package prilatia.net.optixapp.payments.model

import prilatia.net.optixapp.dataModels.PaymentMethod

/**
 * The stored payment methods of a member or organization.
 */
class PaymentMethodInfo(val paymentMethods: List<PaymentMethod>)
