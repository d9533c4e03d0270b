package prilatia.net.optixapp.feed.model

/**
 * The user who wrote a post or comment.
 */
data class Author(val userId: Int, val firstName: String?, val surname: String?, val image: String?)
