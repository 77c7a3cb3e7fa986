/*
 * Asks the holder's feed implementer to follow or unfollow the post's creator, identified by the
 * model's influencerId and the holder's modelId. The result goes to a FollowUnfollowCallback bound
 * to the same holder and creator id.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.data.quiz.UserContentItem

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
                influencerId =   influencerId,
                modelId = holder.modelId,
                doFollowInBackgroundIfOffline = false,
                callback = FollowUnfollowCallback(
                    holder = holder,
                    influencerId = influencerId
                )
            )

        }

    }
}
