/*
 * Empty delete callback for places that expect a post-deletion action but need nothing to happen.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

internal object DeletePostFromFeedNoOp : () -> Unit {
    override fun invoke() {}
}
