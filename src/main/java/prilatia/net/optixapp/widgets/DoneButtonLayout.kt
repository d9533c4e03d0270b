/*
 * Builds a vertical bar by inflating layout_done_button into itself and keeping its description
 * text view and primary button. Callers set the button's text and click listener, show or hide the
 * description, and fill it from two text parts that can each be bold.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import prilatia.net.optixapp.R

/**
 * A bottom bar with an optional description line (e.g. the total) above one primary button.
 */
class DoneButtonLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    private val descriptionTextView: TextView
    private val primaryButton: Button

    init {
        orientation = VERTICAL
        // With attachToRoot true, this layout becomes the parent of the inflated views, so the
        // findViewById calls below find them; they have to run after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_done_button, this, true)
        descriptionTextView = findViewById(R.id.doneButtonDescription)
        primaryButton = findViewById(R.id.doneButtonPrimary)
    }

    fun setPrimaryButtonClickListener(listener: View.OnClickListener) {
        primaryButton.setOnClickListener(listener)
    }

    fun setPrimaryActionButtonText(text: String) {
        primaryButton.text = text
    }

    fun enableDescription(enable: Boolean) {
        // GONE rather than INVISIBLE, so a hidden description takes no space and the button moves
        // up.
        descriptionTextView.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Shows first + second in the description line, each part bold when asked.
     */
    fun setSpannableText(context: Context, first: String, firstBold: Boolean, second: String, secondBold: Boolean) {
        val text = SpannableStringBuilder()
        appendPart(text, first, firstBold)
        appendPart(text, second, secondBold)
        descriptionTextView.text = text
    }

    private fun appendPart(text: SpannableStringBuilder, part: String, bold: Boolean) {
        // The span covers only the range this call appends: for example, first "Total: " (7 chars)
        // and then a bold "$5" gives a bold span from 7 to 9.
        val start = text.length
        text.append(part)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after a bold part, such as a plain
        // second part, from taking on its bold style.
        if (bold) text.setSpan(StyleSpan(Typeface.BOLD), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
