/*
 * Builds a predicate that hides content from blocked authors; an item with no influencer id is
 * looked up as an empty id.
 */
package com.mirerio.searchscreen.hashtagFeed

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.social.BlockCache

/**
 * Keeps every item whose author is not blocked.
 */
internal object HashTagFeedViewModelBlockFilter : (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        return !BlockCache.isUserBlocked(item.influencerId.orEmpty())
    }
}
