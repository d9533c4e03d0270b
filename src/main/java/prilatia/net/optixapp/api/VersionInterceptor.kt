/*
 * Adds an X-App-Version header, "Android " plus the app's version name, to every outgoing OkHttp
 * request. The value is built once per interceptor instance.
 */
package prilatia.net.optixapp.api

import java.util.regex.Pattern

import okhttp3.Interceptor
import okhttp3.Response

import prilatia.net.optixapp.BuildConfig

class VersionInterceptor : Interceptor {

    private val version = "Android ${getVersionName()}"
    companion object {
        // version name without the trailing build number in parentheses
        fun getVersionName(): String = Pattern.compile("^[^(]*")
                .matcher(BuildConfig.VERSION_NAME)
                .run {
                    // Keeps the text before the first "(", e.g. "2.4.1 (310)" gives "2.4.1"; the
                    // trim drops the trailing space.
                    if (find()) {
                        group().trim { it <= ' ' }
                    } else ""
                }
    }
    override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(chain.request().newBuilder().addHeader("X-App-Version", version).build())
}
