/*
 * A screen for writing a post that acts as the view of CreatePostPresenter. onCreate injects the
 * repositories, builds the presenter from them, and on each Post tap copies the text into
 * presenter.message and calls submit. The presenter reports back through the View methods: loading
 * state, errors, the avatar, the location summary, an empty post and success. On success the
 * screen shows a toast, sets RESULT_OK and closes. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package prilatia.net.optixapp.feed.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Writes a new post for the venue's selected location. CreatePostPresenter does the work; the
 * screen closes once the post is created.
 */
class CreatePostActivity : GenericActivity(), CreatePostLifecycle.View {

    @Inject
    lateinit var feedRepository: FeedRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var presenter: CreatePostLifecycle.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
        // Injection must finish before the presenter is built below, because the presenter reads
        // all three lateinit repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        setupDefaultToolbar(getString(R.string.create_post_title))

        presenter = CreatePostPresenter(application as PrilatiaApplication, userRepository, venueRepository, feedRepository)
        val messageEditText = findViewById<EditText>(R.id.messageEditText)
        // The text is read when Post is tapped, so the presenter gets whatever is in the box at
        // that moment.
        findViewById<TextView>(R.id.postButton).setOnClickListener {
            presenter.message = messageEditText.text.toString()
            presenter.submit()
        }
        // Attached for the whole life of the screen, so a post in flight is not dropped on pause.
        presenter.onViewAttached(this)
    }

    override fun onDestroy() {
        // Detaching here pairs with the attach in onCreate.
        presenter.onViewDetached()
        super.onDestroy()
    }

    /**
     * When refreshing is true the loading screen is shown, and when it is false the loading screen
     * is hidden; animateToEnd is passed on in both cases.
     */
    override fun showLoading(refreshing: Boolean, animateToEnd: Boolean) {
        if (refreshing) {
            showLoadingScreen(animateToEnd)
        } else {
            hideLoadingScreen(animateToEnd)
        }
    }

    override fun showError(error: Throwable) {
        // The OK button's Runnable does nothing further.
        handleErrors(error, ApiErrorDialogButton("OK", Runnable { }))
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showProfilePicture(url: String) {
        findViewById<ImageView>(R.id.profileImageView).loadAvatar(url, AppUtil.dpToPixel(40f), 0, "", "")
    }

    /**
     * allLocationSelected takes precedence over the list. Otherwise the names are joined with ",
     * ", so two locations show as "Downtown, Harbour", and a null list shows nothing.
     */
    override fun showVenueLocations(data: CreatePostLifecycle.LocationSelection) {
        findViewById<TextView>(R.id.locationsTextView).text =
            if (data.allLocationSelected) getString(R.string.create_post_all_locations)
            else data.list.orEmpty().joinToString { it.name }
    }

    override fun postContentEmpty() {
        showToast(getString(R.string.create_post_empty))
    }

    override fun onPostCreated() {
        showToast(getString(R.string.create_post_created))
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
