/*
 * Provides a coroutine exception handler for loading all notifications; it reports an uncaught
 * exception only by printing its stack trace.
 */
package com.selvatec.android.ui.notifications

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, normally CoroutineExceptionHandler.Key.
 */
class LoadNotificationsAllExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
