/*
 * Declares the post actions a view model can delegate: reading a post's social data as a flow,
 * liking, unliking, deleting its social feed, following and sharing.
 */
package com.selvatec.android.app.delegations.PostDelegation

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity

interface IPostDelegation{
    suspend fun getSocialData(postId: String, influencerId: String): Flow<FeedSocialDataDomainEntity?>

    suspend fun likePost(modelId: String)

    suspend fun unLikePost(modelId: String)

    suspend fun deleteSocialDataFeedOfAPost(postId: String)

    /**
     * Outcomes come back through the two callbacks instead of a return value.
     */
    suspend fun didFollowOrUnfollow(userId:   String, modelId: String,
                                    newDidFollow: Boolean, onErrorAction: (String?) -> Unit, action: () -> Unit)

    suspend fun didShare(userId: String, modelId: String)
}
