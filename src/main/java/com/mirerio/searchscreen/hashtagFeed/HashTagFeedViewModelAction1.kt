/*
 * Supplies one shared function object that does nothing when invoked.
 */
package com.mirerio.searchscreen.hashtagFeed

/**
 * No-op callback.
 */
internal object HashTagFeedViewModelAction1 : () -> Unit {
    override fun invoke() {}
}
