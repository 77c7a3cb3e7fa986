/*
 * Prints the stack trace of any uncaught exception that a coroutine using this handler reports.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The key given here must be CoroutineExceptionHandler.Key, or the context lookup for a handler
 * will not find this element.
 */
class DynamicFeedExceptionHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
