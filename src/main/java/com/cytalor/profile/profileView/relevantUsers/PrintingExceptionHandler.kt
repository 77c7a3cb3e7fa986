/*
 * Coroutine exception handler that only prints the stack trace; the key parameter can only be
 * CoroutineExceptionHandler.Key, so the element registers as the context's exception handler.
 */
package com.cytalor.profile.profileView.relevantUsers

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintingExceptionHandler(
    key: CoroutineExceptionHandler.Key,
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        exception.printStackTrace()
    }
}
