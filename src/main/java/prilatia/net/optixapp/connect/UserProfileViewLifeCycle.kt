/*
 * Defines the contract between the user profile screen and its view model. The view model loads
 * profile data, exposes it and acts on the user, while the view shows the loading state, results
 * and errors pushed back to it.
 */
package prilatia.net.optixapp.connect

import android.app.Activity

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface UserProfileViewLifeCycle {
    interface ViewModel: Lifecycle.ViewModel{
        fun replacePreloadedUser(user: User)

        fun loadProfileInfo()

        fun getUserId(): Int

        fun getUserName() : String

        fun getLoggedInUser(): User

        fun getProfileImage() : String

        fun reportUser(context : Activity)
    }
    interface View: Lifecycle.View{
        fun showRefreshing(refreshing: Boolean, instant: Boolean)

        /**
         * Both arguments are nullable, so implementations must handle a missing profile or team
         * list.
         */
        fun updateUserDetailListView(userProfile: GetUserProfileQuery.UserProfile?, teams: List<Organization>?)

        fun showError(code: Int, message: String, detail: String)

        fun finishWithError(error: String)
    }
}
