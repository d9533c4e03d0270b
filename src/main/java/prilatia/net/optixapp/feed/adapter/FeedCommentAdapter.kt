/*
 * Shows a post's comments in a RecyclerView, one row per FeedComment. Assigning comments replaces
 * the whole list and redraws every row. onBindViewHolder fills in the author name, date and
 * message, and wires the taps to listener. If listener is null, taps do nothing, but a long tap is
 * still consumed.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.CommentItemClickListener
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Comments of a post: author, date and text. A tap reports onCommentItemClicked and a long tap
 * onCommentItemDeleted, each with the row's current position in comments.
 */
class FeedCommentAdapter(private val context: Context) : RecyclerView.Adapter<FeedCommentAdapter.CommentViewHolder>() {

    var listener: CommentItemClickListener? = null

    var comments: List<FeedComment> = emptyList()
        set(value) {
            field = value
            // notifyDataSetChanged rebinds every row without per-item animations, which is what
            // lets the list be swapped wholesale.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder =
        CommentViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_feed_comment, parent, false))

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        val comment = comments[position]
        // A comment without a user passes two nulls to formatUserName.
        holder.authorTextView.text = AppUtil.formatUserName(comment.user?.firstName, comment.user?.surname)
        holder.dateTextView.text = AppUtil.dateStringCompleteDate(context, comment.created)
        holder.messageTextView.text = comment.message
        // bindingAdapterPosition is read at tap time rather than captured from position, so a row
        // that has moved since binding reports its current index. It can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener?.onCommentItemClicked(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            listener?.onCommentItemDeleted(holder.bindingAdapterPosition)
            // Returning true consumes the long press, so the click listener does not also fire.
            true
        }
    }

    override fun getItemCount(): Int = comments.size

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val authorTextView: TextView = itemView.findViewById(R.id.authorTextView)
        val dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
    }
}
