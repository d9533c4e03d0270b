package prilatia.net.optixapp.feed.model

/**
 * A community feed post; the plain kind is a text message. created is in epoch seconds.
 */
open class MessageFeedItem(
    val postId: Int,
    val author: Author,
    val created: Long,
    val message: String,
    val numberOfLikes: Int
)
