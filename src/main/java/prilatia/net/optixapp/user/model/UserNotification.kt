package prilatia.net.optixapp.user.model

/**
 * The server's record of this device, answered to a device update.
 */
data class UserNotification(val deviceId: String?, val userId: Int)
