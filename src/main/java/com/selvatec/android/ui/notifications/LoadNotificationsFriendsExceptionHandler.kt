/*
 * Provides a coroutine exception handler for loading friends notifications; it reports an uncaught
 * exception only by printing its stack trace.
 */
package com.selvatec.android.ui.notifications

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller supplies the key, normally CoroutineExceptionHandler.Key.
 */
class LoadNotificationsFriendsExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
