package prilatia.net.optixapp.feed.model

/**
 * A comment on a post; created is in epoch seconds.
 */
data class FeedComment(
    val commentId: Int,
    val userId: Int,
    val message: String,
    val created: Long,
    val user: Author?
)
