/*
 * Handles uncaught coroutine exceptions by printing their stack trace. The key comes from the
 * caller, and a context looks this handler up under that key.
 */
package com.cytalor.profile.profileView.meProfile

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ExceptionLogger(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
