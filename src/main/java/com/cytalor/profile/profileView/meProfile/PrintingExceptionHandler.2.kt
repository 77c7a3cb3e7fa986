/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception it receives;
 * the caller supplies the context key it registers under.
 */
package com.cytalor.profile.profileView.meProfile

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PrintingExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, ex: Throwable) {
        ex.printStackTrace()
    }
}
