/*
 * Coroutine block that calls the view model's deleteDataWhenUserAcceptsAFriendRequest with the
 * stored notification's fromInfluencerId. The scope it receives is not used.
 */
package com.selvatec.android.ui.notifications

import com.selvatec.android.data.domain.InAppNotification
import kotlinx.coroutines.CoroutineScope

public class AcceptFriendRequestCleanup(
    private val viewModel: NotificationViewModel,
    private val notification: InAppNotification
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.deleteDataWhenUserAcceptsAFriendRequest.invoke(notification.fromInfluencerId)
    }
}
