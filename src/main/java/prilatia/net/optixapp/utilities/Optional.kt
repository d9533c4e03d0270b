package prilatia.net.optixapp.utilities

/**
 * A value that may be absent, usable as an Rx item (Rx streams cannot carry null).
 */
class Optional<T>(private val value: T?) {

    fun get(): T? = value

    /**
     * Throws NoSuchElementException when the value is absent.
     */
    fun getOrThrow(): T = value ?: throw NoSuchElementException("No value present")

    fun isPresent(): Boolean = value != null

    companion object {
        @JvmStatic
        fun <T> of(value: T?): Optional<T> = Optional(value)

        @JvmStatic
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
