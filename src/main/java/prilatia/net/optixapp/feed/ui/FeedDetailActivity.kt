/*
 * Shows one feed post and its comments: onCreate sets up the comment list and the overflow button,
 * then builds a FeedDetailViewModel for the post id and attaches itself as its View. The view
 * model answers through the callbacks below with the post, the comments, a deletion or an error.
 * onDestroy detaches it again before the screen goes away.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.feed.adapter.FeedCommentAdapter
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.handleErrors
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Shows one post (extra "post_id") with its comments. The overflow button, shown once the post has
 * loaded, offers deleting or reporting the post.
 */
class FeedDetailActivity : GenericActivity(), FeedDetailViewModel.View {

    @Inject
    lateinit var feedRepository: FeedRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    lateinit var viewModel: FeedDetailViewModel

    /** Holds the subscriptions of the menu and comment listeners; disposed with the screen. */
    val disposable = CompositeDisposable()

    private lateinit var commentAdapter: FeedCommentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_detail)
        // Must run before the view model is built below, which reads the injected feedRepository.
        PrilatiaApplication.appComponent(this).inject(this)
        setupDefaultToolbar(getString(R.string.feed_detail_title))

        commentAdapter = FeedCommentAdapter(this)
        commentAdapter.listener = FeedCommentItemClickListener(this, commentAdapter, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = commentAdapter

        findViewById<View>(R.id.moreButton).setOnClickListener {
            val popup = PopupMenu(this, it)
            popup.menuInflater.inflate(R.menu.menu_feed_item, popup.menu)
            // viewModel.feedItem is read when the button is clicked, not at setup, so it is the
            // post loaded by then.
            popup.setOnMenuItemClickListener(MorePopupMenuClickListener(this, viewModel.feedItem))
            popup.show()
        }

        // A missing extra gives -1, which is passed on as the post id.
        viewModel = FeedDetailViewModel(intent.getIntExtra("post_id", -1), feedRepository)
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        // Detaching first cancels the view model's requests and drops its View reference, so no
        // result reaches this finishing activity; dispose() also cancels any subscription added to
        // it afterwards.
        viewModel.onViewDetached()
        disposable.dispose()
        super.onDestroy()
    }

    override fun showPost(item: MessageFeedItem) {
        findViewById<TextView>(R.id.authorTextView).text =
            AppUtil.formatUserName(item.author.firstName, item.author.surname)
        findViewById<TextView>(R.id.dateTextView).text = AppUtil.dateStringCompleteDate(this, item.created)
        findViewById<TextView>(R.id.messageTextView).text = item.message
        // Made visible here, after the view model has set feedItem, so the menu built on click has
        // a post to act on.
        findViewById<View>(R.id.moreButton).visibility = View.VISIBLE
    }

    override fun showComments(comments: List<FeedComment>) {
        commentAdapter.comments = comments
    }

    override fun onPostDeleted() {
        Toast.makeText(this, R.string.feed_post_deleted, Toast.LENGTH_SHORT).show()
        // Closes the screen, since the post it showed is gone.
        finish()
    }

    override fun showError(e: Throwable) {
        // The OK button gets an empty Runnable, so pressing it starts no further action here.
        handleErrors(e, ApiErrorDialogButton("OK", Runnable { }))
    }

    companion object {
        /**
         * Lets Java callers write FeedDetailActivity.getStartingIntent(...) directly; the extra
         * key is the one onCreate reads.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, postId: Int): Intent =
            Intent(context, FeedDetailActivity::class.java).putExtra("post_id", postId)
    }
}
