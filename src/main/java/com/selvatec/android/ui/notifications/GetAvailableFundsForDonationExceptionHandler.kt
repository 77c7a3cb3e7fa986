/*
 * Coroutine exception handler that sits in a coroutine's context. Any uncaught exception there is
 * printed as a stack trace and is neither rethrown nor reported elsewhere.
 */
package com.selvatec.android.ui.notifications

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class GetAvailableFundsForDonationExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
