/*
 * Lists the users who liked a post. The companion `start` puts the post id and like count into the
 * intent. `onCreate` builds a FeedLikeViewModel from that intent and the injected repository, and
 * the activity attaches itself as the view on resume and detaches on pause. The model calls back
 * with the list, the refresh state or an error. The toolbar first shows the count from the intent
 * and then the size of the delivered list. Each row shows a name, subtitle and avatar, which are
 * hidden for blocked users, and a tap opens that user's member profile.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.user.BlockedUsers
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.utilities.loadAvatar

class FeedLikeActivity : GenericActivity(), FeedLikeLifeCycle.View {

    private lateinit var viewModel: FeedLikeViewModel

    /**
     * Field injection fills this only when `inject(this)` runs in `onCreate`.
     */
    @field:Inject
    lateinit var feedRepository: FeedRepository
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_like)
        // This must run before the view model is built, or reading the lateinit `feedRepository`
        // throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = FeedLikeViewModel(intent, feedRepository)

        // The first title comes from the intent's count. For example, a launch with 5 shows "5
        // likes", which becomes "4 likes" if the delivered list has 4 entries.
        setupDefaultToolbar("${viewModel.numberOfLikes} likes")
    }

    override fun onResume() {
        super.onResume()
        // Attaching here and detaching in `onPause` ties the view link to the resume/pause cycle,
        // and it is re-established on every resume.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * Each call looks up the RecyclerView again and installs a new adapter over the given list
     * instead of updating the old adapter, so repeated deliveries simply replace the rows.
     */
    override fun showLikedUsers(likedUsers: List<LikedUser>) {
        setupDefaultToolbar("${likedUsers.size} likes")

        recyclerView = findViewById(R.id.recyclerView)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ListAdapter(this, likedUsers)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(e: Throwable) {
        // The error dialog's OK button runs an empty Runnable, so closing it does nothing more.
        val action = Runnable { }
        handleErrors(e, ApiErrorDialogButton("OK", action))
    }

    /**
     * The context is kept both for inflating rows and for launching the profile screen on a tap.
     */
    private class ListAdapter(private val context: Context, val likedUsers: List<LikedUser>) : RecyclerView.Adapter<MembersViewHolder>() {
        private val inflater: LayoutInflater = LayoutInflater.from(context)


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MembersViewHolder {
            val v = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false)

            return MembersViewHolder(v)
        }

        override fun onBindViewHolder(holder: MembersViewHolder, position: Int) {
            val likedUser = likedUsers[position]
            // The shared row layout has a top-padding view, and this screen shows it on every row.
            holder.topPadding.visibility = View.VISIBLE

            // The blocked check runs on every bind, so blocked status is re-read whenever a row is
            // rebound. Blocked rows pass null instead of the user's large image and clear the
            // subtitle.
            if (BlockedUsers.isBlocked(likedUser.userId)) {
                holder.titleTextView.text = "Blocked user"
                holder.subtitleTextView.text = ""

                holder.avatarImageView.loadAvatar(null, AppUtil.dpToPixel(40f), likedUser.userId, likedUser.name, likedUser.surname)
            } else {
                holder.titleTextView.text = AppUtil.formatUserName(likedUser.name, likedUser.surname)
                holder.subtitleTextView.text = likedUser.displaySubtitle

                // A null large image is passed as an empty string.
                holder.avatarImageView.loadAvatar(likedUser.largeImage ?: "", AppUtil.dpToPixel(40f), likedUser.userId, likedUser.name, likedUser.surname)
            }

            // A new listener is set on each bind, which replaces the one left on a recycled view,
            // so a tap always refers to the current row. Blocked rows still open the profile.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Copies the row's id, member id, names, company and large image into a User
                    // for `showMemberProfile`.
                    val user = User(likedUser.userId)
                    user.memberId = likedUser.memberId
                    user.firstname = likedUser.name
                    user.lastname = likedUser.surname
                    user.company = likedUser.company
                    user.imageLgPath = likedUser.largeImage

                    OptixNavUtils.Connect.showMemberProfile(context, user)
                }
            })
        }

        override fun getItemCount(): Int {
            return likedUsers.size
        }
    }

    class MembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val topPadding: View
        val avatarImageView: ImageView
        val titleTextView: TextView
        val subtitleTextView: TextView

        /**
         * Views are looked up once per holder, so binding does not call `findViewById`.
         */
        init {
            topPadding = itemView.findViewById(R.id.sectionTopPadding)
            avatarImageView = itemView.findViewById(R.id.avatarImageView)
            titleTextView = itemView.findViewById(R.id.titleTextView)
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, postId: Int, numberOfLikes: Int) {
            val intent = Intent(context, FeedLikeActivity::class.java)
            intent.putExtra("post_id", postId)
            intent.putExtra("number_of_likes", numberOfLikes)
            context.startActivity(intent)
        }
    }
}
