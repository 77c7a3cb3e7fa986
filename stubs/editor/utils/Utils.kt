/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): helpers of its utils package under the
 * names the SDK's own files call them by - a set of weakly held callbacks (C adds one), the
 * caller's stack trace (U_2.k) and the keys of retained settings data (b0_2).
 */
package ly.img.android.pesdk.utils

import java.util.Collections
import java.util.WeakHashMap

open class WeakCallSet<T> : Iterable<T> {
    private val items = Collections.newSetFromMap(WeakHashMap<T, Boolean>())

    @Synchronized
    fun C(item: T) = items.add(item)

    @Synchronized
    fun remove(item: T) = items.remove(item)

    @Synchronized
    override fun iterator(): Iterator<T> = items.toList().iterator()
}

object U_2 {
    @JvmStatic
    fun k(): String = Throwable().stackTrace.drop(1).joinToString("\n") { "    at $it" }
}

/** The stand-in keeps no retained settings data, so there are no keys to record or release. */
object b0_2 {
    @JvmStatic
    fun p(keys: HashSet<String>?) = Unit

    @JvmStatic
    fun q(keys: Set<String>) = Unit
}
