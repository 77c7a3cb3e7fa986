/*
 * A single shared view-created callback whose invoke body is empty.
 */
package com.mirerio.searchscreen.discoveryAndCreators

object OnViewCreatedNoOpAction :
    () -> Unit {
    override fun invoke() {}
}
