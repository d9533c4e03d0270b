package prilatia.net.optixapp.user

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * Users the signed-in user has blocked, as stored by PersistenceUtil.
 */
object BlockedUsers {

    @JvmStatic
    fun isBlocked(userId: Int): Boolean =
        PersistenceUtil.getBlockedUsers(PrilatiaApplication.getAppContext()).contains(userId.toString())
}
