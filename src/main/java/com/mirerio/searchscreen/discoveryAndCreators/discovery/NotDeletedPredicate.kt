/*
 * Feed filter that drops only the item whose id equals the post id recorded as deleted in the
 * given FeedState; it reads state.postDeleted again on every call.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.state.FeedState

internal class NotDeletedPredicate(
    private val state: FeedState,
) : (UserContentItem) -> Boolean {
    override fun invoke(item: UserContentItem): Boolean {
        return item.id != state.postDeleted
    }
}
