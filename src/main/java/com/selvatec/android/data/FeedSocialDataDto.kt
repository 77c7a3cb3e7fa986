/*
 * Holds a post's like, comment and share summaries plus a follow flag under their JSON names, and
 * turns them into a FeedSocialDataDomainEntity keyed by the post and influencer ids the caller
 * passes in.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity

data class FeedSocialDataDto(
    @Json(name = "likesOverviewDetails")
    val likesOverviewDetails: LikesOverviewDetails?,
    @Json(name = "commentsOverviewDetails")
    val commentsOverviewDetails: CommentsOverviewDetails?,
    @Json(name = "sharesOverviewDetails")
    val sharesOverviewDetails: SharesOverviewDetails?,
    @Json(name ="isFollowed")
    val isFollowed: Boolean?
) {
    fun convertFeedSocialDataDtoToFeedSocialDataDomainEntity(
        postId: String,
        influencerId: String
    ): FeedSocialDataDomainEntity {
        val likesCount = likesOverviewDetails?.likesCount ?: 0
        val sharesCount = sharesOverviewDetails?.sharesCount ?: 0
        val commentCount = commentsOverviewDetails?.commentsCount ?: 0
        val wasShared = sharesOverviewDetails?.shared ?: false
        val wasLiked = likesOverviewDetails?.liked ?: false
        // A missing follow flag counts as followed, while a missing like or share flag counts as
        // not done and missing counts become 0.
        val isFollowed = isFollowed ?: true
        // Each conversion is stamped with the current epoch milliseconds, so converting the same
        // DTO twice gives different timestamps; showFollowingButton is always false here.
        val lastUpdatedTime = System.currentTimeMillis()

        return FeedSocialDataDomainEntity(
            postId = postId,
            influencedId = influencerId,
            countOfLikes = likesCount,
            countOfShares = sharesCount,
            countOfComments = commentCount,
            didShare = wasShared,
            didLike = wasLiked,
            didFollow = isFollowed,
            showFollowingButton = false,
            savedTimeSpanInMillis = lastUpdatedTime
        )
    }
}
