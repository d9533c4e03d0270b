package prilatia.net.optixapp.utilities.analytics

import android.content.Context
import timber.log.Timber

/**
 * Product analytics. The analytics SDK is not part of this build, so each event is logged through
 * Timber under the tag "Amplitude" as "<event> <properties>".
 */
object AmplitudeAnalytics {

    private const val TAG = "Amplitude"

    @JvmStatic
    fun initialize(context: Context) {
        Timber.tag(TAG).d("Analytics ready for %s", context.packageName)
    }

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context, name: String, properties: Map<String, String> = emptyMap()) {
        Timber.tag(TAG).i("%s %s", name, properties)
    }

    @JvmStatic
    fun trackError(context: Context, name: String, code: Int, errorMessage: String, detail: String) {
        trackError(context, name, emptyMap(), code, errorMessage, detail)
    }

    /**
     * The event's properties plus "code", "errorMessage" and "detail".
     */
    @JvmStatic
    fun trackError(
        context: Context,
        name: String,
        properties: Map<String, String>,
        code: Int,
        errorMessage: String,
        detail: String
    ) {
        trackEvent(
            context, name,
            properties + mapOf("code" to code.toString(), "errorMessage" to errorMessage, "detail" to detail)
        )
    }
}
