package prilatia.net.optixapp.payments

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.parseGraphql

/**
 * Invoices and their payment. Invoices are read through GraphQL, payments and emails through the
 * REST API. Requests run on the io pool; errors reach the subscriber.
 */
@Singleton
class PaymentRepository(
    retrofit: Retrofit,
    private val auth: AuthManager,
    private val remote: PaymentRemoteDataStore
) {

    enum class InvoiceType { Member, Organization }

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * An existing invoice by id; empty when the server knows no such invoice.
     */
    fun getInvoiceDetail(invoiceId: Int): Flowable<Optional<InvoiceDetailQuery.Invoice>> =
        fetch(InvoiceDetailQuery(invoiceId.toString()))
            .map { Optional.of(it.data?.invoice()) }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * The draft (not yet issued) invoice of a member or a team for the given invoicing date; the
     * other id is 0.
     */
    fun getDraftInvoiceDetail(memberId: Int, teamId: Int, expectedTimestamp: Int): Flowable<InvoiceDetailQuery.Invoice> {
        val body = JSONObject()
            .put("operationName", "DraftInvoiceQuery")
            .put(
                "variables", JSONObject()
                    .put("member_id", memberId)
                    .put("team_id", teamId)
                    .put("expected_timestamp", expectedTimestamp)
            )
            .put("query", DRAFT_INVOICE_DOCUMENT)
        return api.graphql(auth.accessToken(), RequestBody.create(JSON, body.toString()))
            // The answer has the shape of InvoiceDetailQuery's, so its parser reads it.
            .parseGraphql(InvoiceDetailQuery("0"))
            .map {
                it.data?.invoice()
                    ?: throw NoSuchElementException("No draft invoice found")
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()
    }

    /**
     * A pending invoice opened by its own access token.
     */
    fun getDraftInvoiceDetail(accessToken: String): Flowable<InvoiceDetailQuery.Invoice> =
        remote.getDraftInvoiceDetail(accessToken).subscribeOn(Schedulers.io())

    fun sendEmail(invoiceId: Int, email: String): Flowable<Boolean> =
        api.sendEmail(auth.accessToken(), hashMapOf<String, Any>("invoice_id" to invoiceId, "email" to email))
            .convertToBoolean()
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * Issues a team's or member's draft invoice and pays it with a stored payment method.
     */
    fun payDraftInvoice(teamId: Int, memberId: Int, paymentId: Int, expectedTimestamp: Int): Flowable<Boolean> {
        val params = hashMapOf<String, Any>(
            "team_id" to teamId,
            "member_id" to memberId,
            "pm_id" to paymentId,
            "expected_timestamp" to expectedTimestamp
        )
        return api.payDraftInvoice(auth.accessToken(), params)
            .convertToJson()
            .map(payInvoiceMapper)
            .subscribeOn(Schedulers.io())
            .toFlowable()
    }

    /**
     * Pays an issued invoice with a stored payment method. The invoice is read first: the server
     * charges it to its team (organization) when it has one, else to its member.
     */
    fun payInvoice(invoiceId: Int, paymentId: Int): Flowable<Boolean> =
        getInvoiceDetail(invoiceId).flatMap { found ->
            val invoice = found.get()?.fragments()?.invoiceFragment()
                ?: throw NoSuchElementException("Invoice $invoiceId not found")
            val teamId = invoice.team()?.team_id()?.toIntOrNull() ?: -1
            val memberId = invoice.member()?.fragments()?.memberFragment()?.member_id() ?: -1
            remote.payInvoice(invoiceId, teamId, memberId, paymentId)
        }

    /**
     * One page (from 1) of the signed-in account's paid or unpaid invoices.
     */
    fun getInvoices(paid: Boolean, page: Int, limit: Int): Flowable<List<AccountInvoicesQuery.Data1>> =
        fetch(AccountInvoicesQuery(paid, page, limit))
            .map {
                it.data?.accountInvoices()?.data() ?: throw NoSuchElementException("No invoices answered")
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    private fun <D : Operation.Data, T, V : Operation.Variables> fetch(operation: Operation<D, T, V>): Single<Response<T>> =
        api.graphql(auth.accessToken(), RequestBody.create(JSON, operation.composeRequestBody()))
            .parseGraphql(operation)

    @JvmSuppressWildcards
    private interface Api {
        @POST("graphql")
        fun graphql(@Header("access_token") token: String, @Body body: RequestBody): Single<ResponseBody>

        @FormUrlEncoded
        @POST("invoices/email/")
        fun sendEmail(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("invoices/payDraft/")
        fun payDraftInvoice(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>
    }

    private companion object {
        val JSON: MediaType? = MediaType.parse("application/json")

        /**
         * The draft invoice selected as "invoice" with InvoiceDetailQuery's fragments.
         */
        val DRAFT_INVOICE_DOCUMENT: String =
            "query DraftInvoiceQuery(\$member_id: ID, \$team_id: ID, \$expected_timestamp: Int) { " +
                "invoice: draftInvoice(member_id: \$member_id, team_id: \$team_id, expected_timestamp: \$expected_timestamp) { " +
                "__typename ...InvoiceFragment } } " +
                InvoiceDetailQuery.QUERY_DOCUMENT.substring(InvoiceDetailQuery.QUERY_DOCUMENT.indexOf("fragment "))
    }
}
