/*
 * Callbacks for taps on comments and for deleting them, each identified by list position.
 */
package prilatia.net.optixapp.feed.model

interface CommentItemClickListener : FeedActionListener {
    fun onCommentItemClicked(position: Int)
    fun onCommentItemDeleted(position: Int)
}
