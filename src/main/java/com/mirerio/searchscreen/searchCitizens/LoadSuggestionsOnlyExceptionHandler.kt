/*
 * Coroutine exception handler that only prints the stack trace, so an uncaught coroutine failure
 * is logged instead of reaching the thread's uncaught handler.
 */
package com.mirerio.searchscreen.searchCitizens

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class LoadSuggestionsOnlyExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
