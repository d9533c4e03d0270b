/*
 * Drives the invoice detail screen. It reads which invoice to show from the launching intent,
 * loads one of four invoice kinds through PaymentRepository, and pushes the result to the attached
 * view. It can also email an invoice and report an issue through VenueRepository. The expected
 * order is onViewAttached, then initState, then loadInvoice. Every request is added to one
 * CompositeDisposable that is cleared on detach, and every UI call goes through the nullable view,
 * so results arriving after detach do nothing. Failures go through handleErrors, and an
 * ApiRequestException is also sent to analytics with the event's parameter map.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function

import java.util.HashMap

import org.reactivestreams.Publisher

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

import timber.log.Timber

/**
 * Holds per-screen state read from the intent and from the last loaded invoice. The application
 * object is used as the context for analytics, the authenticated-user lookup and toasts.
 */
class InvoiceDetailViewModel(
        private val app: PrilatiaApplication,
        private val paymentRepository: PaymentRepository,
        private val venueRepository: VenueRepository) : InvoiceDetailLifecycle.ViewModel {

    private var view: InvoiceDetailLifecycle.View? = null
    /**
     * What this number is depends on invoiceType: an invoice id for 0, a member id for 1 and a
     * team id for 2. Type 3 does not use it in its request, but reportIssue still writes it into
     * the notes.
     */
    private var id = NO_VALUE
    private var invoiceType = NO_VALUE
    /**
     * Stays null unless the intent carried a positive value, and types 1 and 2 only make a request
     * when it is set.
     */
    private var invoiceExpectedTimestamp: Int? = null
    /**
     * An empty string means no token was passed, both here and in the close check in initState.
     */
    private var accessToken: String = ""
    /**
     * The last invoice shown. reportIssue takes the user name and email from it when it is set.
     */
    private var receivedInvoiceDetail: InvoiceFragment? = null

    /**
     * One container for every request, so that onViewDetached can cancel them all at once.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()



    override fun initState(intent: Intent) {
        id = intent.getIntExtra("extra:id", NO_VALUE)
        invoiceType = intent.getIntExtra("extra:invoice_type", NO_VALUE)
        // The default of -1 and the check below mean a timestamp of 0 or less is treated as
        // absent; for example, an extra of 0 leaves the field null, so a member draft load makes
        // no request.
        val invoiceExpectedTimestamp = intent.getIntExtra("extra:invoice_expected_timestamp", -1)
        if (invoiceExpectedTimestamp>0){
            this.invoiceExpectedTimestamp = invoiceExpectedTimestamp
        }
        if (intent.hasExtra("extra:access_token")) {
            // A null string extra becomes "", which the check below treats as no token.
            accessToken = intent.getStringExtra("extra:access_token") ?: ""
        }


        // The screen closes only when all three values are missing; an id without a type passes
        // this check. If initState runs before onViewAttached, view is null and nothing closes.
        if (id==NO_VALUE && invoiceType==NO_VALUE && accessToken=="") {
            Timber.w("Cannot display invoice detail screen. No invoice details passed. Make sure you pass required information.")
            view?.close()
        }

    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The callback must implement InvoiceDetailLifecycle.View; any other type makes this cast
        // throw ClassCastException.
        this.view = callback as InvoiceDetailLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // attach can add new requests.
        disposable.clear()
    }

    override fun saveState(outState: Bundle) {

    }

    override fun getInvoiceType(): Int {
        return invoiceType
    }

    override fun loadInvoice() {
        view?.showRefreshing(true)
        // This map is shared by the load event and by error tracking, and each branch adds its own
        // id key.
        val param = HashMap<String, String>().apply { put("type", invoiceType.toString()) }
        // A type outside 0 to 3, such as NO_VALUE, matches no branch, so no request is made,
        // though the load event below is still tracked.
        when (invoiceType) {
            // existing invoice by id
            0 -> {
                param.put("invoiceId", id.toString())
                disposable.addAll(paymentRepository.getInvoiceDetail(id)
                    .withDefaultThreading()
                    .subscribe(
                        { invoice ->
                            view?.showRefreshing(false)
                            // The response wraps an optional invoice; an empty one is routed to
                            // handleErrors as "Invoice not found" instead of reaching showInvoice.
                            if (invoice.get() != null) {
                                receivedInvoiceDetail = invoice.get()!!.fragments().invoiceFragment()
                                view?.showInvoice(receivedInvoiceDetail!!)
                            } else {
                                handleErrors(Throwable("Invoice not found"))
                            }
                        },
                        { e ->
                            if (e is ApiRequestException) {
                                AmplitudeAnalytics.trackError(app,
                                    "Invoice Detail - Load Invoice",
                                    param,
                                    e.code,
                                    e.errorMessage,
                                    e.detail)
                            }
                            handleErrors(e)
                        }))
            }
            // draft invoice of a member
            1 -> {
                // With no expected timestamp, no request is made for a member draft, and the
                // refresh indicator is turned off again.
                if (invoiceExpectedTimestamp !=null) {
                    param.put("memberId", id.toString())
                    // For a member draft the team id argument is 0; the team branch below passes 0
                    // as the member id instead.
                    disposable.addAll(paymentRepository.getDraftInvoiceDetail(id, 0, invoiceExpectedTimestamp!!)
                        .withDefaultThreading()
                        .subscribe(
                            { invoice ->
                                view?.showRefreshing(false)
                                receivedInvoiceDetail = invoice.fragments().invoiceFragment()
                                view?.showInvoice(receivedInvoiceDetail)

                            },
                            { e ->
                                if (e is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app,
                                        "Invoice Detail - Load Invoice Failed",
                                        param,
                                        e.code,
                                        e.errorMessage,
                                        e.detail)
                                }
                                handleErrors(e)
                            }))
                } else view?.showRefreshing(false)
            }

            // draft invoice of a team
            2 -> {
                if(invoiceExpectedTimestamp != null) {
                    param.put("teamId", id.toString())
                    disposable.addAll(paymentRepository.getDraftInvoiceDetail(0, id, invoiceExpectedTimestamp!!)
                        .withDefaultThreading()
                        .subscribe(
                            { invoice ->
                                view?.showRefreshing(false)
                                receivedInvoiceDetail = invoice.fragments().invoiceFragment()
                                view?.showInvoice(receivedInvoiceDetail)

                            },
                            { e ->
                                if (e is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app,
                                        "Invoice Detail - Load Invoice Failed",
                                        param,
                                        e.code,
                                        e.errorMessage,
                                        e.detail)
                                }
                                handleErrors(e)
                            }))
                } else view?.showRefreshing(false)
            }

            // invoice looked up by access token
            3 -> {
                // Only the access token identifies the invoice here, so the analytics map carries
                // nothing but "type".
                disposable.addAll(
                    paymentRepository.getDraftInvoiceDetail(accessToken)
                        .withDefaultThreading()
                        .subscribe(
                            { invoice ->
                                receivedInvoiceDetail = invoice.fragments().invoiceFragment()
                                view?.showRefreshing(false)
                                view?.showInvoice(receivedInvoiceDetail)
                            },
                            { e ->
                                if (e is ApiRequestException) {
                                    AmplitudeAnalytics.trackError(app,
                                        "Invoice Detail - Load Invoice",
                                        param,
                                        e.code,
                                        e.errorMessage,
                                        e.detail)
                                }
                                handleErrors(e)
                            }))
            }

        }

        // Tracked right after subscribing, before any response arrives, so it records the attempt
        // and not the outcome.
        AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Load Invoice", param)
    }


    override fun sendEmail(email: String) {
        // Only an existing invoice (type 0) can be emailed; any other type shows a toast and makes
        // no request.
        if (invoiceType == 0) {
            val param = HashMap<String, String>().apply {
                put("type", invoiceType.toString())
                put("invoiceId", id.toString())
            }
            AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Send Email", param)
            view?.showRefreshing(true)
            disposable.addAll(paymentRepository.sendEmail(id, email)
                .withDefaultThreading()
                .subscribe(
                    { invoiceSend ->
                        view?.showRefreshing(false)
                        Toast.makeText(app, "Email sent", Toast.LENGTH_LONG).show()
                    },
                    { e ->
                        if (e is ApiRequestException) {
                            AmplitudeAnalytics.trackError(app,
                                "Invoice Detail - Send Email Failed",
                                param,
                                e.code,
                                e.errorMessage,
                                e.detail)
                        }
                        handleErrors(e)
                    }))
        } else {
            Toast.makeText(app, "Wrong invoiceType", Toast.LENGTH_LONG).show()
        }
    }


    override fun reportIssue(notes: String) {
        // Stays empty unless one of the branches below fills it; with no user found, the method
        // returns before using it.
        var fullNotes = ""

        if (receivedInvoiceDetail != null) {

            // A field missing anywhere along the chain becomes an empty string, not "null". For
            // example, a member with no user gives "User name: " followed by nothing.
            fullNotes = "Invoice #: " + id +
                    "\nUser name: " + (receivedInvoiceDetail?.member()?.user()?.fragments()?.userFragment()?.fullname() ?: "") +
                    "\nEmail: " + (receivedInvoiceDetail?.member()?.let {
                it.user()?.fragments()?.userFragment()?.email()
            } ?: "") +
                    "\n" + notes
        } else {
            // Used only when no invoice has loaded; with no authenticated user, the method returns
            // silently, with no analytics event and no request.
            val currentUser = APIAuthService.getAuthenticatedUser(app)
            if (currentUser != null) {
                fullNotes = "Invoice #: " + id +
                        "\nUser name: " + currentUser.fullName +
                        "\nEmail: " + currentUser.email +
                        "\n" + notes
            } else {
                return
            }
        }

        val param = HashMap<String, String>().apply {
            put("type", invoiceType.toString())
            put("invoiceId", id.toString())
        }
        // Tracked only once notes were built, before the request is made.
        AmplitudeAnalytics.trackEvent(app, "Invoice Detail - Report Issue", param)

        // Each location id emitted by the repository starts one reportIssue call carrying the
        // built notes and the fixed category strings; each result shows a toast.
        disposable.add(venueRepository.getSelectedLocationId()
            .flatMap(object : Function<Int, Publisher<out Boolean>> {
                override fun apply(locationId: Int): Publisher<out Boolean> {
                    return venueRepository.reportIssue("invoice", "invoice issue", locationId, -2, fullNotes, null)
                }
            }).subscribe({ o -> view?.showRefreshing(false)
                Toast.makeText(app, "Issue reported", Toast.LENGTH_LONG).show()
            }, { e ->
                if (e is ApiRequestException) {
                    AmplitudeAnalytics.trackError(
                        app,
                        "Invoice Detail - Report Issue Failed",
                        param,
                        e.code,
                        e.errorMessage,
                        e.detail)
                }
                handleErrors(e)
            }
                ))

    }


    /**
     * Shared failure path for every request here: it stops the refresh indicator and shows the
     * error as a long toast.
     */
    private fun handleErrors(t: Throwable) {
        view?.showRefreshing(false)
        if (t is GraphqlException) {
            // A GraphqlException shows its message and its detail joined with no separator between
            // them.
            Toast.makeText(app, t.message + t.detail, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(app, t.message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /**
         * Stands for a missing int extra; an id or type whose real value equals Int.MIN_VALUE
         * would be read as missing.
         */
        private const val NO_VALUE = Int.MIN_VALUE
    }
}
