/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a scope of pooled objects (rects) that go
 * back to their pool together when the scope is released.
 */
package recycler

import ly.img.android.pesdk.backend.model.chunk.MultiRect

class RecyclerScope private constructor() {
    private val releases = ArrayList<Any>()
    private val tracked = ArrayList<Any>()

    fun releaseList(): MutableList<Any> = releases

    fun track(item: Any) {
        tracked += item
    }

    /** Recycles the objects of the release list and gives the scope back to its pool. */
    fun release() {
        releases.forEach { (it as? MultiRect)?.recycle() }
        releases.clear()
        tracked.clear()
        pool.recycle(this)
    }

    class Pool {
        private val free = ArrayDeque<RecyclerScope>()

        fun obtain() = synchronized(free) { free.removeLastOrNull() } ?: RecyclerScope()

        fun recycle(scope: RecyclerScope) = synchronized(free) { free.addLast(scope) }
    }

    companion object {
        @JvmField val pool = Pool()
    }
}
