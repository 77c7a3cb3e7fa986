/*
 * Handles a tap on a post's creator profile, doing the same as the tile listener. It logs
 * UserActionTapCreatorProfile for the post, then asks the holder to open the creator's profile.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.content.Context
import android.view.View
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.quiz.UserContentItem
import java.lang.ref.WeakReference

class CreatorProfileClickListener(
    private val model: UserContentItem,
    private val holder: PostHolder,
    private val context: WeakReference<Context>
): (View) -> Unit {

    override fun invoke(view: View) {

        BehavioralAnalyticsEvent.trackUserActionEvent(
            event = BehavioralAnalyticsEventsEnum.UserActionTapCreatorProfile,
            postId = model.id,
            behavioralAnalyticsFeedData = holder.behavioralAnalyticsFeedData
        )

        // The WeakReference is passed on without being resolved, so goToProfile must handle a
        // context that has been cleared.
        holder.goToProfile(context, model)

    }
}
