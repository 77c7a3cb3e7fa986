/*
 * Defines the contract for storing, reading, updating and removing per-post social data entries.
 * Reads are keyed by post id and influencer id and return flows that may emit null. Counter and
 * flag updates take only a post id. Follow updates are keyed by influencer id alone, so they can
 * touch entries for several posts.
 */
package com.selvatec.android.app.repositories.socialDataFeed

import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import kotlinx.coroutines.flow.Flow

interface ISocialDataRepository {

    suspend fun addSocialData(item: FeedSocialDataDomainEntity): Flow<Unit>
    suspend fun getSocialData(
        postId: String,
        influencerId: String
    ): Flow<FeedSocialDataDomainEntity?>

    suspend fun getSocialDataOfPostNetworkFeed(postId: String, influencerId: String)
    suspend fun getSocialDataAndDeletingTheDataFromCache(
        postId: String,
        influencerId: String
    ): Flow<FeedSocialDataDomainEntity?>
    suspend fun updateDidLike(postId: String)
    suspend fun updateDidUnlike(postId: String)
    suspend fun updateDidShare(postId: String)
    suspend fun addCommentCountOnSocialDataFeed(postId: String)
    suspend fun removeCommentCountOnSocialDataFeed(postId: String)
    /**
     * Both follow values are Int rather than Boolean and are passed on as given.
     */
    suspend fun updateDidFollow(
        influencerId: String,
        newDidFollow: Int,
        newShowFollowingButton: Int
    )
    suspend fun requestIfIsNullOrExpired(postId: String, influencerId: String)

    /**
     * Takes a list of post ids, despite the singular parameter name.
     */
    suspend fun deleteSomePostsOfSocialDataFeed(postId: List<String>)
    suspend fun deleteAPostFromSocialData(postId: String)
    suspend fun deleteAllDataFromSocialDataFeed()
}
