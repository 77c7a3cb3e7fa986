/*
 * Coroutine exception handler added as a context element. An uncaught exception in a coroutine
 * that carries it is only printed as a stack trace and goes no further.
 */
package com.selvatec.android.ui.notifications

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AcceptRequestExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
