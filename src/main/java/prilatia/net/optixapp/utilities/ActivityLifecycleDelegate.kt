package prilatia.net.optixapp.utilities

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started (visible) activities by simple class name, for isActivityRunning.
 */
class ActivityLifecycleDelegate : Application.ActivityLifecycleCallbacks {

    private val started = HashMap<String, Int>()

    /**
     * True while at least one activity named so (e.g. "HomeActivity") is between onStart and
     * onStop.
     */
    fun isActivityRunning(name: String): Boolean = (started[name] ?: 0) > 0

    override fun onActivityStarted(activity: Activity) {
        val name = activity.javaClass.simpleName
        started[name] = (started[name] ?: 0) + 1
    }

    override fun onActivityStopped(activity: Activity) {
        val name = activity.javaClass.simpleName
        val count = (started[name] ?: 0) - 1
        if (count > 0) started[name] = count else started.remove(name)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
