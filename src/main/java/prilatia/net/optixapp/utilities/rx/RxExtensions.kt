package prilatia.net.optixapp.utilities.rx

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import okio.ByteString.Companion.toByteString
import org.json.JSONException
import org.json.JSONObject
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import retrofit2.HttpException
import timber.log.Timber

// Threading: work on the io pool, results on the main thread.

fun <T> Flowable<T>.withDefaultThreading(): Flowable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.withDefaultThreading(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.withDefaultThreading(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.withDefaultThreading(): Maybe<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMain(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.observeOnMain(): Maybe<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.logErrors(): Flowable<T> = doOnError { Timber.e(it) }

fun <T> Observable<T>.logErrors(): Observable<T> = doOnError { Timber.e(it) }

fun <T> Single<T>.logErrors(): Single<T> = doOnError { Timber.e(it) }

fun <T> Maybe<T>.logErrors(): Maybe<T> = doOnError { Timber.e(it) }

fun <T> Single<T>.onNewThread(): Single<T> = subscribeOn(Schedulers.newThread())

/**
 * Each present value passes through; an empty one is replaced by what fallback emits.
 */
fun <T : Any> Flowable<Optional<T>>.getOrSwitchTo(fallback: Flowable<T>): Flowable<T> =
    concatMap { if (it.isPresent()) Flowable.just(it.getOrThrow()) else fallback }

// Answers of the API. REST: {"response": ...}, errors as HTTP 4xx {"code", "message", "detail"}.
// GraphQL: {"data": ...}, errors as {"errors": [{"message", "extensions": {"detail"}}]}.

/**
 * The whole answer as JSON.
 */
fun Single<ResponseBody>.convertToJson(): Single<JSONObject> = readJson()

/**
 * The boolean under "response".
 */
fun Single<ResponseBody>.convertToBoolean(): Single<Boolean> =
    readJson().map { it.getBoolean("response") }

/**
 * The whole GraphQL answer; one with a non-empty "errors" array fails with its first error.
 */
fun Single<ResponseBody>.convertGraphqlToJson(): Single<JSONObject> =
    readJson().map { json ->
        graphqlError(json)?.let { throw it }
        json
    }

/**
 * The string under key; null when the key is absent or JSON null.
 */
fun JSONObject.string(key: String): String? = if (isNull(key)) null else optString(key)

/**
 * The GraphQL answer, read by the operation's own parser.
 */
fun <T> Single<ResponseBody>.parseGraphql(operation: Operation<*, T, *>): Single<Response<T>> =
    convertGraphqlToJson().map { operation.parse(it.toString().toByteArray().toByteString()) }

private fun Single<ResponseBody>.readJson(): Single<JSONObject> =
    onErrorResumeNext { t: Throwable -> Single.error<ResponseBody>(apiError(t)) }
        .map { body -> body.use { JSONObject(it.string()) } }

/**
 * An HTTP error becomes the error its body describes; anything else stays as it is.
 */
private fun apiError(t: Throwable): Throwable {
    if (t !is HttpException) return t
    val body = t.response()?.errorBody()?.use { it.string() }.orEmpty()
    val json = try {
        JSONObject(body)
    } catch (e: JSONException) {
        return ApiRequestException(t.code(), t.message(), body)
    }
    return graphqlError(json) ?: ApiRequestException(
        json.optInt("code", t.code()),
        json.optString("message", t.message()),
        json.optString("detail", "")
    )
}

private fun graphqlError(json: JSONObject): GraphqlException? {
    val first = json.optJSONArray("errors")?.optJSONObject(0) ?: return null
    val extensions = first.optJSONObject("extensions")
    val detail = if (extensions != null && extensions.has("detail")) extensions.getString("detail") else null
    return GraphqlException(if (first.has("message")) first.getString("message") else null, detail)
}
