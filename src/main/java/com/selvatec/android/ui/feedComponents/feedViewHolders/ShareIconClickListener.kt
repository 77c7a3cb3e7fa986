/*
 * Handles a tap on a post's shares count. It first logs a UserActionTapSharesList analytics event,
 * then opens LikesSharesScreenActivity on tab 1 with the post's share and like counts and the
 * creator's username.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedSocialDataDomainEntity
import com.selvatec.android.ui.social.LikesSharesList.LikesSharesScreenActivity

class ShareIconClickListener(
    private val modelSocialData: FeedSocialDataDomainEntity,
    private val holder: PostHolder
): (View) -> Unit {


    override fun invoke(view: View) {

        // The event uses modelSocialData.postId and is logged before navigation, so it is recorded
        // even if no intent is built.
        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapSharesList,
            postId = modelSocialData.postId,
            behavioralAnalyticsFeedData = holder.behavioralAnalyticsFeedData
        )

        // The intent uses holder.modelId as its post id. If holder.model or its influencerUsername
        // is null, nothing opens. Null counts become 0. For example, countOfShares 5 and
        // countOfLikes null give shareCount 5 and likeCount 0.
        holder.itemView.context.startActivity(
            holder.model?.influencerUsername?.let { influencerUsername ->
                LikesSharesScreenActivity.newIntent(
                    userId = holder.modelId,
                    tabPosition = 1,    //shares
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
