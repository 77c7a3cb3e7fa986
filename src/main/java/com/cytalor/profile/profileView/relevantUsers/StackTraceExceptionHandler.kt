/*
 * Coroutine exception handler that prints each uncaught exception's stack trace to standard error
 * and neither rethrows it nor records it elsewhere.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Taking CoroutineExceptionHandler.Key means the element is stored under the key coroutines look
 * up for uncaught exceptions.
 */
class StackTraceExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
