/*
 * Coroutine exception handler that behaves the same as PrintingExceptionHandler. Any uncaught
 * exception in a coroutine using it has its stack trace printed and is not rethrown.
 */
package com.cytalor.profile.profileView.meProfile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StackTracePrinterHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
