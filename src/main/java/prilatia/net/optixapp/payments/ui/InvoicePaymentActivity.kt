/*
 * Shows the payment options of an invoice handed in as a Gson JSON string and lets the user pay it
 * either with a stored payment method through PaymentRepository or on an external checkout page
 * opened in a browser. onCreate parses the invoice, fills the adapter and shows the confirm button
 * only when the adapter reports a selection, while onPaymentOptionTapped sets the button label.
 * confirmPaymentButtonClicked branches on the option type: the stored path calls
 * payInvoiceWithStoredPaymentMethod, and the checkout path opens the address and arms
 * dismissOnStart so onStart finishes with RESULT_RETURN_FROM_CHECKOUT. Adding a payment method
 * opens a bottom sheet, and its result triggers refreshPaymentMethods, which reloads the invoice
 * and rebuilds the table. Every Rx subscription goes into one CompositeDisposable that onPause
 * clears.
 */
package prilatia.net.optixapp.payments.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.adapter.InvoicePaymentAdapter
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class InvoicePaymentActivity : GenericActivity(), InvoicePaymentAdapter.InvoicePaymentAdapterListener {
    companion object {
        /**
         * Intent extra key for the invoice serialized with Gson; onCreate reads it back into an
         * InvoiceFragment before anything else uses the invoice.
         */
        const val EXTRA_INVOICE_FRAGMENT_GSON = "extra:invoiceFragmentGson"
        /**
         * Result code set in onStart after returning from the external checkout page, so the
         * caller can tell that path apart from an ordinary back press.
         */
        const val RESULT_RETURN_FROM_CHECKOUT: Int = 1051
    }

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var venueRepository: VenueRepository


    private lateinit var recyclerView: RecyclerView
    private lateinit var confirmButton: DoneButtonLayout
    private lateinit var invoice: InvoiceFragment
    private lateinit var adapter: InvoicePaymentAdapter
    /**
     * Set to true only after the checkout address was opened without an exception; onStart reads
     * it and then clears it.
     */
    private var dismissOnStart = false

    /**
     * Holds the subscriptions for the fetch, pay and venue calls; onPause passes it to
     * RxUtils.clear, so those calls share its lifetime.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays -1 when the invoice has no member, or a null anywhere in the fragment chain, and is
     * passed on unchanged to the draft fetch and the bottom sheet.
     */
    private var memberId: Int = -1
    private var teamId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_payment)
        // Injection has to come before any use of paymentRepository or venueRepository, which are
        // lateinit and unset until this call.
        PrilatiaApplication.appComponent(this).inject(this)
        val gsonInvoice = intent.getStringExtra(EXTRA_INVOICE_FRAGMENT_GSON)
        invoice = Gson().fromJson(gsonInvoice, InvoiceFragment::class.java)
        AmplitudeAnalytics.trackEvent(
            this,
            "Invoice Payment Options Screen",
            mapOf("invoiceId" to invoice.invoice_id(), "total" to invoice.total().toString())
        )
        memberId = invoice.member()?.fragments()?.memberFragment()?.member_id() ?: -1
        teamId = invoice.team()?.team_id()?.toInt() ?: -1
        adapter = InvoicePaymentAdapter(this, this)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // When payment_options is null, constructTable is skipped and the list stays empty.
        if (invoice.payment_options() != null) {
            adapter.constructTable(invoice.payment_options()!!)
        }
        recyclerView.adapter = adapter

        setupDefaultToolbar(R.string.PaymentMethods_title_confirm)
        confirmButton = findViewById(R.id.confirmPaymentButton)
        confirmButton.setPrimaryButtonClickListener(View.OnClickListener { this.confirmPaymentButtonClicked() })

        // A null balance counts as 0.0. The "Total " line is shown only when the formatter returns
        // a non-empty string.
        val currency = invoice.organization().fragments().organizationFragment().currency_symbol()
        val invoiceTotal =
            AppUtil.formatCurrencyTwoDecimal(currency, (invoice.balance() ?: 0.0).toFloat())
        if (invoiceTotal.isNotEmpty()) {
            confirmButton.enableDescription(true)
            confirmButton.setSpannableText(this, "Total ", false, invoiceTotal, false)
        }

        // With no selection the confirm button stays hidden until onPaymentOptionTapped makes it
        // visible. With a selection, that same method is called directly so the label matches the
        // preselected option.
        if (adapter.selectedPaymentMethod == null) {
            confirmButton.setVisibility(View.GONE)
        } else {
            onPaymentOptionTapped(adapter.selectedPaymentMethod!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from adding a payment method, whatever its resultCode, reloads the invoice
        // and rebuilds the payment options.
        if (requestCode == PaymentSelectionBottomSheetFragment.ADD_PAYMENT_METHOD_REQUEST_CODE) {
            refreshPaymentMethods()
        }
    }

    override fun onStart() {
        super.onStart()
        // Close once the user comes back from the external checkout page
        if (dismissOnStart) {
            // The flag is cleared before finish so that the return path runs only once per
            // checkout launch.
            dismissOnStart = false
            setResult(RESULT_RETURN_FROM_CHECKOUT)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        RxUtils.clear(disposable)
    }

    /**
     * Forwards to the overload with true, then brings HomeActivity to the top with
     * FLAG_ACTIVITY_CLEAR_TOP, opens the invoices screen and shows the invoice-paid toast.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        OptixNavUtils.Payments.showInvoices(this)
        Toast.makeText(this, R.string.ConfirmPayment_invoice_paid, Toast.LENGTH_LONG).show()
    }

    /**
     * Builds one confirmation dialog and one analytics map for the selected option, then
     * dispatches on its type. A STORED option needs a stored payment method id, and a CHECKOUT
     * option needs a url. Anything else, including those types without their required value, falls
     * to the unsupported branch.
     */
    private fun confirmPaymentButtonClicked() {
        val option = adapter.selectedPaymentMethod

        AmplitudeAnalytics.trackEvent(this, "Invoice Payment Options - Pay tapped")

        if (option == null) {
            Toast.makeText(this, R.string.ConfirmPayment_no_method_selected, Toast.LENGTH_LONG)
                .show()
        } else {
            val currency = invoice.organization().fragments().organizationFragment().currency_symbol()
            val invoiceTotal =
                AppUtil.formatCurrencyTwoDecimal(currency, (invoice.balance() ?: 0.0).toFloat())
            // The title repeats the same balance formatting as onCreate, so the amount matches the
            // "Total" line on the button.
            val title = "Pay invoice for $invoiceTotal?";
            val message = "Using ${option.name()}";
            val eventParams = HashMap<String, String>()
            eventParams["invoiceId"] = invoice.invoice_id();
            eventParams["title"] = title;
            eventParams["message"] = message;
            eventParams["type"] = option.type().rawValue();
            // The template turns a null url into the text "null" in the event, while a missing
            // stored method id gives an empty pmId.
            eventParams["url"] = "${option.url()}"
            eventParams["pmId"] = option.stored_pm()?.fragments()?.paymentMethodFragment()?.id() ?: ""
            if (
                option.type() == InvoicePaymentOptionType.STORED &&
                option.stored_pm()?.fragments()?.paymentMethodFragment()?.id() != null
            ) {
                Dialogs.DialogCreator(this).alert(title, message)
                    .withPositive("Confirm", { dialog: DialogInterface, which: Int ->
                        showLoadingScreen(true)
                        AmplitudeAnalytics.trackEvent(
                            this,
                            "Invoice Payment Options - Pay confirmed",
                            eventParams
                        )
                        // The id was checked for null in the condition above before the dialog was
                        // built, so the same chain is read again here inside the click handler.
                        payInvoiceWithStoredPaymentMethod(
                            option.stored_pm()!!.fragments().paymentMethodFragment().id()!!
                        )
                    })
                    .withCancel({ _, _ -> })
                    .show()
            } else if (
                option.type() == InvoicePaymentOptionType.CHECKOUT &&
                option.url() != null
            ) {
                Dialogs.DialogCreator(this).alert(title, message)
                    .withPositive("Confirm", { _, _ ->
                        var url: Uri
                        try {
                            url = Uri.parse(option.url());
                            startActivity(Intent(Intent.ACTION_VIEW, url))
                        } catch (e: Exception) {
                            AmplitudeAnalytics.trackEvent(
                                this,
                                "Invoice Payment Options - Pay confirmed failed",
                                mapOf("errro" to "${e.localizedMessage} - Unable to open Payment Gateway website. Please contact the admin for more info.")
                            )
                            Toast.makeText(
                                this,
                                "Unable to open Payment Gateway website. Please contact the admin for more info.",
                                Toast.LENGTH_LONG
                            ).show()
                            // A failure to parse or open the address, for example when no app
                            // can open it, leaves dismissOnStart false and logs no confirm event,
                            // so the user stays here and can try again.
                            return@withPositive
                        }
                        AmplitudeAnalytics.trackEvent(
                            this,
                            "Invoice Payment Options - Pay confirmed",
                            eventParams
                        )
                        // Reached only when startActivity returned normally, so onStart closes
                        // this screen only after a real hand-off to the checkout page.
                        dismissOnStart = true
                    })
                    .withCancel({ _, _ -> })
                    .show()
            } else {
                // Covers a STORED option without a payment method id, a CHECKOUT option without a
                // url, and any other option type.
                AmplitudeAnalytics.trackEvent(
                    this,
                    "Invoice Payment Options - Pay confirmed failed",
                    mapOf("errro" to "Unsupported payment method selected. Please contact admin for more information.")
                )
                Toast.makeText(this, R.string.ConfirmPayment_unsupported_method_selected, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Reloads the invoice after a payment method was added. A PENDING invoice is fetched as a
     * draft by member, team and expected invoicing timestamp, and any other status is fetched by
     * invoice id. Both success paths replace the invoice, rebuild the table and set the button the
     * same way onCreate does.
     */
    private fun refreshPaymentMethods() {
        showLoadingScreen(false)

        if (invoice.status() == InvoiceStatus.PENDING) {
            // A missing timestamp is sent as 0 here, while payInvoiceWithStoredPaymentMethod sends
            // -1 for the same case.
            val timestamp = invoice.expected_invoicing_timestamp() ?: 0
            disposable.add(
                paymentRepository.getDraftInvoiceDetail(
                    memberId, teamId, timestamp
                )
                    .observeOnMain()
                    .logErrors()
                    .subscribe(
                        {
                            hideLoadingScreen(false)
                            // The draft response always replaces the stored invoice, so later
                            // payments use its status and ids.
                            invoice = it.fragments().invoiceFragment()
                            if (invoice.payment_options() != null) {
                                adapter.constructTable(invoice.payment_options()!!)
                            }
                            if (adapter.selectedPaymentMethod == null) {
                                confirmButton.setVisibility(View.GONE)
                            } else {
                                onPaymentOptionTapped(adapter.selectedPaymentMethod!!)
                            }
                        },
                        { throwable ->
                            if (throwable is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    this, "Invoice Payment Options - Failed to fetch invoice",
                                    HashMap(), throwable.code, throwable.errorMessage,
                                    throwable.detail
                                )
                            }
                            this.handleErrors(throwable)
                        }
                    )
            )
        } else {
            disposable.add(
                paymentRepository.getInvoiceDetail(
                    invoice.invoice_id().toInt()
                )
                    .observeOnMain()
                    .logErrors()
                    .subscribe(
                        {
                            hideLoadingScreen(false)
                            // An empty response keeps the old invoice and table, but the button
                            // state is still set again from the adapter's current selection.
                            if (it.get() != null) {
                                invoice = it.get()!!.fragments().invoiceFragment()
                                if (invoice.payment_options() != null) {
                                    adapter.constructTable(invoice.payment_options()!!)
                                }
                            }
                            if (adapter.selectedPaymentMethod == null) {
                                confirmButton.setVisibility(View.GONE)
                            } else {
                                onPaymentOptionTapped(adapter.selectedPaymentMethod!!)
                            }
                        },
                        { throwable ->
                            if (throwable is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    this, "Invoice Payment Options - Failed to fetch invoice",
                                    HashMap(), throwable.code, throwable.errorMessage,
                                    throwable.detail
                                )
                            }
                            this.handleErrors(throwable)
                        }
                    )
            )
        }
    }

    /**
     * The params map serves both as the analytics payload and as the context for trackError on
     * failure. A PENDING invoice is paid as a draft, with team, member and timestamp read again
     * from the invoice and defaulting to -1. Any other status is paid by invoice id. Success calls
     * hideLoadingScreen(true), while every fetch path here passes false.
     */
    private fun payInvoiceWithStoredPaymentMethod(paymentId: String) {
        showLoadingScreen(false)
        val params = HashMap<String, String>()
        params["invoiceId"] = invoice.invoice_id();
        params["paymentId"] = paymentId;
        params["status"] = invoice.status().rawValue();
        if (invoice.status() == InvoiceStatus.PENDING) {
            val teamId = invoice.team()?.team_id()?.toInt() ?: -1
            val memberId =
                invoice.member()?.fragments()?.memberFragment()?.member_id() ?: -1
            // For example, a draft with no expected timestamp sends -1 to payDraftInvoice and logs
            // "-1" as expectedTimestamp.
            val timestamp = invoice.expected_invoicing_timestamp() ?: -1
            params["teamId"] = teamId.toString();
            params["memberId"] = memberId.toString();
            params["expectedTimestamp"] = timestamp.toString();

            AmplitudeAnalytics.trackEvent(
                this,
                "Invoice Payment Options - Paying with stored method",
                params
            )
            disposable.add(
                paymentRepository.payDraftInvoice(
                    teamId,
                    memberId,
                    paymentId.toInt(),
                    timestamp
                )
                    .withDefaultThreading()
                    .subscribe(
                        {
                            hideLoadingScreen(true)
                        },
                        { throwable ->
                            if (throwable is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    this, "Invoice Payment Options - Pay failed",
                                    params, throwable.code, throwable.errorMessage,
                                    throwable.detail
                                )
                            }
                            this.handleErrors(throwable)
                        }
                    )
            )
        } else {
            AmplitudeAnalytics.trackEvent(
                this,
                "Invoice Payment Options - Paying with stored method",
                params
            )
            disposable.add(
                paymentRepository.payInvoice(
                    invoice.invoice_id().toInt(),
                    paymentId.toInt()
                )
                    .withDefaultThreading()
                    .subscribe(
                        {
                            hideLoadingScreen(true)
                        },
                        { throwable ->
                            if (throwable is ApiRequestException) {
                                AmplitudeAnalytics.trackError(
                                    this, "Invoice Payment Options - Pay failed",
                                    params, throwable.code, throwable.errorMessage,
                                    throwable.detail
                                )
                            }
                            this.handleErrors(throwable)
                        }
                    )
            )
        }
    }

    /**
     * Option types other than STORED and CHECKOUT make the button visible but keep whatever label
     * it last had.
     */
    override fun onPaymentOptionTapped(option: InvoicePaymentOptionFragment) {
        confirmButton.setVisibility(View.VISIBLE)
        if (option.type() == InvoicePaymentOptionType.STORED) {
            confirmButton.setPrimaryActionButtonText("Confirm payment")
        } else if (option.type() == InvoicePaymentOptionType.CHECKOUT) {
            confirmButton.setPrimaryActionButtonText("Continue to payment")
        }
    }

    /**
     * Fetches the venue with false as its argument and opens the bottom sheet with the venue
     * gateway's payout methods. The venue id comes from APIVenueService.venue, or -1 when that is
     * null. The bottom sheet's result comes back through onActivityResult.
     */
    override fun onAddPaymentMethodTapped() {
        showLoadingScreen(false)
        disposable.add(
            venueRepository.getVenue(false).subscribe(
                {
                    hideLoadingScreen(false)
                    PaymentSelectionBottomSheetFragment.openPaymentSelectionBottomSheetFragment(
                        this,
                        "Choose a new payment method",
                        it.payoutGateway.getPayoutMethods(),
                        memberId,
                        teamId,
                        APIVenueService.venue?.venueId ?: -1
                    )
                },
                {
                    this.handleErrors(it)
                }
            )
        )
    }

    /**
     * Shared failure handler for every subscription here. An ApiRequestException shows
     * "errorMessage. detail". Any other throwable with a null message shows "Payment method error.
     * Error occurred while processing payment method". It always ends with
     * hideLoadingScreen(false), so each failure path dismisses the loading screen shown before its
     * call.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) {
            Toast.makeText(
                this,
                "${t.errorMessage}. ${t.detail}",
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this,
                (t.message ?: "Payment method error") + ". Error occurred while processing payment method",
                Toast.LENGTH_LONG
            ).show()
        }
        hideLoadingScreen(false)
    }
}
