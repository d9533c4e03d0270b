/*
 * Contract between the create-post screen and its presenter: the presenter holds the message, the
 * selected location ids and the photo, and pushes loading state, errors, toasts, the profile
 * picture and the location choices back to the view.
 */
package prilatia.net.optixapp.feed.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

interface CreatePostLifecycle {
    interface View : Lifecycle.View {
        fun showLoading(refreshing: Boolean, animateToEnd: Boolean)
        fun showError(error: Throwable)
        fun showToast(message: String)
        fun showProfilePicture(url: String)
        fun showVenueLocations(data: LocationSelection)
        fun postContentEmpty()
        fun onPostCreated()
    }

    interface Presenter : Lifecycle.ViewModel {
        /**
         *  Current new message of user.
         */
        var message: String?

        fun submit()
        var selectedLocationIds: IntArray?
        var photo: String?
    }

    /**
     * allLocationSelected is true only when every fetched location is in the selection.
     */
    data class LocationSelection(
        val list: List<VenueLocation>? = null,
        val allLocationSelected: Boolean = false)
}
