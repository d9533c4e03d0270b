/*
 * Turns a URI from an email link into an app screen, run as queued background work. sync stores
 * the URI in the "data" extra and enqueues it under JOB_ID. onHandleWork injects the venue
 * repository; when isNetwork() is true it reloads full venue info before navigating, and sends the
 * user home if that load fails. navigateToDeepLink logs the link to analytics, picks an activity
 * by testing the path against the companion's fragments in a fixed order, and starts it as a fresh
 * task.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.JobIntentService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import javax.inject.Inject
import prilatia.net.optixapp.FeaturesVersion
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.MainActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity
import prilatia.net.optixapp.activities.more.SettingsActivity
import prilatia.net.optixapp.activities.plans.PlanActivity
import prilatia.net.optixapp.activities.plans.PlanListV2Activity
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity
import prilatia.net.optixapp.connect.chat.ConversationsActivity
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import timber.log.Timber

class EmailDeepLinkService : JobIntentService() {

    @Inject lateinit var venueRepository: VenueRepository

    val compositeDisposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Injection has to run first, since the lateinit venueRepository read below would throw if
        // it were still unset.
        PrilatiaApplication
            .appComponent(this)
            .inject(this)

        // An intent without a Uri under "data" does no work at all.
        intent.getParcelableExtra<Uri>("data")?.let { data ->
            if (venueRepository.isNetwork()) {
                // Venue info is loaded first so the target screen has it available
                compositeDisposable.add(venueRepository.getFullVenueInfo(true)
                    .withDefaultThreading()
                    .subscribe(Consumer {
                        navigateToDeepLink(data)
                    }, Consumer {
                        OptixNavUtils.navigateBackToHomeAndClearTop(applicationContext)
                    }))
            } else {
                navigateToDeepLink(data)
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Functions
    // ---------------------------------------------------------------------------------------------

    fun navigateToDeepLink(data: Uri) {
        // orEmpty turns a null host or path into an empty string, so the contains tests below
        // simply fail and the default MainActivity intent is kept.
        var host = data.host.orEmpty()
        var path = data.path.orEmpty()

        var properties = HashMap<String, String>()
        properties["host"] = host
        properties["path"] = path
        AmplitudeAnalytics.trackEvent(this,
            "Email Deep Link Service - NavigateTo Deep Link", properties)

        // Default target when no branch matches, e.g. a path of "/home" opens MainActivity.
        var startScreenIntent = Intent(applicationContext, MainActivity::class.java)

        // A different host is only logged; routing still goes by the path alone.
        if ("app.workspace.example" != host) {
            Timber.w("Associated deep link %s is not pointing to the correct host.", host)
        }

        when {
            path.contains(PENDING_INVOICE_PATH) -> {
                startScreenIntent = resolvePendingInvoiceDeepLink(applicationContext, data)
            }

            path.contains(INVOICE_PATH) -> {
                startScreenIntent = resolveInvoiceDeepLink(applicationContext, data)
            }

            path.contains(BOOKINGS_PATH) -> {
                startScreenIntent = MyBookingsActivity.getStartingIntent(applicationContext)
            }

            path.contains(TEAMS_PATH) -> {
                startScreenIntent = TeamOverviewActivity.getStartingIntent(applicationContext)
            }

            path.contains(CHAT) -> {
                startScreenIntent = Intent(applicationContext, ConversationsActivity::class.java)
            }

            path.contains(GENERAL_SETTINGS) -> {
                startScreenIntent = SettingsActivity.getStartingIntent(applicationContext)
            }

            path.contains(PAYMENTS_SETTINGS) -> {
                startScreenIntent =
                    MainPaymentMethodsActivity.getStartingIntent(applicationContext)
            }

            path.contains(PLANS) -> {
                // Any plan version other than exactly "1" opens the V2 plan list.
                startScreenIntent = if (FeaturesVersion.with(
                                applicationContext)
                                .getFeatureVersion(
                                        "features_version.plan_version") != "1") {
                    PlanListV2Activity.getStartingIntent(applicationContext)
                } else {
                    PlanActivity.getStartingIntent(applicationContext)
                }
            }
        }

        // NEW_TASK is needed to start an activity from a Service context, and CLEAR_TASK removes
        // the app's existing screens so the target stands alone.
        startScreenIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(
                Intent.FLAG_ACTIVITY_CLEAR_TASK)

        startActivity(startScreenIntent)
    }

    private fun resolveInvoiceDeepLink(context: Context, data: Uri): Intent {
        val invoiceId = parseInvoiceId(data, defaultValue = -1)
        // Falls back to the main screen when no id was parsed, even where the path names a type.
        if (invoiceId == -1) {
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return Intent(applicationContext, MainActivity::class.java)
        }
        return InvoiceDetailActivity.getStartingIntent(context, invoiceId, 0, 0)
    }

    private fun resolvePendingInvoiceDeepLink(context: Context, data: Uri): Intent {
        // An empty token means nothing usable was found, so the main screen is opened instead.
        val accessToken = parseAccessToken(data)
        if (accessToken.isEmpty()) {
            Timber.w("Cannot display invoice detail from %s deep link.", data.toString())
            return Intent(applicationContext, MainActivity::class.java)
        }
        return InvoiceDetailActivity.getStartingIntent(
            context = context,
            pendingInvoiceAccessToken = accessToken
        )
    }

    /**
     * For "/invoice/42/view/7" the id is 7. With no numeric segment, id stays empty and toInt
     * throws, so the catch returns defaultValue.
     */
    private fun parseInvoiceId(data: Uri, defaultValue: Int): Int {
        return try {
            // The last numeric path segment is taken as the invoice id
            var id = ""
            for (i in data.pathSegments) {
                if (AppUtil.isNumberParsableInt(i)) {
                    id = i
                }
            }
            id.toInt()
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * A null Uri also gives an empty string, which the caller treats as no token.
     */
    private fun parseAccessToken(data: Uri?): String {
        // For "/pending-invoice/abc" the token is "abc". A link without a token gives an empty
        // string.
        return try { data?.lastPathSegment?.takeIf { it != PENDING_INVOICE_PATH } ?: "" } catch (e: Exception) { "" }
    }

    companion object {

        /**
         * JobIntentService expects the same job id every time work is enqueued for this class.
         */
        internal val JOB_ID = 1101

        /**
         * These fragments are matched as substrings of the whole path, not as whole segments, so
         * "/invoices/5" also matches INVOICE_PATH.
         */
        private val PENDING_INVOICE_PATH = "pending-invoice"
        private val INVOICE_PATH = "invoice"
        private val BOOKINGS_PATH = "bookings"
        private val MEETINGS_PATH = "meetingConfirmation"
        private val TEAMS_PATH = "organizations"
        private val CHAT = "messages"
        private val PLANS = "reviewPlan"
        private val GENERAL_SETTINGS = "settings"
        private val PAYMENTS_SETTINGS = "payments"

        @JvmStatic
        fun sync(context: Context, data: Uri?) {
            // A null link sends the user to the home screen straight away.
            if (data == null) {
                OptixNavUtils.navigateBackToHomeAndClearTop(context)
            }
            val intent = Intent(context, EmailDeepLinkService::class.java)
            // The "data" key has to match the one read in onHandleWork.
            intent.putExtra("data", data)
            enqueueWork(context, EmailDeepLinkService::class.java, JOB_ID, intent)
        }
    }
}
