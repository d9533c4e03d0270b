/*
 * Fetches and sends user data over REST and GraphQL through one Retrofit interface. Each request
 * carries the access token that AuthManager gives when the method is called, not when the stream
 * is subscribed. REST answers are read as JSON and unwrapped from their "response" object, and the
 * GraphQL profile goes through the query's own parser. Fetched members are kept in a map by id.
 * Network results arrive on an io thread and a cached member on the subscribing thread, so callers
 * who need the main thread must switch to it themselves.
 */
package prilatia.net.optixapp.user

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Singleton

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.model.Member
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.parseGraphql
import prilatia.net.optixapp.utilities.rx.string

/**
 * The signed-in user, other members and this device, as the server knows them. Requests run on
 * the io pool; errors reach the subscriber.
 */
@Singleton
class UserRepository(
    private val app: PrilatiaApplication,
    retrofit: Retrofit,
    private val auth: AuthManager
) {

    /**
     * Retrofit generates the implementation of the private Api interface below; its relative paths
     * resolve against the Retrofit instance's base URL.
     */
    private val api: Api = retrofit.create(Api::class.java)

    /** Members already fetched, by member id. */
    private val members = ConcurrentHashMap<Int, Member>()

    /**
     * Sends this device's information for the signed-in user (POST devices/update/).
     */
    fun userNotification(): Flowable<UserNotification> {
        // Built when userNotification is called, not when the returned Flowable is subscribed.
        val device = DeviceInformation(app)
        // The map takes only non-null values, so a missing device id is sent as an empty string;
        // the other values go in as they are.
        val params = hashMapOf<String, Any>(
            "device_id" to (device.deviceId ?: ""),
            "device_type_id" to device.deviceTypeId,
            "push_token" to device.pushToken,
            "app_version" to device.appVersion,
            "app_build" to device.appBuild,
            "model" to device.model,
            "os_version" to device.osVersion,
            "package_name" to device.packageName
        )
        // The token is read now. A Flowable that is kept and subscribed later still sends this
        // token, even if the user has signed in again since.
        return api.updateDevice(auth.accessToken(), params)
            .convertToJson()
            .map { json ->
                val response = json.getJSONObject("response")
                // A device_id that is absent or JSON null gives a null deviceId, and a missing
                // user_id gives -1. If the response object itself is missing, getJSONObject throws
                // and the stream fails.
                UserNotification(response.string("device_id"), response.optInt("user_id", -1))
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()
    }

    /**
     * The signed-in user (GET users/me/).
     */
    fun getUser(): Flowable<Optional<User>> =
        api.me(auth.accessToken())
            .convertToJson()
            .map { json ->
                val response = json.getJSONObject("response")
                // user_id is required: getInt throws when it is absent or not numeric, and the
                // error reaches the subscriber instead of a User. The text fields are optional,
                // and string() leaves them null.
                val user = User(response.getInt("user_id"))
                // -1 marks a user without a member_id.
                user.memberId = response.optInt("member_id", -1)
                user.firstname = response.string("name")
                user.lastname = response.string("surname")
                user.email = response.string("email")
                user.company = response.string("company")
                user.imageLgPath = response.string("image_lg")
                // Optional.of always gets a non-null user here, so every item this stream emits is
                // present.
                Optional.of(user)
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()

    /**
     * Posts the query as JSON to graphql, passing the user id as a string, as the ID scalar
     * expects. An answer with errors fails in parseGraphql with a GraphqlException. An answer
     * without a userProfile fails with NoSuchElementException, so a success always carries a
     * profile. Unlike the other methods, this one stays a Single.
     */
    fun getUserProfile(userId: Int): Single<GetUserProfileQuery.UserProfile> {
        val query = GetUserProfileQuery(userId.toString())
        return api.graphql(auth.accessToken(), RequestBody.create(JSON, query.composeRequestBody()))
            .parseGraphql(query)
            .map {
                it.data?.userProfile()
                    ?: throw NoSuchElementException("No profile for user $userId")
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A member and its organizations (GET members/get/). A member fetched before is answered from
     * memory unless skipCache is set.
     */
    fun getMember(memberId: Int, skipCache: Boolean = false): Flowable<Member> {
        // With skipCache only the lookup is skipped; the fresh answer still replaces the cached
        // entry.
        if (!skipCache) {
            members[memberId]?.let { return Flowable.just(it) }
        }
        // The cache is checked when getMember is called. Two calls made before either answer
        // arrives both go to the server, and the later answer overwrites the earlier entry.
        return api.member(auth.accessToken(), memberId)
            .convertToJson()
            .map { json ->
                val response = json.getJSONObject("response")
                val organizations = ArrayList<Organization>()
                val array = response.optJSONArray("organizations")
                // A missing organizations array makes the loop run zero times and gives an empty
                // list, so the !! below is reached only when there is an array.
                for (i in 0 until (array?.length() ?: 0)) {
                    val organization = array!!.getJSONObject(i)
                    organizations.add(
                        Organization(organization.getInt("organization_id"), organization.optString("name"))
                    )
                }
                // The entry is stored under the requested memberId, not the member_id in the
                // answer. If the two differ, later lookups of memberId return this member.
                Member(response.getInt("member_id"), organizations).also { members[memberId] = it }
            }
            .subscribeOn(Schedulers.io())
            .toFlowable()
    }

    /**
     * Keeps wildcards out of the generated Java signatures, such as the Map<String, Any>
     * parameter, because Retrofit's parameter checks reject wildcard types.
     */
    @JvmSuppressWildcards
    private interface Api {
        /**
         * Each map entry is sent as one form field, its value converted to text.
         */
        @FormUrlEncoded
        @POST("devices/update/")
        fun updateDevice(
            @Header("access_token") token: String,
            @FieldMap fieldMap: Map<String, Any>
        ): Single<ResponseBody>

        @GET("users/me/")
        fun me(@Header("access_token") token: String): Single<ResponseBody>

        @GET("members/get/")
        fun member(
            @Header("access_token") token: String,
            @Query("member_id") memberId: Int
        ): Single<ResponseBody>

        /**
         * The body is sent exactly as built by getUserProfile; no converter touches it.
         */
        @POST("graphql")
        fun graphql(@Header("access_token") token: String, @Body body: RequestBody): Single<ResponseBody>
    }

    private companion object {
        /**
         * Content type of the GraphQL body. With no charset given, OkHttp encodes the string as
         * UTF-8.
         */
        val JSON: MediaType? = MediaType.parse("application/json")
    }
}
