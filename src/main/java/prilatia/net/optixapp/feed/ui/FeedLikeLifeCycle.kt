package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract for the post likes screen: the view model loads the users who liked a post and pushes
 * them to the View.
 */
interface FeedLikeLifeCycle {
    interface View : Lifecycle.View {
        fun showLikedUsers(likedUsers: List<LikedUser>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(e: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel
}
