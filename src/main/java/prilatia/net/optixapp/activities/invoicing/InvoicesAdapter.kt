/*
 * Shows invoices in a RecyclerView from a prepared list of InvoiceItem rows, not from the invoice
 * list directly. The constructor builds the rows once. getInvoicesList() returns the adapter's own
 * list, not a copy, so a caller that changes it must then call convertInvoiceListToInvoiceItem()
 * and notify the adapter before the rows change. A tap on a row goes to the listener with that
 * row's invoice.
 */
package prilatia.net.optixapp.activities.invoicing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.R

/**
 * One row per invoice: number, status and total. convertInvoiceListToInvoiceItem() rebuilds the
 * rows after the invoice list changed.
 */
class InvoicesAdapter(context: Context, private val invoices: ArrayList<AccountInvoicesQuery.Data1>) :
        RecyclerView.Adapter<InvoicesAdapter.InvoiceViewHolder>() {

    interface InvoiceItemClickListener {
        fun onInvoiceClicked(invoice: AccountInvoicesQuery.Data1)
    }

    private class InvoiceItem(val number: String, val status: String, val total: String,
                              val invoice: AccountInvoicesQuery.Data1)

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The rows actually bound and counted. Changes to the invoice list stay invisible until they
     * are rebuilt.
     */
    private var items: List<InvoiceItem> = emptyList()
    private var itemClickListener: InvoiceItemClickListener? = null

    init {
        convertInvoiceListToInvoiceItem()
    }

    fun setItemClickListener(listener: InvoiceItemClickListener) {
        itemClickListener = listener
    }

    fun getInvoicesList(): MutableList<AccountInvoicesQuery.Data1> = invoices

    fun convertInvoiceListToInvoiceItem() {
        items = invoices.map {
            // A null number becomes empty. The total always has two decimals and a dot, whatever
            // the device locale; for example, 12.5 becomes "12.50".
            InvoiceItem(it.number() ?: "",
                    it.status().rawValue(),
                    String.format(Locale.US, "%.2f", it.total()),
                    it)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder =
            InvoiceViewHolder(inflater.inflate(R.layout.list_item_invoice, parent, false))

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        val item = items[position]
        holder.numberTextView.text = item.number
        holder.statusTextView.text = item.status
        holder.totalTextView.text = item.total
        // The listener is read at tap time, so one set after binding still works. With none set,
        // taps do nothing.
        holder.itemView.setOnClickListener { itemClickListener?.onInvoiceClicked(item.invoice) }
    }

    class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberTextView: TextView = itemView.findViewById(R.id.invoiceNumberTextView)
        val statusTextView: TextView = itemView.findViewById(R.id.invoiceStatusTextView)
        val totalTextView: TextView = itemView.findViewById(R.id.invoiceTotalTextView)
    }
}
