/*
 * Coroutine exception handler whose only action is printing the uncaught exception's stack trace.
 * It uses the CoroutineExceptionHandler key passed in at construction as its context key.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorLogHandlerC(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
