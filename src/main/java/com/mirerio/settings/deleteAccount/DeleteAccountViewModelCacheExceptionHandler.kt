/*
 * Coroutine exception handler, keyed by CoroutineExceptionHandler so it can join a context, that
 * prints uncaught exceptions' stack traces instead of rethrowing them.
 */
package com.mirerio.settings.deleteAccount

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class DeleteAccountViewModelCacheExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
