/*
 * Owns one holder per manager instance and forwards resetReferences to it, clearing every delegate
 * registered with that holder.
 */
package com.selvatec.android.ui.activities.resettableReference

/**
 * Default implementation of [IResettableReferencesManager] that clears all references
 * using the resetReferences function.
 */
class ResettableReferencesManagerImpl : IResettableReferencesManager {
    override val ref: ResettableReferencesHolder = ResettableReferencesHolder()

    /**
     * Resets all references registered with [ref].
     */
    override fun resetReferences() {
        ref.reset()
    }
}
