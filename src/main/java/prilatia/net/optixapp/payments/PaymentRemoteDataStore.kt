/*
 * Contract for payment server calls, each answered as an RxJava Flowable. PaymentRepository
 * delegates token-opened draft invoices and invoice payments to it.
 */
package prilatia.net.optixapp.payments

import io.reactivex.Flowable

import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.payments.model.PaymentMethodInfo

/**
 * Payment calls on the server. An orgId above -1 addresses the organization, otherwise the member.
 */
interface PaymentRemoteDataStore {
    fun getCard(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo>
    fun setDefaultCard(paymentId: Int, processorId: Int): Flowable<Boolean>
    /**
     * PaymentRepository.payInvoice passes -1 for orgId or memberId when the invoice has no team or
     * member.
     */
    fun payInvoice(invoiceId: Int, orgId: Int, memberId: Int, paymentId: Int): Flowable<Boolean>
    fun removeCard(paymentId: Int, processorId: Int): Flowable<Boolean>
    fun setAutoPayment(orgId: Int, memberId: Int, autoPayment: Boolean): Flowable<Boolean>
    fun getDraftInvoiceDetail(token: String): Flowable<InvoiceDetailQuery.Invoice>
}
