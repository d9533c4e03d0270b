package prilatia.net.optixapp.utilities

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object Dialogs {

    /**
     * Builds and shows an alert: `DialogCreator(activity).alert(title, message).withPositive(..)
     * .withCancel(..).show()`. The context must be an activity with an AppCompat theme.
     */
    class DialogCreator(context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun alert(title: String, message: String): DialogCreator {
            builder.setTitle(title).setMessage(message)
            return this
        }

        fun withPositive(text: String, listener: (DialogInterface, Int) -> Unit): DialogCreator {
            builder.setPositiveButton(text) { dialog, which -> listener(dialog, which) }
            return this
        }

        /**
         * A "Cancel" button; the dialog closes after the listener ran.
         */
        fun withCancel(listener: (DialogInterface, Int) -> Unit): DialogCreator {
            builder.setNegativeButton(android.R.string.cancel) { dialog, which -> listener(dialog, which) }
            return this
        }

        fun show(): AlertDialog = builder.show()
    }
}
