/*
 * Asks the holder's feed implementer to follow or unfollow the post's creator, identified by the
 * model's influencerId and the holder's modelId. A completed follow is reported
 * to Braze.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.sdk.internal.BrazeEvents
import com.selvatec.android.sdk.internal.SDKInternal

class FollowButtonVisibleUpdate(
    private val model: UserContentItem?,
    private val holder: PostHolder
) {

    suspend operator fun invoke() {

        val influencerIdExists = model?.influencerId

        // Nothing happens when the model is null, its influencerId is null, or
        // holder.feedImplementer.get() returns null.
        influencerIdExists?.let { influencerId ->

            (holder.feedImplementer.get() as IFeedImplementer?)?.didFollowOrUnfollow(
                userId = influencerId,
                modelId = holder.modelId,
                newDidFollow = true,
                action = {
                    SDKInternal.sendBrazeFollowUnfollowEvent(
                        holder.itemView.context, BrazeEvents.followed_creator, influencerId
                    )
                }
            )

        }

    }
}
