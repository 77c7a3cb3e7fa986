/*
 * Handles a tap on a post's external link. It logs UserActionTapExternalLink for the post, opens
 * the link through the holder, then stops the holder's animation.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.view.View
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.quiz.UserContentItem

class ExternalLinkClickListener(
    private val model: UserContentItem,
    private val holder: PostHolder
): (View) -> Unit {

    override fun invoke(view: View) {

        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapExternalLink,
            postId = model.id,
            behavioralAnalyticsFeedData = holder.behavioralAnalyticsFeedData
        )

        holder.goToExternal(model)

        // The animation is cancelled only after goToExternal has returned.
        holder.cancelAnimation()

    }

}
