/*
 * On Dispatchers.Main, asks the holder's feedImplementer to follow the post's creator for
 * holder.modelId, passing true and a callback that reports to Braze.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.sdk.internal.BrazeEvents
import com.selvatec.android.sdk.internal.SDKInternal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Follows the post's creator on the main thread, with a callback that reports the follow to Braze.
 */
internal suspend fun postHolderFollowButtonVisible(model: UserContentItem?, holder: PostHolder) {
    withContext(Dispatchers.Main) {
        // If model, influencerId or the feedImplementer.get() result is null, everything is
        // skipped and no event is sent.
        model?.influencerId?.let { influencerId ->
            holder.feedImplementer.get()?.didFollowOrUnfollow(influencerId, holder.modelId, true, {
                // Runs only if didFollowOrUnfollow invokes it.
                SDKInternal.sendBrazeFollowUnfollowEvent(
                    holder.itemView.context, BrazeEvents.followed_creator, influencerId
                )
            })
        }
    }
}
