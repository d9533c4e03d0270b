/*
 * Handles taps on comments in a post's detail screen. A delete is passed to the activity's view
 * model, and a tap opens a bottom sheet with a copy action and, for other users' comments, a
 * report action. The sheet's listener is attached before it is shown, and each action dismisses
 * the sheet. Copying puts the comment text on the system clipboard. Reporting waits for the
 * selected venue location, builds a text summary of the comment and its parent post, and opens a
 * chat with that venue's host prefilled with the summary.
 */
package prilatia.net.optixapp.feed.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast

import io.reactivex.android.schedulers.AndroidSchedulers

import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.feed.adapter.FeedCommentAdapter
import prilatia.net.optixapp.feed.model.CommentItemClickListener
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * Both activity parameters have the same type. `activity` supplies the view model, repositories,
 * system services and fragment manager, while `detailActivity` supplies the signed-in user, date
 * formatting, the toast and the chat context.
 */
class FeedCommentItemClickListener(
    private val activity: FeedDetailActivity,
    private val commentAdapter: FeedCommentAdapter,
    private val detailActivity: FeedDetailActivity
)
    : CommentItemClickListener {

    /**
     * The position goes straight to the view model, so it must index the same comment list the
     * adapter shows.
     */
    override fun onCommentItemDeleted(position: Int) {
        activity.viewModel.deleteComment(position)
    }

    override fun onCommentItemClicked(position: Int) {
        // A stale position past the end of the list throws IndexOutOfBoundsException. The comment
        // read here is captured by the listener below, so copy and report act on the comment that
        // was tapped.
        val comment = commentAdapter.comments[position]

        // Reporting is offered only on comments by someone other than the signed-in user. Copying
        // is offered on every comment.
        val bottomSheetDialogFragment = FeedCommentBottomSheet(
            position = position,
            showCopyText = true,
            showReportComment = comment.userId != APIAuthService.getAuthenticatedUser(detailActivity).userId
        )

        // The listener is set before the sheet is shown, so neither action can fire without a
        // handler.
        bottomSheetDialogFragment.listener = object : FeedCommentBottomSheetClickListener {
            override fun onCopyTextClicked(position: Int) {
                val clipboard = activity.getSystemService(ClipboardManager::class.java)
                val clip = ClipData.newPlainText("Copied", comment.message)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(detailActivity, "Copied", Toast.LENGTH_SHORT).show()
                bottomSheetDialogFragment.dismiss()
            }

            override fun onReportClicked(position: Int) {
                // Results are observed on the main thread because the success block opens a chat
                // and the error block shows UI. The subscription is kept in `activity.disposable`,
                // so it is cleared along with that container.
                activity.disposable.add(activity.venueRepository.selectedVenueLocation
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            var message: String =
                                "I would like to report a community post's comment:\n"

                            val feedItem = activity.viewModel.feedItem
                            // A null first name or surname becomes an empty string before
                            // formatting.
                            val commenterName = AppUtil.formatUserName(comment.user?.firstName ?: "",
                                comment.user?.surname ?: "")
                            val commentDate =
                                AppUtil.dateStringCompleteDate(detailActivity, comment.created)
                            val userName = AppUtil.formatUserName(
                                feedItem.author.firstName ?: "",
                                feedItem.author.surname ?: ""
                            )
                            val date = AppUtil.dateStringCompleteDate(detailActivity,
                                feedItem.created)

                            message += " - Author: $commenterName\n"
                            message += " - Created: $commentDate\n"
                            // Only a 50-character truncation of the comment text goes into the
                            // report, which keeps long comments from filling the chat message.
                            message += " - Comment: ${AppUtil.truncate(comment.message, 50)}\n"
                            message += " - From post by $userName on $date\n"
                            // The message ends on an open "Reasons: " label, which the user fills
                            // in inside the chat.
                            message += " - Reasons: "

                            // Opens a chat with the venue host, prefilled with the report
                            OptixNavUtils.Connect.openChat(
                                detailActivity,
                                it.host.userId,
                                AppUtil.formatUserName(it.host.name, it.host.surname),
                                it.host.roundImage,
                                true,
                                message
                            )
                        },
                        {
                            // Failures from the venue lookup go to the activity's error display.
                            activity.showError(it)
                        })
                )
                // The sheet is dismissed right after subscribing, without waiting for the venue
                // result.
                bottomSheetDialogFragment.dismiss()
            }
        }

        bottomSheetDialogFragment.show(activity.supportFragmentManager, "FeedCommentBottomSheet")
    }
}
