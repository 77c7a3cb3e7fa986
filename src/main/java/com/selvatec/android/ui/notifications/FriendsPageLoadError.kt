/*
 * On a failed friends-page load, sets the state event to the error event and leaves the lists
 * unchanged.
 */
package com.selvatec.android.ui.notifications

import kotlinx.coroutines.flow.update

internal class FriendsPageLoadError(private val model: NotificationViewModel) : () -> Unit {
    override fun invoke(): Unit {
        model._state.update { state -> state.copy(eventName = NotificationUiEvents.Error) }
    }
}
