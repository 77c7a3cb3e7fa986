/*
 * Handles uncaught coroutine failures by printing their stack trace, with no state change and no
 * rethrow.
 */
package com.mirerio.searchscreen.searchCitizens

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A coroutine context finds this handler only under the key given here, normally
 * CoroutineExceptionHandler.Key.
 */
class DeleteSuggestedCitizensExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
