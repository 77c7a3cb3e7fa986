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
    private val holder = ResettableReferencesHolder()

    override fun getRef(): ResettableReferencesHolder = holder

    /**
     * Resets all references registered with [ref].
     */
    override fun resetReferences() {
        holder.reset()
    }
}
