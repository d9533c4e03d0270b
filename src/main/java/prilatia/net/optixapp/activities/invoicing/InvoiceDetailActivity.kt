/*
 * Binds the detail views and wires the Pay, Email and Report buttons. It then builds the view
 * model, attaches this screen to it, and has it read the intent and load the invoice. The view
 * model calls back through showRefreshing, showInvoice and close. showInvoice keeps the shown
 * invoice, and openPayment serializes that invoice to JSON for the payment screen. When checkout
 * returns, onActivityResult forwards the result code to the caller and closes this screen.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import com.google.gson.Gson

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.InvoiceDetailItemAdapter
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.InvoicePaymentActivity
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Shows one invoice (by id, member draft, team draft or access token; see InvoiceDetailViewModel)
 * with its items, and offers Pay, Email and Report issue. A return from checkout (1051) is handed
 * on to the caller.
 */
class InvoiceDetailActivity : GenericActivity(), InvoiceDetailLifecycle.View {

    companion object {
        private const val EXTRA_ID = "extra:id"
        private const val EXTRA_INVOICE_TYPE = "extra:invoice_type"
        private const val EXTRA_EXPECTED_TIMESTAMP = "extra:invoice_expected_timestamp"
        private const val EXTRA_ACCESS_TOKEN = "extra:access_token"
        /**
         * Request code for the payment screen. onActivityResult acts on the result code alone.
         */
        private const val PAY_REQUEST_CODE = 1

        /** invoiceType: 0 invoice by id, 1 member draft (id = member id), 2 team draft (id = team id). */
        fun getStartingIntent(context: Context, id: Int, invoiceType: Int, expectedTimestamp: Int): Intent =
                Intent(context, InvoiceDetailActivity::class.java)
                        .putExtra(EXTRA_ID, id)
                        .putExtra(EXTRA_INVOICE_TYPE, invoiceType)
                        .putExtra(EXTRA_EXPECTED_TIMESTAMP, expectedTimestamp)

        /** A pending invoice looked up by its own access token (invoice type 3). */
        fun getStartingIntent(context: Context, pendingInvoiceAccessToken: String): Intent =
                Intent(context, InvoiceDetailActivity::class.java)
                        .putExtra(EXTRA_INVOICE_TYPE, 3)
                        .putExtra(EXTRA_ACCESS_TOKEN, pendingInvoiceAccessToken)
    }

    @Inject
    lateinit var paymentRepository: PaymentRepository

    /**
     * This class's own field. GenericActivity's field of this name is package-private, so this
     * package cannot see it; the inject call in onCreate fills this one.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Assigned in onCreate before any button can be tapped, so the click handlers can use it.
     */
    private lateinit var viewModel: InvoiceDetailLifecycle.ViewModel
    /**
     * Null until showInvoice receives a non-null invoice. While it is null, openPayment does
     * nothing.
     */
    private var invoice: InvoiceFragment? = null

    private lateinit var progressBar: ProgressBar
    private lateinit var numberTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var totalTextView: TextView
    private lateinit var balanceTextView: TextView
    private lateinit var itemsListView: ListView
    private lateinit var notesEditText: EditText
    private lateinit var payButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_detail)
        setupDefaultToolbar(R.string.invoice_detail_title)
        // Second injection, after the one GenericActivity runs in super.onCreate. It fills this
        // class's @Inject fields and must run before the view model is built below, because the
        // view model reads them.
        PrilatiaApplication.appComponent(this).inject(this)

        progressBar = findViewById(R.id.invoiceDetailProgress)
        numberTextView = findViewById(R.id.invoiceNumberTextView)
        statusTextView = findViewById(R.id.invoiceStatusTextView)
        totalTextView = findViewById(R.id.invoiceTotalTextView)
        balanceTextView = findViewById(R.id.invoiceBalanceTextView)
        itemsListView = findViewById(R.id.invoiceItemsListView)
        notesEditText = findViewById(R.id.issueNotesEditText)
        payButton = findViewById(R.id.payButton)

        payButton.setOnClickListener { openPayment() }
        findViewById<Button>(R.id.emailButton).setOnClickListener {
            // When nobody is signed in, getAuthenticatedUser returns null and an empty address is
            // sent.
            viewModel.sendEmail(APIAuthService.getAuthenticatedUser(this)?.email ?: "")
        }
        findViewById<Button>(R.id.reportIssueButton).setOnClickListener {
            viewModel.reportIssue(notesEditText.text.toString())
        }

        viewModel = InvoiceDetailViewModel(PrilatiaApplication.instance(this), paymentRepository, venueRepository)
        // Attached first, so initState can close the screen when the intent names no invoice.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)
        // isFinishing is true once close() has called finish(), so no load starts for a screen
        // that is already closing.
        if (!isFinishing) viewModel.loadInvoice()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the view model add its own state to the bundle the system keeps across recreation.
        viewModel.saveState(outState)
    }

    override fun onDestroy() {
        // Detached before super.onDestroy, so the view model stops calling into views that are
        // being torn down.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from checkout: the caller's list reloads on this code.
        if (resultCode == InvoicePaymentActivity.RESULT_RETURN_FROM_CHECKOUT) {
            // Passes the same result code on, with no data intent.
            setResult(resultCode)
            finish()
        }
    }

    override fun close() {
        finish()
    }

    override fun showRefreshing(refreshing: Boolean) {
        progressBar.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    override fun showInvoice(invoice: InvoiceFragment?) {
        // A null invoice leaves both the displayed values and the stored invoice as they were.
        if (invoice == null) return
        this.invoice = invoice
        val currency = invoice.organization().fragments().organizationFragment().currency_symbol()
        numberTextView.text = getString(R.string.invoice_detail_number, invoice.number() ?: "")
        statusTextView.text = getString(R.string.invoice_detail_status, invoice.status().rawValue())
        // A null total or balance is shown as 0.0. The Double is narrowed to Float for AppUtil's
        // formatter.
        totalTextView.text = getString(R.string.invoice_detail_total,
                AppUtil.formatCurrencyTwoDecimal(currency, (invoice.total() ?: 0.0).toFloat()))
        balanceTextView.text = getString(R.string.invoice_detail_balance,
                AppUtil.formatCurrencyTwoDecimal(currency, (invoice.balance() ?: 0.0).toFloat()))
        itemsListView.adapter = InvoiceDetailItemAdapter(this, invoice)
        // Drafts (PENDING) are paid as drafts; other invoices while a balance is left.
        val payable = invoice.status() == InvoiceStatus.PENDING || (invoice.balance() ?: 0.0) > 0.0
        // For example, a non-pending invoice with a balance of 0.0 or null hides the button, while
        // a balance of 0.01 shows it.
        payButton.visibility = if (payable) View.VISIBLE else View.GONE
    }

    private fun openPayment() {
        val invoice = invoice ?: return
        val intent = Intent(this, InvoicePaymentActivity::class.java)
                .putExtra(InvoicePaymentActivity.EXTRA_INVOICE_FRAGMENT_GSON, Gson().toJson(invoice))
        // The payment screen's result comes back through onActivityResult.
        startActivityForResult(intent, PAY_REQUEST_CODE)
    }
}
