/*
 * Keeps a list of delegates and clears them all in one pass. Delegates are only ever added, never
 * removed, so each reset reaches every delegate registered so far.
 */
package com.selvatec.android.ui.activities.resettableReference

/**
 * This class allows us to keep track of all resettable references.
 */
class ResettableReferencesHolder {
    // List of delegates -> every time when we create a resettable reference it will go to this list.
    private var delegates: MutableList<ResettableReference<*>?>? = mutableListOf()

    /**
     * Registers a resettable reference so it is reset together with the others
     */
    fun register(delegate: ResettableReference<*>?) {
        // A null delegate is ignored, while a duplicate is appended again and simply reset twice.
        if (delegate != null && delegates != null) {
            delegates!!.add(delegate)
        }
    }

    /**
     * Making sure to reset all resettable references with the help of the delegate.
     */
    fun reset() {
        if (delegates != null) {
            // We are going to loop through all resettable references once and reset all of them
            for (delegate in delegates!!) {
                delegate?.reset()
            }
        }
    }
}
