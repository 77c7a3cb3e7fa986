/*
 * Prints the stack trace of any uncaught coroutine failure and does nothing else, so the failure
 * goes no further.
 */
package com.mirerio.searchscreen.searchCitizens

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The handler is looked up by the key passed here, normally CoroutineExceptionHandler.Key.
 */
class DismissUserExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
