/*
 * FlowCollector bound to one holder and its model; every emission switches to Dispatchers.Main
 * before reaching the holder, so its updates run on the UI thread.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.data.quiz.UserContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Applies each emitted social data of a post to its social buttons on the main thread.
 */
internal class PostHolderSocialCollector(private val holder: PostHolder,  private val model: UserContentItem) :FlowCollector<FeedSocialDataDomainEntity?> {
    override suspend fun emit(value: FeedSocialDataDomainEntity?) {
        withContext(Dispatchers.Main) {
            // Null emissions are dropped, and the buttons stay as they were.
            if (value != null) {
                holder.setUpSocialButtonsInPost(value,model)
            }
        }
    }
}
