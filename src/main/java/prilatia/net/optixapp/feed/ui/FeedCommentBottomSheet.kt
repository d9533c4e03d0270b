package prilatia.net.optixapp.feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import prilatia.net.optixapp.R

/**
 * position is not used by the sheet itself and is handed back to the listener on each tap. The
 * defaults give the no-argument constructor that the system uses to recreate the sheet, for example
 * after a rotation; a recreated sheet shows no rows.
 */
class FeedCommentBottomSheet(val position: Int = 0, val showCopyText: Boolean = false, val showReportComment: Boolean = false) : BottomSheetDialogFragment() {

    /**
     * While null, taps on either row do nothing.
     */
    var listener: FeedCommentBottomSheetClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         val view = inflater.inflate(R.layout.fragment_feed_comment_bottom_sheet, container, false)

        // Both rows contain a titleTextView, so the title lookup is scoped to the row, not the
        // whole sheet.
        val copyItemView = view.findViewById<View>(R.id.feed_comment_item_copy)
        if (showCopyText) {
            copyItemView.visibility = View.VISIBLE
            copyItemView.findViewById<TextView>(R.id.titleTextView).text = "Copy text"
            copyItemView.setOnClickListener {
                listener?.onCopyTextClicked(position)
            }
        } else {
            // GONE also removes the row from layout, so no empty gap is left.
            copyItemView.visibility = View.GONE
        }

        val reportItemView = view.findViewById<View>(R.id.feed_comment_item_report)
        if (showReportComment) {
            reportItemView.visibility = View.VISIBLE
            reportItemView.findViewById<TextView>(R.id.titleTextView).text = "Report comment"
            reportItemView.setOnClickListener {
                listener?.onReportClicked(position)
            }
        } else {
            reportItemView.visibility = View.GONE
        }

        return view
    }
}
