/*
 * Shows one filter mode's invoices in a RecyclerView, pages more in as the user scrolls, and opens
 * a detail screen when an invoice is tapped. onCreate injects dependencies, builds an
 * InvoiceListViewModel and attaches this fragment as its view. loadInvoice asks for page 1 of paid
 * or unpaid invoices, and the view model answers through showInvoice for a fresh list or
 * showExtraInvoice for each following page. A pull to refresh or a return from checkout reloads
 * from page 1. currentPage and loading carry the paging state between those callbacks.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.ui.InvoicePaymentActivity
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WarningMessageLayout

class InvoiceListFragment : Fragment(), InvoiceListLifecycle.View {

    companion object {
        val INVOICE_DETAIL_CODE = 4029
        /**
         * Argument key whose value is read in onCreate as an InvoiceFilterMode.
         */
        val INVOICE_TYPE = "invoice_type"
        fun newInstance(): InvoiceListFragment = InvoiceListFragment()
    }

    /**
     * loadInvoice only requests data for Unpaid and Paid, so All mode sends no request from this
     * fragment.
     */
    enum class InvoiceFilterMode {
        Unpaid,
        Paid,
        All,
    }

    /**
     * Cleared in showExtraInvoice once an extra page has been appended.
     */
    var loading: Boolean = false
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    lateinit var recyclerView: RecyclerView
    private var fullsizeMessage: FullsizeMessageFragment? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    lateinit var viewModel: InvoiceListLifecycle.ViewModel
    var mode = InvoiceFilterMode.Unpaid
    /**
     * Next page to fetch: it becomes 2 after a full load and rises by one for each extra page, so
     * it is 4 after two extra pages.
     */
    var currentPage: Int = 1

    /**
     * Lazy, so the same instance is added in onCreateView and reset in showInvoice.
     */
    private val endlessScrollListener: EndlessRecyclerViewScrollListener by lazy {
        EndlessScrollListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built, because reading the lateinit fields before
        // injection throws.
        PrilatiaApplication.appComponent(this).inject(this)
        viewModel = InvoiceListViewModel(app, userRepository, venueRepository, paymentRepository)
        viewModel.onViewAttached(this@InvoiceListFragment)
        if (arguments != null) {
            // With no arguments the mode stays Unpaid. If arguments exist but lack this key,
            // casting the null value throws.
            mode = arguments!!.getSerializable(INVOICE_TYPE) as InvoiceFilterMode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_invoice_list, container, false)
        recyclerView = view.findViewById(R.id.invoiceListView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addOnScrollListener(endlessScrollListener)

        swipeRefreshLayout = view.findViewById(R.id.invoiceSwipeRefresh)

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    loadInvoice()
                }
            })
        }

        // The spinner shows until showInvoice turns it off.
        showRefresh(true)

        // The empty-state message stays hidden until a load returns no invoices.
        fullsizeMessage = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
        fullsizeMessage?.view?.visibility = View.GONE
        loadInvoice()

        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a return from checkout reloads the list. Any other result, including a cancelled
        // detail screen, leaves it unchanged.
        if (resultCode == InvoicePaymentActivity.RESULT_RETURN_FROM_CHECKOUT) reloadInvoices()
    }

    private fun showRefresh(show: Boolean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = show
        }
    }

    fun reloadInvoices() {
        showRefresh(true)
        loadInvoice()
    }

    private fun loadInvoice() {
        if (mode == InvoiceFilterMode.Unpaid) {
            context?.let{ AmplitudeAnalytics.trackEvent(it, "Invoices List - Load Unpaid Invoices") }
            // The boolean picks paid (true) or unpaid (false), and the request always starts at
            // page 1.
            viewModel.loadInvoices(false, 1)
        } else if (mode == InvoiceFilterMode.Paid) {
            context?.let{ AmplitudeAnalytics.trackEvent(it, "Invoices List - Load Paid Invoices") }
            viewModel.loadInvoices(true, 1)
        }
    }

    override fun showInvoice(invoices: List<AccountInvoicesQuery.Data1>) {
        showRefresh(false)

        // In All mode no message type is set here, but the message view is still made visible.
        if (context == null || invoices.isEmpty()) {
            if (mode == InvoiceFilterMode.Unpaid)
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_UNPAID_INVOICES)
            else if (mode == InvoiceFilterMode.Paid)
                fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_PAID_INVOICES)
            fullsizeMessage?.view?.visibility = View.VISIBLE
        } else {
            fullsizeMessage?.view?.visibility = View.GONE
        }
        // A new adapter replaces the list on every full load. ArrayList copies the input into a
        // growable list that showExtraInvoice appends to. Without a context nothing more is done.
        val adapter = InvoicesAdapter(context ?: return, ArrayList(invoices))
        adapter.setItemClickListener(object : InvoicesAdapter.InvoiceItemClickListener {
            override fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1) {
                if (invoice.status() == InvoiceStatus.PENDING) {
                    val date: Int = if (invoice.expected_invoicing_timestamp() != null) invoice.expected_invoicing_timestamp()!! else 0
                    // A pending team invoice opens the detail screen by team id with kind 2. A
                    // non-numeric team id becomes 0.
                    if (invoice.team()?.team_id()?.isNotEmpty() == true) {
                        val teamId = invoice.team()?.team_id()?.toIntOrNull() ?: 0
                        InvoiceDetailActivity.getStartingIntent(this@InvoiceListFragment.requireContext(), teamId, 2, date).let {
                            this@InvoiceListFragment.startActivityForResult(it, 0)
                        }
                    } else {
                        // Otherwise a pending invoice opens by member id with kind 1, but only
                        // when that id is positive. A tap on an invoice with no member does
                        // nothing.
                        val memberId = invoice.member()?.fragments()?.memberFragment()?.member_id() ?: 0
                        if (memberId > 0) {
                            InvoiceDetailActivity.getStartingIntent(this@InvoiceListFragment.requireContext(), memberId, 1, date).let {
                                this@InvoiceListFragment.startActivityForResult(it, 0)
                            }
                        }
                    }
                } else {
                    // A non-pending invoice opens by invoice id with kind 0 and date 0.
                    InvoiceDetailActivity.getStartingIntent(this@InvoiceListFragment.requireContext(), invoice.invoice_id().toIntOrNull() ?: 0, 0, 0).let {
                        this@InvoiceListFragment.startActivityForResult(it, 0)
                    }
                }
            }
        })
        recyclerView.adapter = adapter
        // Page 1 has just been shown, so the next fetch is page 2.
        currentPage = 2
        // Clears the listener's state so it counts from the new, shorter list.
        endlessScrollListener.resetState()
        adapter.notifyDataSetChanged()
    }

    override fun showExtraInvoice(invoices: List<AccountInvoicesQuery.Data1>) {
        // Relies on showInvoice having installed an InvoicesAdapter. The new invoices are appended
        // to its list and rebuilt into display items before the refresh.
        currentPage++
        loading = false
        (recyclerView.adapter as InvoicesAdapter).getInvoicesList().addAll(invoices)
        (recyclerView.adapter as InvoicesAdapter).convertInvoiceListToInvoiceItem()
        (recyclerView.adapter as InvoicesAdapter).notifyDataSetChanged()
    }

}
