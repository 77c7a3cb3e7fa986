/*
 * Feed filter that keeps an item only when BlockCache does not report its influencer as blocked;
 * an item with no influencer id is checked using an empty string in its place.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.social.BlockCache

internal object FilterBlockedContentPredicate : (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        return !BlockCache.isUserBlocked(item.influencerId ?: "")
    }
}
