package prilatia.net.optixapp.feed.model

/**
 * A user who liked a post.
 */
data class LikedUser(
    val userId: Int,
    val memberId: Int,
    val name: String,
    val surname: String,
    val displaySubtitle: String?,
    val largeImage: String?,
    val company: String?
)
