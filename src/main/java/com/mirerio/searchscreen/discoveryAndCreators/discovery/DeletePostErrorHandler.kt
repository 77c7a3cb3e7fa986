/*
 * A coroutine exception handler that prints the stack trace of any exception it receives and then
 * stops it there.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key goes to the base class, so this element is stored in the coroutine context under that
 * key.
 */
class DeletePostErrorHandler(key: CoroutineExceptionHandler.Key): AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace();
    }
}
