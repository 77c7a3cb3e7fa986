/*
 * Provides a coroutine context element that handles uncaught exceptions by printing the stack
 * trace, registered under the key the caller passes in.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Prints the stack trace of any uncaught coroutine exception.
 */
class HashTagFeedViewModelExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    /**
     * The exception is neither rethrown nor recorded anywhere else.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
