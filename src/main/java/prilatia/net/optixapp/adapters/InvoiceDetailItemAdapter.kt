/*
 * Feeds an invoice fragment's line items into a ListView, one row per item showing its name, a
 * currency total and its description. Rows reuse recycled views through a holder kept in each
 * view's tag, and every row is disabled so none can be selected.
 */
package prilatia.net.optixapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.utilities.AppUtil

class InvoiceDetailItemAdapter(internal var mContext: Context, private val detail: InvoiceFragment) : BaseAdapter() {

    private var SECTION = 0
    private val CELL = 1
    internal var invoiceDetailItemArrayList = detail.items()

    override fun getCount(): Int {
        return invoiceDetailItemArrayList.size
    }

    override fun getItem(position: Int): Any {
        return invoiceDetailItemArrayList[position]
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports CELL, so the branch in getView always fills the row.
        return CELL
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemViewType = getItemViewType(position)
        val holder: ItemViewHolder
        val view: View
        // A null convertView means nothing can be recycled, so a row is inflated and its three
        // text views are cached in a holder stored as the tag; a recycled row reuses that holder
        // instead of looking the views up again.
        if (convertView == null) {

            holder = ItemViewHolder()
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.list_item_w_title_value_subtitle, null)

            holder.titleTextView = view.findViewById(R.id.titleTextView)
            holder.valueTextView = view.findViewById(R.id.valueTextView)
            holder.subtitleTextView = view.findViewById(R.id.subtitleTextView)
            view.tag = holder

        } else {
            view = convertView
            holder = convertView.tag as ItemViewHolder
        }

        if (itemViewType == CELL) {
            val item = invoiceDetailItemArrayList[position]
            // Name and description go through fromHTML, so markup in them is rendered rather than
            // shown as raw tags.
            holder.titleTextView?.text = AppUtil.fromHTML(item.name())
            // The value is quantity times unit price, e.g. 3 × 12.5 gives 37.5, formatted to two
            // decimals with the organization's currency symbol.
            holder.valueTextView?.text = AppUtil.formatCurrencyTwoDecimal(
                    currencySymbol = detail.organization().fragments().organizationFragment().currency_symbol(),
                    amount = item.quantity().times(item.price()).toFloat())
            holder.subtitleTextView?.text = AppUtil.fromHTML(item.description())
        }

        return view
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun isEnabled(position: Int): Boolean {
        // Returning false for every position makes all rows non-clickable.
        return false
    }


    class ItemViewHolder {
        var titleTextView: TextView? = null
        var valueTextView: TextView? = null
        var subtitleTextView: TextView? = null
    }
}
