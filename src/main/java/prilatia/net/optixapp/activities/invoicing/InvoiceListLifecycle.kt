package prilatia.net.optixapp.activities.invoicing

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.utilities.Lifecycle

interface InvoiceListLifecycle {

    interface View : Lifecycle.View {
        /** The first page: replaces the list. */
        fun showInvoice(invoices: List<AccountInvoicesQuery.Data1>)

        /** A later page: appended to the list. */
        fun showExtraInvoice(invoices: List<AccountInvoicesQuery.Data1>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadInvoices(paid: Boolean, page: Int)
    }
}
