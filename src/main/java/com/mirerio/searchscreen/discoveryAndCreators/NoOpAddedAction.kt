/*
 * Zero-argument callback with an empty body, usable wherever an action is required.
 */
package com.mirerio.searchscreen.discoveryAndCreators

object NoOpAddedAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
