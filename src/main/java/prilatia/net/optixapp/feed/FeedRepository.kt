/*
 * Wraps the feed endpoints of a Retrofit API and turns their answers into feed models. Each public
 * method calls one Api method with the access token from AuthManager. It then either parses the
 * body with convertToJson and maps the "response" part to models, or reduces it with
 * convertToBoolean. Every method subscribes on the io scheduler and exposes its single result as a
 * Flowable. Post and comment authors share the private author parser, and getPost picks the
 * MessageFeedItem subclass from the post's "type".
 */
package prilatia.net.optixapp.feed

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.Author
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.model.LikedUser
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.string

/**
 * The venue's community feed: posts, their comments and likes. Requests run on the io pool;
 * errors reach the subscriber.
 */
@Singleton
class FeedRepository(retrofit: Retrofit, private val auth: AuthManager) {

    /**
     * Retrofit builds the Api implementation once per repository, and every request goes through
     * this instance.
     */
    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Posts to the given locations (comma-joined ids); emits true once the post exists.
     */
    fun createPost(message: String, locationIds: IntArray?, photo: String?): Flowable<Boolean> {
        // The value type is Any so the same map can carry the message text and the joined ids.
        val params = hashMapOf<String, Any>("message" to message)
        // The location ids go as one comma-joined field, so [3, 7, 12] becomes "3,7,12"; a null
        // array leaves the field out.
        locationIds?.let { params["location_ids"] = it.joinToString(",") }
        // The photo is sent only when one is given.
        photo?.let { params["photo"] = it }
        // Success depends on whether post_id is present in the response object, not on its value,
        // so an answer without it emits false rather than an error. A missing "response" object
        // throws JSONException inside map, and that reaches the subscriber as an error.
        return api.createPost(auth.accessToken(), params)
            .convertToJson()
            .map { it.getJSONObject("response").has("post_id") }
            .subscribeOn(Schedulers.io())
            .toFlowable()
    }

    /**
     * Maps each entry of the "response" array to a LikedUser, keeping array order; an empty array
     * emits an empty list.
     */
    fun getLikes(postId: Int): Flowable<List<LikedUser>> =
        api.likes(auth.accessToken(), postId)
            .convertToJson()
            .map { json ->
                val array = json.getJSONArray("response")
                (0 until array.length()).map {
                    val like = array.getJSONObject(it)
                    // user_id is required and throws if absent. member_id defaults to -1, and name
                    // and surname default to empty strings. The remaining three may be null.
                    LikedUser(
                        like.getInt("user_id"),
                        like.optInt("member_id", -1),
                        like.string("name") ?: "",
                        like.string("surname") ?: "",
                        like.string("subtitle"),
                        like.string("image_lg"),
                        like.string("company")
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * A post, as the kind its "type" names.
     */
    fun getPost(postId: Int): Flowable<MessageFeedItem> =
        api.post(auth.accessToken(), postId)
            .convertToJson()
            .map { json ->
                val post = json.getJSONObject("response")
                // The id, author and created time are required: getInt, getJSONObject and getLong
                // throw when the key is missing, which fails the whole stream. The like count
                // defaults to 0.
                val id = post.getInt("post_id")
                val author = author(post.getJSONObject("author"))
                val created = post.getLong("created")
                val message = post.string("message") ?: ""
                val likes = post.optInt("number_of_likes", 0)
                // A missing or unlisted type, such as "poll", falls to the plain MessageFeedItem;
                // "image" builds an ImageFeedItem from the "image" field. Each subtype needs its
                // extra key, and getString throws if that key is absent.
                when (post.optString("type")) {
                    "website" -> WebsiteFeedItem(id, author, created, message, likes, post.getString("url"))
                    "article" -> ArticleFeedItem(id, author, created, message, likes, post.getString("title"))
                    "event" -> EventFeedItem(id, author, created, message, likes, post.getString("title"))
                    "image" -> ImageFeedItem(id, author, created, message, likes, post.getString("image"))
                    else -> MessageFeedItem(id, author, created, message, likes)
                }
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * Each comment needs comment_id, user_id and created; a missing "user" object leaves the
     * comment's author null rather than failing.
     */
    fun getComments(postId: Int): Flowable<List<FeedComment>> =
        api.comments(auth.accessToken(), postId)
            .convertToJson()
            .map { json ->
                val array = json.getJSONArray("response")
                (0 until array.length()).map {
                    val comment = array.getJSONObject(it)
                    FeedComment(
                        comment.getInt("comment_id"),
                        comment.getInt("user_id"),
                        comment.string("message") ?: "",
                        comment.getLong("created"),
                        comment.optJSONObject("user")?.let { user -> author(user) }
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * The post id goes as a form field named post_id, and the answer is reduced to a single
     * Boolean by convertToBoolean.
     */
    fun deletePost(postId: Int): Flowable<Boolean> =
        api.deletePost(auth.accessToken(), hashMapOf("post_id" to postId))
            .convertToBoolean()
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * Follows the same pattern as deletePost, with comment_id as the form field.
     */
    fun deleteComment(commentId: Int): Flowable<Boolean> =
        api.deleteComment(auth.accessToken(), hashMapOf("comment_id" to commentId))
            .convertToBoolean()
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * user_id is required; name, surname and image may be null, which is why Author's name fields
     * are nullable.
     */
    private fun author(json: JSONObject) =
        Author(json.getInt("user_id"), json.string("name"), json.string("surname"), json.string("image"))

    /**
     * JvmSuppressWildcards stops Kotlin from emitting the Map parameters with wildcard types in
     * bytecode, which Retrofit rejects when it validates parameter types.
     */
    @JvmSuppressWildcards
    private interface Api {
        // The GET endpoints pass post_id as a query parameter and return the raw body for the
        // repository to parse.
        @GET("feed/posts/get/")
        fun post(@Header("access_token") token: String, @Query("post_id") postId: Int): Single<ResponseBody>

        @GET("feed/comments/")
        fun comments(@Header("access_token") token: String, @Query("post_id") postId: Int): Single<ResponseBody>

        @GET("feed/likes/")
        fun likes(@Header("access_token") token: String, @Query("post_id") postId: Int): Single<ResponseBody>

        // FormUrlEncoded with FieldMap sends each map entry as a form field, turning each value
        // into a string.
        @FormUrlEncoded
        @POST("feed/posts/create/")
        fun createPost(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("feed/posts/delete/")
        fun deletePost(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Int>
        ): Single<ResponseBody>

        @FormUrlEncoded
        @POST("feed/comments/delete/")
        fun deleteComment(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Int>
        ): Single<ResponseBody>
    }
}
