package prilatia.net.optixapp.utilities

/**
 * Base contracts of the screens: a view model (or presenter) is attached to its view while the
 * view is shown and detached when it goes away.
 */
interface Lifecycle {

    interface View

    interface ViewModel {
        fun onViewAttached(callback: View)

        fun onViewDetached()
    }
}
