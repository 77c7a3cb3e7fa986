/*
 * Predicate that keeps a content item only when BlockCache does not report its influencer as
 * blocked.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.social.BlockCache

// any posts that belong to blocked users will be filtered out
object FilterOutBlockedContentPredicate :
    (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        val influencerId = item.influencerId
        // A null influencer id is looked up as an empty string rather than skipped.
        return  !BlockCache.isUserBlocked(influencerId?:"")
    }
}
