package prilatia.net.optixapp.utilities

import android.content.Context
import android.content.res.Resources
import androidx.core.text.HtmlCompat
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Formatting and conversion helpers shared by the screens.
 */
object AppUtil {

    /**
     * The current time in the device's time zone.
     */
    @JvmStatic
    fun getCalendarInstance(context: Context): Calendar = Calendar.getInstance()

    /**
     * "Name Surname"; a missing or blank part is left out, so both missing give "".
     */
    @JvmStatic
    fun formatUserName(name: String?, surname: String?): String =
        listOf(name, surname).filter { !it.isNullOrBlank() }.joinToString(" ") { it!!.trim() }

    /**
     * Date and time of an epoch-seconds timestamp, e.g. "March 5, 2024, 2:30 PM" in English.
     */
    fun dateStringCompleteDate(context: Context, timestamp: Long): String =
        DateFormat.getDateTimeInstance(
            DateFormat.LONG, DateFormat.SHORT, Locale.getDefault()
        ).format(Date(timestamp * 1000L))

    /**
     * Keeps the first maxLength characters and marks a cut with "...".
     */
    fun truncate(text: String, maxLength: Int): String =
        if (text.length <= maxLength) text else text.take(maxLength) + "..."

    fun fromHTML(html: String?): CharSequence =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trimEnd()

    /**
     * Two decimals with grouping, symbol in front and the sign before it: ("$", -1234.5f) gives
     * "-$1,234.50".
     */
    fun formatCurrencyTwoDecimal(currencySymbol: String, amount: Float): String {
        val digits = String.format(Locale.US, "%,.2f", abs(amount))
        return (if (amount < 0 && digits != "0.00") "-" else "") + currencySymbol + digits
    }

    fun dpToPixel(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun isNumberParsableInt(value: String): Boolean = value.toIntOrNull() != null
}
