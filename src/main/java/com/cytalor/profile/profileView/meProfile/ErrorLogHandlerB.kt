/*
 * Coroutine exception handler that only prints the uncaught exception's stack trace. It registers
 * under the CoroutineExceptionHandler key its caller supplies, so coroutine contexts can find it.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ErrorLogHandlerB(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        exception.printStackTrace()
    }
}
