package prilatia.net.optixapp.feed.model

/**
 * A post with a picture.
 */
class ImageFeedItem(
    postId: Int,
    author: Author,
    created: Long,
    message: String,
    numberOfLikes: Int,
    val imageUrl: String
) : MessageFeedItem(postId, author, created, message, numberOfLikes)
