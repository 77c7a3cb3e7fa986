/*
 * Suspending step that clears two preference caches, then on Dispatchers.Default compares the
 * countdown's liked flag with holder.didLike to choose at most one HTTP call.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.app.Interactors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the like countdown finishes: clears the cached love meter and social overview,
 * then sends an unlike if the post was and still is liked, or a like if it was not and still is not.
 */
suspend fun postHolderCountDownFinished(liked: Boolean, holder: PostHolder) {
    Interactors.preferencesCache.invalidateCacheMyVelleRel()
    Interactors.preferencesCache.invalidateCacheMySocialOverview()
    withContext(Dispatchers.Default) {
        // Example: liked=true with didLike now false sends nothing, and so does any other
        // mismatch.
        if (liked) {
            if (holder.didLike) holder.triggerUnLikeHttpCall()
        } else {
            if (!holder.didLike) holder.triggerLikeHttpCall()
        }
    }
}
