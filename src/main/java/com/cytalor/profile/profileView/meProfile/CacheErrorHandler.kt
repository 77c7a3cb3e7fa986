/*
 * A coroutine exception handler that only prints the stack trace of an uncaught exception and
 * leaves the view state unchanged. The caller chooses its context key.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CacheErrorHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
