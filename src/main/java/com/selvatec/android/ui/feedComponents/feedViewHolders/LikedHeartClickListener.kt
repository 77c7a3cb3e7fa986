/*
 * Handles a tap on a post's loves count. It first logs a UserActionTapLovesList analytics event,
 * then opens LikesSharesScreenActivity on tab 0 with the post's share and like counts and the
 * creator's username.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.ui.social.LikesSharesList.LikesSharesScreenActivity

class LikedHeartClickListener(
    private val modelSocialData: FeedSocialDataDomainEntity,
    private val holder: PostHolder
): (View) -> Unit {


    override fun invoke(view: View) {

        // The event uses modelSocialData.postId and is logged before any navigation, so it is
        // recorded even when no screen opens.
        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapLovesList,
            postId = modelSocialData.postId,
            behavioralAnalyticsFeedData = holder.behavioralAnalyticsFeedData
        )

        // The intent uses holder.modelId as its post id. If holder.model or its influencerUsername
        // is null, nothing opens. Null counts become 0. For example, countOfLikes null and
        // countOfShares 12 give likeCount 0 and shareCount 12.
        holder.itemView.context.startActivity(
            holder.model?.influencerUsername?.let { influencerUsername ->
                LikesSharesScreenActivity.newIntent(
                    userId = holder.modelId,
                    tabPosition = 0,    //likes
                    totalShares = modelSocialData.countOfShares?.toLong() ?: 0,
                    totalLikes = modelSocialData.countOfLikes?.toLong() ?: 0,
                    context = holder.itemView.context,
                    creatorName = influencerUsername,
                    type = "CreatorContent"
                )
            } ?: return
        )

    }

}
