/*
 * Backs the post detail screen: onViewAttached starts two independent loads, one for the post and
 * one for its comments, whose results go to the attached View, and deletePost and deleteComment
 * send deletions whose results update that View. All subscriptions share one CompositeDisposable,
 * which onViewDetached clears together with the View reference.
 */
package prilatia.net.optixapp.feed.ui

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads one post and its comments when a view attaches, and deletes the post or a comment on the
 * server.
 */
class FeedDetailViewModel(private val postId: Int, private val feedRepository: FeedRepository) : Lifecycle.ViewModel {

    interface View : Lifecycle.View {
        fun showPost(item: MessageFeedItem)
        fun showComments(comments: List<FeedComment>)
        fun onPostDeleted()
        fun showError(e: Throwable)
    }

    /** Set once the post has loaded; the screen offers no action on it before then. */
    lateinit var feedItem: MessageFeedItem
    private var comments: List<FeedComment> = emptyList()

    private val disposable = CompositeDisposable()
    private var view: View? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as View
        disposable.add(feedRepository.getPost(postId)
                .withDefaultThreading()
                .subscribe({
                    // Set before showPost, so anything the View enables there can read feedItem.
                    feedItem = it
                    view?.showPost(it)
                }, { view?.showError(it) }))
        disposable.add(feedRepository.getComments(postId)
                .withDefaultThreading()
                .subscribe({
                    comments = it
                    view?.showComments(it)
                }, { view?.showError(it) }))
    }

    override fun onViewDetached() {
        // clear(), unlike dispose(), leaves the container usable, so a later onViewAttached can
        // add new requests.
        disposable.clear()
        view = null
    }

    fun deletePost(item: MessageFeedItem) {
        // A false result is ignored; only true tells the View the post is gone.
        disposable.add(feedRepository.deletePost(item.postId)
                .withDefaultThreading()
                .subscribe({ if (it) view?.onPostDeleted() }, { view?.showError(it) }))
    }

    /** position indexes the comments last shown. */
    fun deleteComment(position: Int) {
        // Picked before the request, from the list last shown; a position outside it throws.
        val comment = comments[position]
        disposable.add(feedRepository.deleteComment(comment.commentId)
                .withDefaultThreading()
                .subscribe({
                    if (it) {
                        // Removes the first equal entry: with comments a, b, c and position 1, b
                        // goes and a, c is shown.
                        comments = comments - comment
                        view?.showComments(comments)
                    }
                }, { view?.showError(it) }))
    }
}
