/*
 * Handles a tap on a post's creator profile tile. It logs UserActionTapCreatorProfile with the
 * post id and the holder's feed analytics data, then asks the holder to open that creator's
 * profile.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import android.content.Context
import android.view.View
import com.selvatec.android.analytics.events.BehavioralAnalyticsEvent
import com.selvatec.android.analytics.events.eventNames.BehavioralAnalyticsEventsEnum
import com.selvatec.android.data.quiz.UserContentItem
import java.lang.ref.WeakReference

class CreatorProfileTileClickListener(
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

        // The context is passed to goToProfile still wrapped in its WeakReference, even if that
        // reference has already been cleared.
        holder.goToProfile(context, model)

    }
}
