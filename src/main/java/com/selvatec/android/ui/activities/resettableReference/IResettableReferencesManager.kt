/*
 * Contract for owning a reference holder and clearing every registered reference.
 */
package com.selvatec.android.ui.activities.resettableReference

interface IResettableReferencesManager {
    val ref: ResettableReferencesHolder
    fun resetReferences()
}
