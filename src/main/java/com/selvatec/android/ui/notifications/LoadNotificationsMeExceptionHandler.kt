/*
 * Coroutine exception handler registered under the key it is given. Its only action on an uncaught
 * exception is to print the stack trace.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LoadNotificationsMeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable): Unit {
        exception.printStackTrace()
    }
}
