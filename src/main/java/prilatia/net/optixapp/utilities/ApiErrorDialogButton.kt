package prilatia.net.optixapp.utilities

/**
 * A button of the error dialog shown by handleErrors: its label and what a tap does.
 */
class ApiErrorDialogButton(val title: String, val action: Runnable)
