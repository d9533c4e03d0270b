/*
 * Builds a UserProfileViewViewModel from the intent. If the constructor throws
 * IllegalArgumentException, the screen shows the message as a toast and closes. Otherwise it
 * attaches itself, fills the view once with no profile or teams, and asks the view model to load.
 * The view model's callbacks then refresh the name, teams and avatar, show or hide the loading
 * overlay, and show errors as toasts. The report button passes this activity to reportUser.
 */
package prilatia.net.optixapp.connect

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A member's profile: name, picture and teams, with a button that reports the member to the venue
 * host. Opened with a User under the "User" extra; without one the screen closes.
 */
class UserProfileViewActivity : GenericActivity(), UserProfileViewLifeCycle.View {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Declared here because GenericActivity's field of this name is package-private and not
     * visible from this package.
     */
    @Inject
    lateinit var venueRepository: VenueRepository

    /**
     * Stays null when construction fails; onDestroy then has nothing to detach.
     */
    private var viewModel: UserProfileViewLifeCycle.ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_profile_view)
        PrilatiaApplication.appComponent(this).inject(this)
        setupDefaultToolbar(getString(R.string.user_profile_title))

        val viewModel = try {
            UserProfileViewViewModel(application as PrilatiaApplication, intent, userRepository, venueRepository)
        } catch (e: IllegalArgumentException) {
            finishWithError(e.message ?: "")
            // finish() has already been called, so returning skips attaching and loading.
            return
        }
        this.viewModel = viewModel
        findViewById<TextView>(R.id.reportButton).setOnClickListener { viewModel.reportUser(this) }
        viewModel.onViewAttached(this)
        // Shows the view model's name before any profile data has arrived.
        updateUserDetailListView(null, null)
        viewModel.loadProfileInfo()
    }

    override fun onDestroy() {
        viewModel?.onViewDetached()
        super.onDestroy()
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            // An instant refresh opens the overlay without animation. The overlay looks the same
            // either way.
            showLoadingScreen(!instant)
        } else {
            // The false path only removes the overlay; it does not go through
            // loadingScreenAnimationCompleted().
            hideLoadingScreen(false)
        }
    }

    override fun updateUserDetailListView(userProfile: GetUserProfileQuery.UserProfile?, teams: List<Organization>?) {
        val viewModel = viewModel ?: return
        val name = viewModel.getUserName()
        findViewById<TextView>(R.id.nameTextView).text = name
        // Null teams give an empty line. Team names are joined with ", ".
        findViewById<TextView>(R.id.teamsTextView).text = teams.orEmpty().joinToString { it.name }
        // The view model asserts a non-null path, and a preloaded User may carry none.
        val image = runCatching { viewModel.getProfileImage() }.getOrNull()
        // The avatar is drawn at 96 dp, converted to pixels for this device.
        findViewById<ImageView>(R.id.avatarImageView).loadAvatar(image, AppUtil.dpToPixel(96f), viewModel.getUserId(), name, "")
    }

    override fun showError(code: Int, message: String, detail: String) {
        // Shows only the message; the code and the detail are not displayed.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun finishWithError(error: String) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        finish()
    }
}
