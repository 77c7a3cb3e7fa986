/*
 * Coroutine exception handler registered under the given key. Any uncaught exception that reaches
 * it is printed with its stack trace, and nothing more happens.
 */
package com.cytalor.profile.profileView.meProfile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrintingExceptionHandler2(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        exception.printStackTrace()
    }
}
