/*
 * Fetches one page of paid or unpaid invoices from PaymentRepository, INVOICES_LOAD_LIMIT at a
 * time, and hands the result to the attached view. The view arrives through onViewAttached and
 * leaves through onViewDetached, which also drops running requests, so late results reach no view.
 * On failure it tracks ApiRequestException errors in analytics, shows the message as a toast, and
 * ends a first-page load with an empty list.
 */
package prilatia.net.optixapp.activities.invoicing

import android.widget.Toast

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Loads one page of paid or unpaid invoices. Page 1 replaces the view's list, later pages are
 * appended to it.
 */
class InvoiceListViewModel(
        private val app: PrilatiaApplication,
        private val userRepository: UserRepository,
        private val venueRepository: VenueRepository,
        private val paymentRepository: PaymentRepository) : InvoiceListLifecycle.ViewModel {

    private var view: InvoiceListLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback does not implement InvoiceListLifecycle.View.
        this.view = callback as InvoiceListLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes the running subscriptions but leaves the container usable, so loads can
        // start again after a new attach.
        disposable.clear()
    }

    override fun loadInvoices(paid: Boolean, page: Int) {
        // Each call adds its own subscription. A second call does not cancel one still running, so
        // two pages can arrive in either order.
        disposable.add(paymentRepository.getInvoices(paid, page, InvoiceListActivity.INVOICES_LOAD_LIMIT)
                .withDefaultThreading()
                .subscribe(
                        { invoices ->
                            if (page > 1) view?.showExtraInvoice(invoices) else view?.showInvoice(invoices)
                        },
                        { e ->
                            if (e is ApiRequestException) {
                                // Sends the failed request's filter and page number along with the
                                // error.
                                val param = HashMap<String, String>().apply {
                                    put("paid", paid.toString())
                                    put("page", page.toString())
                                }
                                AmplitudeAnalytics.trackError(app,
                                        "Invoices List - Load Invoices Failed",
                                        param,
                                        e.code,
                                        e.errorMessage,
                                        e.detail)
                            }
                            // A GraphqlException's message and detail are joined with no
                            // separator; for example, "Failed" and " (x)" give "Failed (x)". Other
                            // errors use their message alone.
                            val message = if (e is GraphqlException) "${e.message}${e.detail ?: ""}" else e.message
                            // Uses the application context, so the toast does not depend on a view
                            // being attached.
                            Toast.makeText(app, message, Toast.LENGTH_LONG).show()
                            // A failed first page ends the refresh with an empty list; a failed
                            // later page leaves the list as it is.
                            if (page <= 1) view?.showInvoice(emptyList())
                        }))
    }
}
