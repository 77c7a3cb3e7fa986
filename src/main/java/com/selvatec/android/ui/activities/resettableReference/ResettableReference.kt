/*
 * Property delegate that holds a non-null value, throws on read while unset, and can be cleared
 * back to unset. Given a holder, it registers itself so the holder's reset clears it with the
 * others.
 */
package com.selvatec.android.ui.activities.resettableReference

import exceptions.UninitializedReferenceException
import kotlin.reflect.KProperty

/**
 * Simple class for using resettable references.
 *
 * @param R This is a type parameter of this delegate class (receiver of the property that uses the delegate class)
 * @param T This is a type parameter of this delegate class (type of the property of use the delegate class)
 * @param references holder the reference registers with, may be null
 */
class ResettableReference<T:Any> (references:ResettableReferencesHolder?) {

    // This is to hold the actual value.
    private var value: T? = null

    // Registers this reference with the holder so it is reset together with the others
    init {
        // With a null holder nothing registers, so only a direct reset call clears this delegate.
        references?.register(this)
    }

    /**
     * For getting the actual resettable reference; throws when no value is set
     */
    @Suppress("UNUSED_PARAMETER")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // A read before any assignment, or after a reset, throws with the property name.
        return value ?: throw UninitializedReferenceException(property.name)
    }

    // When we set the resettable reference, we will update the "value" variable
    @Suppress("UNUSED_PARAMETER")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T?) {
        // Assigning null is accepted and leaves the delegate unset, the same as reset.
        value = newValue
    }

    // Reset this resettable reference
    fun reset() {
        value = null
    }
}
