/*
 * Turns a content item into a non-null string key, so callers never have to handle a missing id
 * themselves.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.data.quiz.UserContentItem

/**
 * Maps a content item to its id, or an empty string when it has none.
 */
internal object HashTagFeedViewModelPostIdMapper : (UserContentItem) -> String {
    override fun invoke(item: UserContentItem): String {
        val id = item.id
        // A null id maps to an empty string, so every result is non-null.
        if (id == null) {
            return ""
        }
        return id
    }
}
