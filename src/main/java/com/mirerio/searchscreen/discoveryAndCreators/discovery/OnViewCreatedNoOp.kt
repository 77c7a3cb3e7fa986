/*
 * Empty callback for places that take a view-created hook but need no extra work.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal object OnViewCreatedNoOp : () -> Unit {
    override fun invoke() {}
}
