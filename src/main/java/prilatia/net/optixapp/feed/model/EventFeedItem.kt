package prilatia.net.optixapp.feed.model

/**
 * A post announcing an event.
 */
class EventFeedItem(
    postId: Int,
    author: Author,
    created: Long,
    message: String,
    numberOfLikes: Int,
    val title: String
) : MessageFeedItem(postId, author, created, message, numberOfLikes)
