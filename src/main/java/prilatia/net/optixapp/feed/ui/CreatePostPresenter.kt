/*
 * Drives the create-post screen: attaching a view starts loading the user's profile picture and
 * the location choices, and submit sends the trimmed message with the chosen location ids and
 * photo to the feed repository. All subscriptions go into one CompositeDisposable, which detaching
 * clears, and the view reference is nulled at the same time, so later callbacks reach no view. The
 * posting flag blocks repeat submits until a request fails, and after a success it stays set.
 */
package prilatia.net.optixapp.feed.ui

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.getOrSwitchTo
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class CreatePostPresenter(
    private val app: PrilatiaApplication,
    private val userRepo: UserRepository,
    private val venueRepo: VenueRepository,
    private val feedRepo: FeedRepository,
    override var message: String? = null,
    override var selectedLocationIds: IntArray? = null,
    override var photo: String? = null
) : CreatePostLifecycle.Presenter {

    private var view: CreatePostLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Set when a post request starts and reset only on failure, so after a successful post this
     * presenter never posts again.
     */
    private var posting = false

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws if the attached view does not implement CreatePostLifecycle.View.
        view = callback as CreatePostLifecycle.View
        loadPicture()
        loadLocations()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun submit() {
        if (posting) return

        // A null or whitespace-only message becomes empty and is rejected before any request is
        // made.
        val message = message?.trim().orEmpty()
        if (message.isEmpty()) {
            view?.postContentEmpty()
            return
        }

        // Track an amplitude event
        AmplitudeAnalytics.trackEvent(app, "Community Feed New Post Screen")
        posting = true
        disposable.add(feedRepo
                .createPost(message, selectedLocationIds, photo)
                .observeOnMain()
                .logErrors()
                .subscribe({
                    view?.showLoading(false, false)
                    view?.onPostCreated()
                }, {
                    view?.showLoading(false, false)
                    posting = false
                    view?.showError(it)

                    // Track an amplitude event
                    if (it is ApiRequestException) {
                        // Only ApiRequestException carries the code, message and detail recorded
                        // with the error event.
                        AmplitudeAnalytics.trackError(app, "Community Feed New Post - Post failed", it.code, it.errorMessage, it.detail)
                    }
                }))
        view?.showLoading(true, false)
    }

    private fun loadPicture() {
        disposable.add(userRepo.getUser()
                .observeOnMain()
                .subscribe({
                    // RxJava passes an exception thrown here to the error handler below, which
                    // only prints it.
                    view?.showProfilePicture(it.getOrThrow().imageLgPath)
                }, { it.printStackTrace() }))
    }

    private fun loadLocations() {
        disposable.add(getLocations()
                .observeOnMain()
                .subscribe({
                    view?.showVenueLocations(it)
                }, { it.printStackTrace() }))
    }

    // Uses the preset location ids if given, otherwise the currently selected venue location.
    private fun getLocations(): Flowable<CreatePostLifecycle.LocationSelection> {
        // The ids chosen here are written back to selectedLocationIds before zipping, so a later
        // submit sends the same ids that were shown.
        return Flowable.just(Optional.of(selectedLocationIds))
                .getOrSwitchTo(venueRepo.selectedLocationId.map { id -> arrayOf(id).toIntArray() })
                .doOnNext { selectedLocationIds = it }
                .zipWith(venueRepo.getLocations(false), BiFunction { ids: IntArray, locations: List<VenueLocation> ->
                    val selected = locations.filter { ids.contains(it.locationId) }
                    // The counts decide allLocationSelected: ids 1 and 2 against locations 1, 2
                    // and 3 give 2 of 3, so false, while an empty location list gives 0 == 0, so
                    // true.
                    CreatePostLifecycle.LocationSelection(selected, selected.size == locations.size)
                })
    }
}
