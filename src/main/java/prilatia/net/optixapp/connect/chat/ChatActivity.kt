/*
 * Opens a chat screen for one member from an intent built by getStartingIntent, which packs the
 * member's id, name, avatar image and a message draft as extras. onCreate sets the layout, injects
 * the three repositories, then reads those extras back: the name titles the toolbar and, with the
 * id and image, goes to the avatar view, and the draft fills the message box. The injected
 * repositories are held but not read in onCreate.
 */
package prilatia.net.optixapp.connect.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A chat with one recipient, whose name titles the screen; the message box starts with the text
 * the opener passed in.
 */
class ChatActivity : GenericActivity() {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var connectRepository: ConnectRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat)
        // Injection runs after setContentView and before any repository is touched; reading a
        // lateinit repository before this would throw.
        PrilatiaApplication.appComponent(this).inject(this)

        // A missing name extra becomes an empty title rather than null.
        val name = intent.getStringExtra(EXTRA_NAME) ?: ""
        setupDefaultToolbar(name)
        // The image extra may be null, since getStartingIntent accepts a null image; a missing
        // user id reads as -1.
        findViewById<ImageView>(R.id.avatarImageView).loadAvatar(intent.getStringExtra(EXTRA_IMAGE),
            AppUtil.dpToPixel(40f), intent.getIntExtra(EXTRA_USER_ID, -1), name, "")
        findViewById<EditText>(R.id.messageEditText).setText(intent.getStringExtra(EXTRA_PREFILLED_MESSAGE))
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_IMAGE = "image"
        private const val EXTRA_PREFILLED_MESSAGE = "prefilled_message"

        /**
         * JvmStatic lets Java callers write ChatActivity.getStartingIntent(...) directly; the
         * extra keys are private, so other classes build the intent only through this method.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, userId: Int, name: String, image: String?, prefilledMessage: String): Intent =
            Intent(context, ChatActivity::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_IMAGE, image)
                .putExtra(EXTRA_PREFILLED_MESSAGE, prefilledMessage)
    }
}
