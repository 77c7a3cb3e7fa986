/*
 * A single shared post-deletion callback whose invocation does nothing.
 */
package com.mirerio.searchscreen.discoveryAndCreators

object DeletePostFromFeedNoOpAction :
    () -> Unit {
    override fun invoke() {}
}
