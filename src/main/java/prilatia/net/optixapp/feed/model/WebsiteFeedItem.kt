package prilatia.net.optixapp.feed.model

/**
 * A post sharing a web page.
 */
class WebsiteFeedItem(
    postId: Int,
    author: Author,
    created: Long,
    message: String,
    numberOfLikes: Int,
    val url: String
) : MessageFeedItem(postId, author, created, message, numberOfLikes)
