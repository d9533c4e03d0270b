/*
 * Backs the user profile screen. It starts from a User passed in the intent, then fetches the full
 * profile and that profile's member record to get the teams, and pushes the results to the
 * attached view. The view is held only between onViewAttached and onViewDetached, and every
 * callback reaches it through a null-safe call, so results that arrive after detaching are
 * dropped. The name and image come from the fetched profile once it is loaded and fall back to the
 * preloaded user before that. Reporting opens a chat with the host of the selected venue location.
 */
package prilatia.net.optixapp.connect

import android.app.Activity
import android.content.Intent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class UserProfileViewViewModel constructor(private val app: PrilatiaApplication, private val intent: Intent?, private val userRepository: UserRepository, private val venueRepository: VenueRepository) :
        UserProfileViewLifeCycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view : UserProfileViewLifeCycle.View? = null

    /**
     * Construction throws IllegalArgumentException when the intent is null or has no "User" extra,
     * so callers must always supply one.
     */
    private var preloadedUser = intent?.getParcelableExtra<User>("User")
            ?: throw IllegalArgumentException("Must include user")

    override fun replacePreloadedUser(user: User) {
        preloadedUser = user
    }

    private var userProfile : GetUserProfileQuery.UserProfile? = null
    private var teams : List<Organization>? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement
        // UserProfileViewLifeCycle.View.
        view = callback as UserProfileViewLifeCycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }


    override fun getUserId(): Int {
        return preloadedUser.userId
    }


    override fun getUserName() : String{
        return if (userProfile == null) {
            preloadedUser.fullName
        } else {
            // Once the profile has loaded, its name and surname take precedence over the preloaded
            // full name.
            AppUtil.formatUserName(userProfile!!.name(), userProfile!!.surname())
        }
    }

    override fun getLoggedInUser() : User {
        // Blocks the calling thread until the repository emits. When no user is stored, the view
        // is told to finish and a placeholder User(-1) is returned so callers still get a value.
        return userRepository.getUser().blockingFirst().get() ?: run {
            view?.finishWithError("No user found. Please log in again.")
            User(-1)
        }
    }

    override fun getProfileImage() : String {
        // Picks the first non-blank URL, from xlarge_2x down to thumb. If every URL is blank the
        // result is "", while a missing profile or image set falls back to the preloaded
        // imageLgPath.
        return userProfile?.image()?.fragments()?.imageSetFragment()?.run {
            when {
                !xlarge_2x().isNullOrBlank() -> xlarge_2x()!!
                !xlarge().isNullOrBlank() -> xlarge()!!
                !large_2x().isNullOrBlank() -> large_2x()!!
                !large().isNullOrBlank() -> large()!!
                !thumb_2x().isNullOrBlank() -> thumb_2x()!!
                !thumb().isNullOrBlank() -> thumb()!!
                else -> ""
            }
        } ?: preloadedUser.imageLgPath
    }

    override fun loadProfileInfo() {
        view?.showRefreshing(true, false)
        // The requests run one after the other: the profile is stored first, then its member_id
        // fetches the member, bypassing the cache. A missing or non-numeric member_id becomes 0.
        disposable.add(userRepository.getUserProfile(preloadedUser.userId).flatMap { profile ->
            userProfile = profile
            return@flatMap userRepository.getMember(profile.member_id()?.toIntOrNull()
                    ?: 0, skipCache = true).firstOrError()
        }.withDefaultThreading().subscribe({
            // The view gets the profile and teams together, only after both requests succeed.
            teams = it.organizationArrayList


            view?.showRefreshing(false, false)
            view?.updateUserDetailListView(userProfile, teams)
        }, {
            // Any failure in either request closes the screen with that error's message, or a
            // general one when the error has none.
            view?.showRefreshing(false, true)
            view?.finishWithError(it.localizedMessage ?: "Something went wrong. Please try again.")
        })
        )
    }


    /**
     * An ApiRequestException is shown with its own code, message and detail; any other throwable
     * gets code -999 and a generic message. Refreshing is turned off either way.
     */
    private fun handleErrors(t: Throwable) {
        if (t is ApiRequestException) run {
            view?.showError(t.code, t.errorMessage, t.detail)
        }
        else {
            view?.showError(-999, "Error on setting retrieval", "Error occurred while retrieve user settings")
        }
        view?.showRefreshing(false, false)
    }

    override fun reportUser(context : Activity) {
        // Does nothing until loadProfileInfo has stored a profile.
        if (userProfile != null) {
            // get selected venue location and open a chat with its host
            disposable.add(venueRepository.getSelectedVenueLocation()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A missing name or surname is replaced with an empty string before
                        // formatting.
                        val nameInfo = "Name: " +
                                AppUtil.formatUserName(userProfile?.name() ?: "",
                                        userProfile?.surname() ?: ""
                                );

                        val chatMessage = "I would like to report a member:\n - $nameInfo\n - Reasons: ";

                        // The chat is addressed to the selected location's host, named and
                        // pictured from the host fields, with the report text passed in as the
                        // message.
                        OptixNavUtils.Connect.openChat(context,
                                                       it.host.userId,
                                                             AppUtil.formatUserName(
                                                             it.host.name,
                                                             it.host.surname
                                                     ),
                                                             it.host.roundImage,
                                                             true,
                                                            chatMessage
                        )
                    }, { // on error
                        handleErrors(it)
                    })
            )
        }
    }



}
