/*
 * Receives taps from the comment sheet, with the position the sheet stored.
 */
package prilatia.net.optixapp.feed.ui

interface FeedCommentBottomSheetClickListener {
    fun onReportClicked(position: Int)
    fun onCopyTextClicked(position: Int)
}
