/*
 * Asks UserRepository for the user's notification data as queued background work. sync enqueues an
 * empty intent under JOB_ID. onHandleWork injects the repository and then subscribes to
 * userNotification(), leaving both the emitted value and any error unhandled.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class UpdateDeviceInfoService : JobIntentService() {

    @Inject internal lateinit var userRepository: UserRepository

    internal var disposable: CompositeDisposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        PrilatiaApplication
            .appComponent(this)
            .inject(this)

        // This call needs the injection above to have run first, because userRepository is
        // lateinit.
        updateDeviceInfo()
    }

    private fun updateDeviceInfo() {
        // The subscription is held in disposable, and threading comes from withDefaultThreading.
        disposable.add(
        userRepository
                .userNotification()
                .withDefaultThreading()
                .subscribe(Consumer<UserNotification> { userNotification ->

                }, Consumer<Throwable> { t ->
                    // do nothing
                }))
    }

    companion object {

        /**
         * This is a fixed id for this class's queued work, separate from the 1101 used by
         * EmailDeepLinkService.
         */
        internal val JOB_ID = 4312

        @JvmStatic
        fun sync(context: Context) {
            enqueueWork(context,
                UpdateDeviceInfoService::class.java,
                JOB_ID,
                Intent(context, UpdateDeviceInfoService::class.java))
        }
    }
}
