package prilatia.net.optixapp.activities.invoicing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener

/**
 * Asks the fragment's view model for the fragment's currentPage when the list nears its end. The
 * fragment's showExtraInvoice advances currentPage and clears loading.
 */
class EndlessScrollListener(private val fragment: InvoiceListFragment) :
        EndlessRecyclerViewScrollListener(fragment.recyclerView.layoutManager as LinearLayoutManager) {

    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
        val paid = when (fragment.mode) {
            InvoiceListFragment.InvoiceFilterMode.Unpaid -> false
            InvoiceListFragment.InvoiceFilterMode.Paid -> true
            InvoiceListFragment.InvoiceFilterMode.All -> return
        }
        // A page shorter than the limit was the last one.
        if (totalItemsCount < (fragment.currentPage - 1) * InvoiceListActivity.INVOICES_LOAD_LIMIT) return
        fragment.loading = true
        fragment.viewModel.loadInvoices(paid, fragment.currentPage)
    }
}
