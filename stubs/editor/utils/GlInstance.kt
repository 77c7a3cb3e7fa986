/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): one instance of a GL resource (e.g. its GL
 * thread), made on first use and made again once it is no longer valid.
 */
package ly.img.android.pesdk.utils

class GlInstance<T : Any>(private val isValid: (T) -> Boolean, private val create: () -> T) {
    private var instance: T? = null

    val value: T
        @Synchronized get() = instance?.takeIf(isValid) ?: create().also { instance = it }

    /** Hands the instance, if one was made, to [release] and forgets it. */
    @Synchronized
    fun releaseWith(release: (T) -> Unit) {
        instance?.let(release)
        instance = null
    }
}
