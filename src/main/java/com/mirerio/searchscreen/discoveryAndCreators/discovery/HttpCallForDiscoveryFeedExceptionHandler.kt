/*
 * A coroutine context element that handles an uncaught exception only by printing its stack trace.
 * It is registered under the given key.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement

class HttpCallForDiscoveryFeedExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
