package prilatia.net.optixapp.dataModels

import androidx.annotation.DrawableRes
import prilatia.net.optixapp.R

/**
 * Kind of a payment method as the lists show it, with its icon. Names are matched ignoring case,
 * spaces, dashes and underscores, so "MasterCard", "master card" and "MASTERCARD" are the same.
 */
enum class PaymentMethodType(@get:DrawableRes val imageResourceId: Int, private vararg val aliases: String) {
    VISA(R.drawable.ic_card_visa),
    MASTERCARD(R.drawable.ic_card_mastercard),
    AMEX(R.drawable.ic_card_amex, "americanexpress"),
    GENERIC_CARD(R.drawable.ic_card_generic, "card", "creditcard"),
    GENERIC_BANK(R.drawable.ic_bank_generic, "bank", "bankaccount"),
    CHECKOUT(R.drawable.ic_checkout, "paypal"),
    UNKNOWN(R.drawable.ic_card_generic);

    companion object {
        /**
         * The type named by value (a constant name or a brand); UNKNOWN for null or anything else.
         */
        fun safeValueOf(value: String?): PaymentMethodType {
            val key = value?.lowercase()?.filter { it.isLetterOrDigit() } ?: return UNKNOWN
            return values().firstOrNull {
                it.name.lowercase().replace("_", "") == key || key in it.aliases
            } ?: UNKNOWN
        }
    }
}
