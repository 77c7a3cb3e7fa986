/*
 * Supplies one shared suspend function that ignores its string argument and returns immediately.
 */
package com.mirerio.searchscreen.hashtagFeed

/**
 * No-op suspending callback taking a string.
 */
internal object HashTagFeedViewModelSuspendAction2 : suspend (String) -> Unit {
    override suspend fun invoke(it: String) {}
}
