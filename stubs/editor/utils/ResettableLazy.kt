/* Stand-in for the editor SDK (see config/ConfigType.kt): a value made on first use that can be dropped (and made again). */
package ly.img.android.pesdk.utils

class ResettableLazy<T : Any>(private val init: () -> T) {
    private var instance: T? = null

    val value: T
        @Synchronized get() = instance ?: init().also { instance = it }

    /** Hands the value, if made, to [release] and drops it. */
    @Synchronized
    fun detach(release: (T) -> Unit) {
        instance?.let(release)
        instance = null
    }
}
