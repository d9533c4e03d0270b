package prilatia.net.optixapp.feed.ui

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads the likes of the post named by the "post_id" extra each time a view attaches.
 */
class FeedLikeViewModel(intent: Intent, private val feedRepository: FeedRepository) : FeedLikeLifeCycle.ViewModel {

    /** The count passed by the opener, shown until the list has loaded. */
    val numberOfLikes = intent.getIntExtra("number_of_likes", 0)
    private val postId = intent.getIntExtra("post_id", -1)

    private val disposable = CompositeDisposable()
    private var view: FeedLikeLifeCycle.View? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as FeedLikeLifeCycle.View
        view?.showRefreshing(true, false)
        disposable.add(feedRepository.getLikes(postId)
                .withDefaultThreading()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.showLikedUsers(it)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                }))
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }
}
