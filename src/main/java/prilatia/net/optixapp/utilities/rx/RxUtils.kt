package prilatia.net.optixapp.utilities.rx

import io.reactivex.disposables.CompositeDisposable

object RxUtils {

    /**
     * Disposes every subscription held, and keeps the container usable for new ones.
     */
    @JvmStatic
    fun clear(disposable: CompositeDisposable) {
        disposable.clear()
    }
}
