/*
 * Copies each non-null post list into the view model state as failedPosts and resets the event to
 * None. A null list leaves the state untouched.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.app.db.entities.ProfilePost
import kotlinx.coroutines.flow.update

internal class ProfilePostsCollector(private val viewModel: NotificationViewModel) : suspend (List<ProfilePost>?) -> Unit {
    override suspend fun invoke(value: List<ProfilePost>?) {
        value?.let {
            viewModel._state.update { it.copy(eventName = NotificationUiEvents.None, failedPosts = value) }
        }
    }
}
