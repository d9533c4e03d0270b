/*
 * Builds a RecyclerView list for choosing how to pay an invoice from a list of payment options.
 * constructTable splits the options into stored and checkout groups, keeps or repairs the current
 * selection and the remembered invoice default, flattens everything into cell items and then calls
 * notifyDataSetChanged. getItemViewType, onCreateViewHolder and onBindViewHolder each switch on a
 * cell's type code to inflate and fill the matching view holder. Tapping an option row sets the
 * selection, tells the listener and rebuilds the table from the last options list, while tapping
 * the add row only tells the listener. Nothing shows until constructTable has run once, since
 * items starts empty.
 */
package prilatia.net.optixapp.payments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.PaymentMethodType
import prilatia.net.optixapp.fragment.InvoiceFragment
import prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Selection and previous default live in the adapter, so they carry over between constructTable
 * calls and shape each rebuild.
 */
class InvoicePaymentAdapter(
    context: Context,
    private val listener: InvoicePaymentAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Created once from the given context and reused for every row type.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Last list passed to constructTable, kept so a row tap can rebuild the table without the
     * caller passing it again.
     */
    private var paymentOptions: List<InvoiceFragment.Payment_option> = listOf()
    /**
     * Readable from outside but only changed here; stays null when the options contain no usable
     * stored or checkout entry.
     */
    var selectedPaymentMethod: InvoicePaymentOptionFragment? = null
        private set
    /**
     * The invoice default seen on the previous build, compared with the new one to detect that the
     * invoice default changed.
     */
    private var defaultPaymentMethod: InvoicePaymentOptionFragment? = null
    /**
     * Flattened rows in display order; every position RecyclerView passes in indexes into this
     * list.
     */
    private var items: ArrayList<CellItem> = arrayListOf()

    interface InvoicePaymentAdapterListener {
        fun onPaymentOptionTapped(option: InvoicePaymentOptionFragment)
        fun onAddPaymentMethodTapped()
    }

    /**
     * Example with no earlier state and options [stored A (default), stored B, checkout C]: A
     * becomes selected, and the table is section, A (selected), B, add row, spacer, section, C,
     * spacer, spacer, which is nine rows.
     */
    fun constructTable(paymentOptions: List<InvoiceFragment.Payment_option>) {
        // Hold onto all these options for later
        this.paymentOptions = paymentOptions

        // Hold stored options separate from the other ones for table locality
        val paymentOptionsStored = ArrayList<InvoicePaymentOptionFragment>()
        // Checkout options go here so they are listed after the stored ones and the add row.
        val paymentOptionsOther = ArrayList<InvoicePaymentOptionFragment>()

        // Track the invoice default
        var invoiceDefault: InvoicePaymentOptionFragment? = null

        // If the selected option no longer exists, nil it out
        selectedPaymentMethod?.let { option ->
            var found = false
            // Matching uses isSamePaymentOption, comparing type, name and id or url, rather than
            // object identity.
            paymentOptions.forEach { pOption ->
                if (isSamePaymentOption(pOption.fragments().invoicePaymentOptionFragment(), option)) {
                    found = true
                }
            }
            // Clearing the selection lets the default-or-first fallback below pick a new one.
            if (!found) {
                selectedPaymentMethod = null
            }
        }

        // Loop the options and reduce
        paymentOptions.forEach { paymentOption ->
            val payment = paymentOption.fragments().invoicePaymentOptionFragment()

            // Check if this is the default
            if (payment.is_default()) {
                // Checked before the type switch, so an option of another type, or a stored one
                // without stored_pm, can still become invoiceDefault; if several are default, the
                // last one wins here.
                invoiceDefault = payment
            }

            // Build our listing of available options
            when (payment.type()) {
                // Stored options with no stored_pm are left out of the list and cannot be
                // auto-selected; the first default one seen fills an empty selection.
                InvoicePaymentOptionType.STORED -> {
                    payment.stored_pm()?.let {
                        paymentOptionsStored.add(payment)

                        // Set the selected payment to the default if no selection has been made
                        if (selectedPaymentMethod == null) {
                            // If this is their default, select it
                            if (payment.is_default()) {
                                selectedPaymentMethod = payment
                            }
                        }
                    }
                }
                // Checkout options are always listed, and a default one fills an empty selection
                // like a stored default does.
                InvoicePaymentOptionType.CHECKOUT -> {
                    paymentOptionsOther.add(payment)
                    if (selectedPaymentMethod == null) {
                        if (payment.is_default()) {
                            selectedPaymentMethod = payment
                        }
                    }
                }
                else -> Unit // Do nothing if not of those types
            }
        }

        // If the invoice default changed, change the selection too
        val newDefault = invoiceDefault
        val previousDefault = defaultPaymentMethod
        // The invoice default overrides the current selection only when both the new and the
        // previous default are known and differ; on the first build the previous default is null,
        // so this never fires then.
        if (newDefault != null && previousDefault != null && !isSamePaymentOption(newDefault, previousDefault)) {
            selectedPaymentMethod = newDefault
        } else {
            // Otherwise we may have drifted so select the first stored if we can
            if (selectedPaymentMethod == null) {
                // Fallback order is the first stored option, then the first checkout option, else
                // no selection.
                selectedPaymentMethod = when {
                    paymentOptionsStored.size > 0 -> paymentOptionsStored[0]
                    paymentOptionsOther.size > 0 -> paymentOptionsOther[0]
                    else -> null
                }
            }
        }

        // Finally track the new default
        defaultPaymentMethod = invoiceDefault

        // Then construct the actual table
        val table = arrayListOf<CellItem>()

        // Add the stored payment methods
        table.add(CellSection("Stored payment methods"))
        // With no selection, every stored row is built unselected.
        paymentOptionsStored.forEach { option ->
            selectedPaymentMethod?.let {
                table.add(CellPaymentOption(option, isSamePaymentOption(it, option)))
            } ?: run {
                table.add(CellPaymentOption(option, false))
            }
        }
        // The add row is always present, even when there are no stored options.
        table.add(CellAddPaymentMethod("Add new payment method"))

        // Add other payment methods
        if (paymentOptionsOther.size > 0) {
            // The spacer and second section appear only when at least one checkout option exists.
            table.add(CellSpacer())
            table.add(CellSection("Other payment methods"))

            // The selection cannot be null here: with a checkout option present, the branches
            // above either set the new default or filled an empty selection from the lists.
            paymentOptionsOther.forEach { option ->
                table.add(CellPaymentOption(option, isSamePaymentOption(selectedPaymentMethod!!, option)))
            }
        }

        // Extra padding
        table.add(CellSpacer())
        // Two trailing spacers add padding below the last row.
        table.add(CellSpacer())

        // Finally set the actual table
        items = table

        // Reload
        notifyDataSetChanged()
    }

    /**
     * True only when type and name match and, for STORED, the stored payment-method ids are equal
     * (two null ids count as equal), or, for CHECKOUT, the urls are equal; any other type never
     * matches.
     */
    private fun isSamePaymentOption(option1: InvoicePaymentOptionFragment, option2: InvoicePaymentOptionFragment): Boolean {
        var result = false

        if (option1.type() == option2.type()) {
            if (option1.name() == option2.name()) {
                if (option1.type() == InvoicePaymentOptionType.STORED) {
                    if (option1.stored_pm()?.fragments()?.paymentMethodFragment()?.id() == option2.stored_pm()?.fragments()?.paymentMethodFragment()?.id()) {
                        result = true
                    }
                }

                if (option1.type() == InvoicePaymentOptionType.CHECKOUT) {
                    if (option1.name() == option2.name()) {
                        if (option1.url() == option2.url()) {
                            result = true
                        }
                    }
                }
            }
        }

        return result
    }

    /**
     * The int codes double as RecyclerView view types, so getItemViewType and onCreateViewHolder
     * must agree through this mapping.
     */
    private enum class InvoicePaymentAdapterItemType(val type: Int) {
        CELL_SECTION(1),
        CELL_PAYMENT_OPTION(2),
        CELL_ADD_PAYMENT_METHOD(3),
        SPACER(4);

        companion object {
            /**
             * first throws NoSuchElementException if a view type outside these four codes ever
             * arrives.
             */
            fun fromInt(value: Int) = values().first { it.type == value }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type.type
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Setup done here runs once per holder, while onBindViewHolder later changes only what varies
     * per row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = InvoicePaymentAdapterItemType.fromInt(viewType)

        return when (type) {
            InvoicePaymentAdapterItemType.CELL_SECTION -> {
                // Initial layout
                val view = inflater.inflate(R.layout.list_section_w_title, parent, false)
                // Section headers in this list hide their top border but keep its space.
                view.findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE

                // Actual return
                ViewHolderSection(view)
            }
            InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION -> {
                // Initial layout
                val view = inflater.inflate(R.layout.list_item_payment_method, parent, false)
                val holder = ViewHolderPaymentOption(view)
                // The radio button only mirrors item.selected; taps are handled by the row's click
                // listener set in onBindViewHolder.
                holder.radioButton.visibility = View.VISIBLE
                holder.radioButton.isFocusable = false
                holder
            }
            // The add row reuses the payment-method layout with its between and number texts
            // removed.
            InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD -> {
                // Initial layout
                val view = inflater.inflate(R.layout.list_item_payment_method, parent, false)
                val holder = ViewHolderAddPaymentMethod(view)
                holder.betweenTextView.visibility = View.GONE
                holder.numberTextView.visibility = View.GONE
                holder
            }
            InvoicePaymentAdapterItemType.SPACER -> {
                // Initial layout
                val view = inflater.inflate(R.layout.list_item_blank, parent, false)
                val holder = ViewHolderSpacer(view)
                // Spacer rows are given a fixed height of 8 dp.
                holder.itemView.layoutParams = ViewGroup.LayoutParams(
                    holder.itemView.width,
                    AppUtil.dpToPixel(8f)
                )
                holder
            }
        }
    }

    /**
     * The cell type at this position is the one getItemViewType reported, so each cast below
     * matches the holder created for it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position].type) {
            InvoicePaymentAdapterItemType.CELL_SECTION -> {
                // Cast the object
                val viewHolder = holder as ViewHolderSection
                val item = items[position] as CellSection

                // Initial layout
                viewHolder.textView.text = item.text
            }
            InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION -> {
                // Cast the object
                val viewHolder = holder as ViewHolderPaymentOption
                val item = items[position] as CellPaymentOption

                // Initial layout
                when (item.payment.type()) {
                    InvoicePaymentOptionType.STORED -> {
                        // Add the card brand image
                        val paymentType = item.payment.stored_pm()?.fragments()?.paymentMethodFragment()?.card_brand() ?: ""
                        val type = PaymentMethodType.safeValueOf(paymentType)
                        viewHolder.iconImageView.setImageResource(type.imageResourceId)

                        // Stored payment card names are the card type such as "Visa", "MasterCard"
                        viewHolder.betweenTextView.visibility = View.VISIBLE
                        viewHolder.numberTextView.visibility = View.VISIBLE

                        val paymentMethod = item.payment.stored_pm()?.fragments()?.paymentMethodFragment()
                        // The type string picks the text: for example a card with last four 4242
                        // shows its brand, then " ending in ", then 4242, and blank digits leave
                        // only the brand.
                        if (paymentMethod?.type() == "card") {
                            viewHolder.brandTextView.text = paymentMethod?.card_brand() ?: "Card"
                            val last4 = paymentMethod?.card_last_four_digits()
                            if (last4.isNullOrBlank()) {
                                viewHolder.betweenTextView.text = ""
                                viewHolder.numberTextView.text = ""
                            } else {
                                viewHolder.betweenTextView.text = " ending in "
                                viewHolder.numberTextView.text = last4
                            }
                        } else if (paymentMethod?.type() == "bank_account") {
                            // Bank accounts also read card_brand for their label, falling back to
                            // "Bank account" and showing the display digits after " with number ".
                            viewHolder.brandTextView.text = paymentMethod?.card_brand() ?: "Bank account"
                            val digits = paymentMethod?.bank_account_display_digits()
                            if (digits.isNullOrBlank()) {
                                viewHolder.betweenTextView.text = ""
                                viewHolder.numberTextView.text = ""
                            } else {
                                viewHolder.betweenTextView.text = " with number "
                                viewHolder.numberTextView.text = digits
                            }
                        } else {
                            // Any other stored type shows only a label, with the between and
                            // number texts emptied.
                            viewHolder.brandTextView.text = paymentMethod?.card_brand() ?: "Payment account"
                            viewHolder.betweenTextView.text = ""
                            viewHolder.numberTextView.text = ""
                        }
                    }
                    InvoicePaymentOptionType.CHECKOUT -> {
                        // Add the brand image
                        val type = PaymentMethodType.safeValueOf(item.payment.name())
                        viewHolder.iconImageView.setImageResource(type.imageResourceId)

                        // Checkout options show their name only
                        viewHolder.brandTextView.text = item.payment.name()
                        viewHolder.betweenTextView.visibility = View.GONE
                        viewHolder.numberTextView.visibility = View.GONE
                    }
                    else -> Unit
                }

                // Label the default payment method
                if (item.payment.is_default()) {
                    // Both branches set visibility, so a recycled holder never keeps a stale
                    // default label.
                    viewHolder.defaultTextView.text = "Default payment method"
                    viewHolder.defaultTextView.visibility = View.VISIBLE
                } else {
                    viewHolder.defaultTextView.visibility = View.GONE
                }

                // Mark the selection
                viewHolder.radioButton.isChecked = item.selected

                // Show an alert if we have an issue
                if (item.payment.type() == InvoicePaymentOptionType.STORED && item.payment.is_verified() != true) {
                    // Shown for stored options whose is_verified is false or null; checkout rows
                    // never show it.
                    viewHolder.alertButton.visibility = View.VISIBLE
                    viewHolder.alertButton.text = "!"
                } else {
                    viewHolder.alertButton.visibility = View.GONE
                }

                // Add a click listener
                viewHolder.itemView.setOnClickListener {
                    // Update the selection
                    selectedPaymentMethod = item.payment
                    // The selection is set before the listener runs, so the listener can read
                    // selectedPaymentMethod; the rebuild then keeps it because the same list still
                    // contains it and the default has not changed, so the tapped row becomes the
                    // checked one.
                    listener.onPaymentOptionTapped(item.payment)

                    // Reconstruct table
                    constructTable(paymentOptions)
                }
            }
            InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD -> {
                // Cast the object
                val viewHolder = holder as ViewHolderAddPaymentMethod
                val item = items[position] as CellAddPaymentMethod

                // Initial layout
                viewHolder.iconImageView.setImageResource(R.drawable.asset_icon_add_new)
                // The label comes from the cell, set in constructTable.
                viewHolder.brandTextView.text = item.text
                viewHolder.itemView.setOnClickListener {
                    // This only notifies the listener; selection and table are unchanged until
                    // constructTable is called again.
                    listener.onAddPaymentMethodTapped()
                }
            }
            else -> Unit
        }
    }

    private class ViewHolderSection(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.titleTextView)
    }

    /**
     * Views are looked up once per holder so binding does not search the layout again.
     */
    private class ViewHolderPaymentOption(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView = itemView.findViewById(R.id.paymentImageView)
        val brandTextView: TextView = itemView.findViewById(R.id.paymentNameTextView)
        val betweenTextView: TextView = itemView.findViewById(R.id.paymentBetweenTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.paymentIdTextView)
        val defaultTextView: TextView = itemView.findViewById(R.id.paymentDefaultTextView)
        val radioButton: RadioButton = itemView.findViewById(R.id.paymentRadioButton)
        val alertButton: TextView = itemView.findViewById(R.id.paymentAlertButton)
    }

    /**
     * Uses the same layout ids as the option holder, since both rows inflate
     * list_item_payment_method.
     */
    private class ViewHolderAddPaymentMethod(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView = itemView.findViewById(R.id.paymentImageView)
        val brandTextView: TextView = itemView.findViewById(R.id.paymentNameTextView)
        val betweenTextView: TextView = itemView.findViewById(R.id.paymentBetweenTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.paymentIdTextView)
    }

    /**
     * Needs no view fields, because spacer rows are never filled in.
     */
    private class ViewHolderSpacer(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Each subclass fixes its own type, which drives both view type and binding.
     */
    private open class CellItem(val type: InvoicePaymentAdapterItemType)
    private class CellSection(val text: String) : CellItem(InvoicePaymentAdapterItemType.CELL_SECTION)
    /**
     * selected is computed when the table is built, so a change of selection only shows after
     * constructTable runs again.
     */
    private class CellPaymentOption(val payment: InvoicePaymentOptionFragment, val selected: Boolean) : CellItem(InvoicePaymentAdapterItemType.CELL_PAYMENT_OPTION)
    private class CellAddPaymentMethod(val text: String) : CellItem(InvoicePaymentAdapterItemType.CELL_ADD_PAYMENT_METHOD)
    private class CellSpacer : CellItem(InvoicePaymentAdapterItemType.SPACER)
}
