/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): helpers of its utils package under the
 * names the SDK's own files call them by - a set of weakly held callbacks (C adds one), the
 * caller's stack trace (U_2.k), the keys of retained settings data (b0_2), clamping (w_2.c), a value
 * made on first use (E_2) and a thread that runs a loop while it is running (J_2, an H_2).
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

object w_2 {
    @JvmStatic
    fun c(value: Int, min: Int, max: Int) = value.coerceIn(min, max)
}

class E_2<T>(initValue: () -> T) {
    val value: T by lazy(initValue)
}

/** A thread whose loop runs while [a] holds. */
abstract class H_2(name: String) : Thread(name) {
    @Volatile
    var a = true
}

class J_2(name: String, private val loop: (H_2) -> Unit) : H_2(name) {
    override fun run() = loop(this)
}
