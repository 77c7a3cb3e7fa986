/*
 * Zero-argument function object that captures a holder and a creator id; each invoke reads the
 * holder's view context at call time and sends an unfollowed_creator event.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.sdk.internal.BrazeEvents
import com.selvatec.android.sdk.internal.SDKInternal

/**
 * Reports an unfollow of the given creator to Braze.
 */
internal class PostHolderUnfollowBrazeEvent(
    private val holder: PostHolder, private val creatorId: String
) : () -> Unit {
    override fun invoke() {
        SDKInternal.sendBrazeFollowUnfollowEvent(
            holder.itemView.context, BrazeEvents.unfollowed_creator, creatorId
        )
    }
}
