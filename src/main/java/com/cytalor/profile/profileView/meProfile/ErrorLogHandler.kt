/*
 * Coroutine exception handler that only prints an uncaught exception's stack trace. It registers
 * under the CoroutineExceptionHandler key passed in by its caller, which is where coroutine
 * contexts look for a handler.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorLogHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
