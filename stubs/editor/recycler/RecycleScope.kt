/*
 * Stand-in for the editor SDK (see config/ConfigType.kt): a scope whose dependents (pooled rects)
 * are recycled together with it.
 */
package recycler

import ly.img.android.pesdk.backend.model.chunk.MultiRect

class RecycleScope private constructor() {
    val dependents = ArrayList<Any>()
    private val tracked = ArrayList<Any>()
    var wrapped: Any? = null
        private set

    fun track(item: Any) {
        tracked += item
    }

    fun wrap(item: Any) {
        wrapped = item
    }

    fun recycle() {
        dependents.forEach {
            when (it) {
                is MultiRect -> it.recycle()
                is RecycleScope -> it.recycle()
            }
        }
        dependents.clear()
        tracked.clear()
        wrapped = null
    }

    companion object {
        @JvmStatic
        fun obtain() = RecycleScope()
    }
}
