/*
 * Handles the "more" menu on a post's detail screen. Delete passes the view model's current feed
 * item to `deletePost`. Report waits for the selected venue location on the main thread, builds a
 * text summary of `messageItem` whose lines depend on its subtype, and opens a chat with the venue
 * host prefilled with that summary. Menu ids other than these two trigger no action but are still
 * reported as handled.
 */
package prilatia.net.optixapp.feed.ui

import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import io.reactivex.android.schedulers.AndroidSchedulers

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils

class MorePopupMenuClickListener(
    private val activity: FeedDetailActivity,
    private val messageItem: MessageFeedItem
)
    : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.feed_item_delete) {
            // This deletes `activity.viewModel.feedItem`, not the `messageItem` passed to the
            // constructor.
            activity.viewModel.deletePost(activity.viewModel.feedItem)
        } else if (menuItem.itemId == R.id.feed_item_report_content) {
            activity.disposable.add(activity.venueRepository.selectedVenueLocation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    var message: String = "I would like to report a community post:\n"

                    val authorName = AppUtil.formatUserName(messageItem.author.firstName ?: "",
                        messageItem.author.surname ?: "")

                    message += " - Author: $authorName\n"
                    message += " - Created: ${AppUtil.dateStringCompleteDate(activity, messageItem.created)}\n"

                    // Branches are checked in order, so the four subtypes are matched first and
                    // any other item, including a plain MessageFeedItem, is labelled Message with
                    // its text. URLs, titles and messages are truncated to 50 characters. For
                    // example, an ImageFeedItem adds only its Type line and no content excerpt.
                    when (messageItem) {
                        is WebsiteFeedItem -> {
                            message += " - Type: Webpage\n"
                            message += " - Url: \"${AppUtil.truncate(messageItem.url, 50)}\"\n"
                        }
                        is ArticleFeedItem -> {
                            message += " - Type: Article\n"
                            message += " - Titled: \"${AppUtil.truncate(messageItem.title, 50)}\"\n"
                        }
                        is EventFeedItem -> {
                            message += " - Type: Event\n"
                            message += " - Event: \"${AppUtil.truncate(messageItem.title, 50)}\"\n"
                        }
                        is ImageFeedItem -> {
                            message += " - Type: Image\n"
                        }
                        else -> {
                            message += " - Type: Message\n"
                            message += " - Message: \"${AppUtil.truncate(messageItem.message, 50)}\"\n"
                        }
                    }

                    // The summary ends on an open "Reasons: " label, which the user completes in
                    // the chat.
                    message += " - Reasons: "

                    // Opens a chat with the venue host, prefilled with the report
                    OptixNavUtils.Connect.openChat(
                        activity,
                        it.host.userId,
                        AppUtil.formatUserName(it.host.name, it.host.surname),
                        it.host.roundImage,
                        true,
                        message
                    )
                }, { e ->
                    activity.showError(e)
                }))
        }

        // Returning true marks every click as handled, including ids neither branch matches.
        return true
    }
}
