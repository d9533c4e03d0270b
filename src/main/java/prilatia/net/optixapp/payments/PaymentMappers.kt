package prilatia.net.optixapp.payments

import io.reactivex.functions.Function

import org.json.JSONObject

import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.payments.model.PaymentMethodInfo

// Turn the server's answers into what PaymentRemoteDataStore emits. REST answers carry their data
// under "response".

/** The "response" array of payment method objects. */
val getCardMapper = Function<JSONObject, PaymentMethodInfo> { json ->
    val array = json.getJSONArray("response")
    PaymentMethodInfo((0 until array.length()).map { PaymentMethod(array.getJSONObject(it)) })
}

val setDefaultCardMapper = Function<Boolean, Boolean> { it }

/** A payment answers with the paid invoice's id under "response". */
val payInvoiceMapper = Function<JSONObject, Boolean> { json ->
    json.getJSONObject("response").has("invoice_id")
}

val removeCardMapper = Function<Boolean, Boolean> { it }

val setAutoPaymentMapper = Function<Boolean, Boolean> { it }
