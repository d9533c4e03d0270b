/*
 * Sends payment, invoice and autopay requests to the server through a Retrofit interface, and
 * returns each reply as a Flowable. Each public method builds a parameter map, adds the user's
 * access token from AuthManager, calls one endpoint, and passes the reply through an rx converter
 * and a mapper. Whenever orgId is greater than -1 the request is about an organization; otherwise
 * it is about a member. The venue id is read from VenueManager each time a request is built. Draft
 * invoice detail is handled differently: a GraphQL query is posted to an absolute URL, and the
 * same query object parses the reply.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Flowable
import io.reactivex.Single

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import okio.ByteString.Companion.toByteString

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.convertGraphqlToJson
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.venue.VenueManager

class PaymentAPI(
    val retrofit: Retrofit,
    private val app: PrilatiaApplication,
    private val auth: AuthManager,
    private val venueManager: VenueManager
) : PaymentRemoteDataStore {

    /**
     * Retrofit creates the Api implementation once, when this object is built. The relative paths
     * below resolve against the Retrofit base URL.
     */
    private val api: Api = retrofit.create(Api::class.java)

    override fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        // For orgId 5 and memberId 9 the map is {venue_id, org_id=5}. For orgId -1 it is
        // {venue_id, member_id=9}. Because the endpoint is a GET, these values go in the query
        // string.
        val params = hashMapOf<String, Any>(
            "venue_id" to venueManager.venueId,
            getIdPair(orgId, memberId)
        )

        return api.getCards(auth.accessToken(), params)
            .convertToJson()
            .map(getCardMapper)
            .onNewThread()
            .toFlowable()
    }

    override fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        // is_default is always 1, so this call can mark a card as default but never clear it.
        val params = hashMapOf<String, Any>(
            "pm_id" to paymentId,
            "processor_id" to processorId,
            "venue_id" to venueManager.venueId,
            "is_default" to 1
        )

        return api.setDefaultCard(auth.accessToken(), params)
            .convertToBoolean()
            .map(setDefaultCardMapper)
            .toFlowable()
    }

    override fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int): Flowable<Boolean> {
        // orgId 0 still counts as an organization, because 0 > -1. The type sent is the enum name
        // in lower case.
        val invoiceType = if(orgId > -1) {
            PaymentRepository.InvoiceType.Organization.name.lowercase()
        }else{
            PaymentRepository.InvoiceType.Member.name.lowercase()
        }

        // memberId and orgId themselves are not sent here. The server only gets the payment
        // method, the type and the invoice id.
        val params = hashMapOf<String, Any>(
            "pm_id" to paymentId,
            "type" to invoiceType,
            "invoice_id" to invoiceId
        )

        return api.payInvoice(auth.accessToken(), params)
            .convertToJson()
            .map(payInvoiceMapper)
            .toFlowable()
    }

    override fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean> {
        val params = hashMapOf<String, Any>(
            "pm_id" to paymentId,
            "processor_id" to processorId,
            "venue_id" to venueManager.venueId
        )

        return api.removeCard(auth.accessToken(), params)
            .convertToBoolean()
            .map(removeCardMapper)
            .toFlowable()
    }

    override fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean> {
        // The boolean is sent as 1 or 0, because form fields carry plain values.
        val params = hashMapOf<String, Any>(
            getIdPair(orgId, memberId),
            "autopayments" to if(autoPayment) 1 else 0,
            "venue_id" to venueManager.venueId
        )

        // The same orgId test as in getIdPair picks the endpoint. So org_id always goes to the
        // organizations endpoint and member_id always goes to the members endpoint.
        return if(orgId > -1){
            api.setTeamAutoPayment(auth.accessToken(), params)
        }else{
            api.setMemberAutoPayment(auth.accessToken(), params)
        }
            .convertToBoolean()
            .map(setAutoPaymentMapper)
            .toFlowable()
    }

    /**
     * The token is the caller's invoice token, not auth.accessToken(), and it is sent in the
     * access_token header.
     */
    override fun getDraftInvoiceDetail(token: String): Flowable<InvoiceDetailQuery.Invoice> {
        // The access token names the invoice, so the query's invoice id is only a placeholder. The
        // same query object composes the request and parses the response.
        val query = InvoiceDetailQuery("0")
        return api.getDraftInvoiceDetail(
            BuildConfig.API_URL + "graphql", token,
            RequestBody.create(MediaType.parse("application/json"), query.composeRequestBody()))
            .convertGraphqlToJson()
            .map {
                // Hand the raw JSON response to the Apollo query parser
                val buffer = it.toString().trimIndent().toByteArray()

                val response: com.apollographql.apollo.api.Response<InvoiceDetailQuery.Data?> =
                    query.parse(buffer.toByteString())

                // If the response has no data or no invoice, !! throws inside map, and the
                // Flowable ends with an error instead of emitting.
                response.data!!.invoice()!!
            }.toFlowable()

    }

    /**
     * -1 means there is no organization. Any orgId of 0 or above selects org_id, and memberId is
     * then ignored.
     */
    private fun getIdPair(orgId: Int, memberId: Int): Pair<String, Int>{
        return if(orgId > -1){
            "org_id" to orgId
        }else{
            "member_id" to memberId
        }
    }

    /**
     * Keeps Map<String, Any> parameters from being compiled with wildcard types, which Retrofit
     * cannot handle for field and query maps.
     */
    @JvmSuppressWildcards
    private interface Api {
        @GET("payments/getPaymentMethods/")
        fun getCards(
            @Header("access_token") token: String,
            @QueryMap fieldMap: HashMap<String, Any>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("payments/update/")
        fun setDefaultCard(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("invoices/pay/")
        fun payInvoice(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("payments/delete/")
        fun removeCard(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        /**
         * Takes the member form of the autopay parameters, with member_id.
         */
        @FormUrlEncoded
        @POST("members/setAutoPayment/")
        fun setMemberAutoPayment(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        /**
         * Takes the organization form of the autopay parameters, with org_id.
         */
        @FormUrlEncoded
        @POST("organizations/setAutoPayment/")
        fun setTeamAutoPayment(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        /**
         * The access_token header carries the invoice's own access token; the body is the query.
         */
        @POST
        fun getDraftInvoiceDetail(
            @Url url: String,
            @Header("access_token") token: String,
            @Body body: RequestBody
        ): Single<ResponseBody>
    }
}
