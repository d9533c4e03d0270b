package prilatia.net.optixapp.utilities

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

/**
 * Shows the error in a dialog: an API error with its message and detail, any other error with its
 * message. The buttons become the positive, negative and neutral buttons, in that order; with none
 * the dialog gets a plain "OK".
 */
fun Activity.handleErrors(e: Throwable, vararg buttons: ApiErrorDialogButton) {
    if (isFinishing) return
    val (title, message) = when (e) {
        is ApiRequestException -> e.errorMessage to e.detail
        is GraphqlException -> (e.message ?: "Error") to e.detail.orEmpty()
        else -> "Error" to (e.message ?: "Something went wrong. Please try again.")
    }
    val builder = AlertDialog.Builder(this).setTitle(title).setMessage(message)
    buttons.getOrNull(0)?.let { b -> builder.setPositiveButton(b.title) { _, _ -> b.action.run() } }
        ?: builder.setPositiveButton(android.R.string.ok, null)
    buttons.getOrNull(1)?.let { b -> builder.setNegativeButton(b.title) { _, _ -> b.action.run() } }
    buttons.getOrNull(2)?.let { b -> builder.setNeutralButton(b.title) { _, _ -> b.action.run() } }
    builder.show()
}
