/*
 * Records a state's value when the holder is created. isStale then checks this holder and then
 * each parent in turn, and reports true as soon as any state no longer holds the identical
 * recorded object.
 */
package text.style

import android.graphics.Typeface
import w0.State

/**
 * Keeps the value a [State] held when this holder was created, to tell whether
 * that state, or the state of the [parent] holder, has changed since.
 */
internal class TypefaceHolder(
    private val state: State,
    private val parent: TypefaceHolder?
) {
    val typeface: Typeface get() = cachedValue as Typeface
    private val cachedValue = state.value

    fun isStale(): Boolean {
        if (state.value === cachedValue) {
            return parent?.isStale() ?: false
        }
        return true
    }
}
