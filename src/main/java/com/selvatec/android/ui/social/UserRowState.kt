/*
 * Holds the state of a user-row list as one data class whose defaults mean nothing is loaded yet:
 * shimmer shown, no event, empty lists, zero totals and -1 for both positions.
 */
package com.selvatec.android.ui.social

import com.selvatec.android.data.FriendRequestDetails
import com.selvatec.android.data.domain.UserRow

/**
 * Most fields are val and change through copy(), but status and isOut are var and can change in
 * place, which also changes this object's equals and hashCode.
 */
data class UserRowState(
    val eventName: EventUserRow = EventUserRow.NONE,
    val friendId: String = "",
    var status: String = "",
    val position: Int = -1,
    var isOut: Boolean = false,
    val friendRequestId: String = "",
    val latestFriendRequestDetails: FriendRequestDetails? = null,
    val userRowList: List<UserRow> = listOf(),
    val showShimmer: Boolean = true,
    val message: String = "",
    val errorMessage: Int = 0,
    val total: Int = 0,
    val loadedUserRows: List<UserRow> = listOf(),
    val loadingItems: Boolean = false,
    val isCurrentUser: Boolean = false,
    val dismissedPosition: Int = -1
)
