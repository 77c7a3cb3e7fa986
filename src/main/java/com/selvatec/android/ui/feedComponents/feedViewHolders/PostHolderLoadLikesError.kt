package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores errors from the social data flow of a post.
 */
suspend fun postHolderLoadLikesError(
    collector: FlowCollector<FeedSocialDataDomainEntity?>, exception: Throwable
) {
}
