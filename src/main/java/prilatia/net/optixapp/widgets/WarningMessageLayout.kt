/*
 * Inflates layout_warning_message into this layout and shows one message chosen by enum value.
 * Each MessageType carries the string resource its text comes from.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import prilatia.net.optixapp.R

/**
 * A centred message whose text follows its MessageType.
 */
class WarningMessageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    /**
     * Adding a message means adding a constant with its string resource; setMessageType needs no
     * change.
     */
    enum class MessageType(@StringRes val textRes: Int) {
        NO_UNPAID_INVOICES(R.string.warning_no_unpaid_invoices),
        NO_PAID_INVOICES(R.string.warning_no_paid_invoices),
    }

    private val messageTextView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_warning_message, this, true)
        messageTextView = findViewById(R.id.warningMessageTextView)
    }

    fun setMessageType(type: MessageType) {
        // The resource id is resolved to a string when it is set, in the context's current
        // configuration.
        messageTextView.setText(type.textRes)
    }
}
