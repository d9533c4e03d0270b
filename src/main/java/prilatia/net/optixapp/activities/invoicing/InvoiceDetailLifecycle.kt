/*
 * Contract between InvoiceDetailActivity, which implements View, and its view model. The activity
 * calls initState, loadInvoice and the user actions; the view model answers through close,
 * showRefreshing and showInvoice.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Intent
import android.os.Bundle

import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.utilities.Lifecycle

interface InvoiceDetailLifecycle {

    interface View : Lifecycle.View {
        fun close()
        fun showRefreshing(refreshing: Boolean)
        fun showInvoice(invoice: InvoiceFragment?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun initState(intent: Intent)
        fun saveState(outState: Bundle)
        /**
         * Returns the type code from the starting intent: 0 to 2, or 3 for access-token lookups.
         */
        fun getInvoiceType(): Int
        fun loadInvoice()
        fun sendEmail(email: String)
        fun reportIssue(notes: String)
    }
}
