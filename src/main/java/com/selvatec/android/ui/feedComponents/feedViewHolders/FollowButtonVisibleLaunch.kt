/*
 * Runs a FollowButtonVisibleUpdate for one post on the main dispatcher, so it can be called from a
 * coroutine on any dispatcher.
 */
package com.selvatec.android.ui.feedComponents.feedViewHolders

import com.selvatec.android.data.quiz.UserContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches dispatcher and runs the follow/unfollow update for the post's creator.
 */
class FollowButtonVisibleLaunch(
    private val model: UserContentItem?,
    private val holder: PostHolder
) {

    suspend operator fun invoke() {

        // withContext suspends the caller until the update's own suspend invoke finishes, then
        // resumes on the caller's original dispatcher.
        withContext(Dispatchers.Main) {
            FollowButtonVisibleUpdate(
                model = model,
                holder = holder
            ).invoke()
        }

    }

}
