/*
 * Coroutine exception handler registered under the CoroutineExceptionHandler key. It prints the
 * stack trace of any uncaught exception in a coroutine that uses it and does nothing more.
 */
package com.cytalor.profile.profileView.meProfile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintingExceptionHandler(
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
