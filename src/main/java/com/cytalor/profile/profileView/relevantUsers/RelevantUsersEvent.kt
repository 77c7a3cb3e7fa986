/*
 * Lists the actions the relevant users screen can signal; each is a stateless singleton, and the
 * sealed hierarchy lets a when over them be exhaustive.
 */
package com.cytalor.profile.profileView.relevantUsers

import com.selvatec.android.utils.BaseEvent

sealed class RelevantUsersEvent : BaseEvent {
    object Load: RelevantUsersEvent()
    object Refresh: RelevantUsersEvent()
    object LoadMore: RelevantUsersEvent()
    object Retry: RelevantUsersEvent()
    object Dismiss: RelevantUsersEvent()
    object Follow: RelevantUsersEvent()
    object Unfollow: RelevantUsersEvent()
    object Back: RelevantUsersEvent()
}
