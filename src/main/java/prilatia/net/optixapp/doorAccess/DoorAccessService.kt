package prilatia.net.optixapp.doorAccess

import timber.log.Timber

/**
 * Stand-in: the real service drives door-access hardware that this build does not have.
 * fetchCredentials() only logs that no credentials are fetched.
 */
class DoorAccessService {

    companion object {
        fun fetchCredentials() {
            Timber.tag("DoorAccess").i("Door access is not available in this build; no credentials fetched")
        }
    }
}
