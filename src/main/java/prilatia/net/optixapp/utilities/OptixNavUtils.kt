package prilatia.net.optixapp.utilities

import android.content.Context
import android.content.Intent
import prilatia.net.optixapp.activities.HomeActivity
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity
import prilatia.net.optixapp.connect.UserProfileViewActivity
import prilatia.net.optixapp.connect.chat.ChatActivity
import prilatia.net.optixapp.dataModels.User

/**
 * Opens the app's screens from anywhere.
 */
object OptixNavUtils {

    object Connect {

        /**
         * Chat with the user, the message box already holding prefilledMessage. The flag is part
         * of the call sites' signature and does not change where the chat opens.
         */
        @JvmStatic
        fun openChat(
            context: Context,
            userId: Int,
            name: String,
            image: String?,
            flag: Boolean,
            prefilledMessage: String
        ) {
            context.startActivity(
                ChatActivity.getStartingIntent(context, userId, name, image, prefilledMessage)
            )
        }

        @JvmStatic
        fun showMemberProfile(context: Context, user: User) {
            context.startActivity(
                Intent(context, UserProfileViewActivity::class.java).putExtra("User", user)
            )
        }
    }

    object Payments {

        @JvmStatic
        fun showInvoices(context: Context) {
            context.startActivity(InvoiceListActivity.getStartingIntent(context))
        }
    }

    /**
     * Home on top of a task of its own; screens above an existing Home are closed.
     */
    @JvmStatic
    fun navigateBackToHomeAndClearTop(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
