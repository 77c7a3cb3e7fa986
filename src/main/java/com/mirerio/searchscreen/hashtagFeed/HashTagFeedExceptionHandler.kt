/*
 * Coroutine exception handler installed under the given key, whose only action on an uncaught
 * coroutine failure is printing its stack trace.
 */
package com.mirerio.searchscreen.hashtagFeed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * This is a custom exception handler from HashTagFeedViewModel
 */
class HashTagFeedExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
