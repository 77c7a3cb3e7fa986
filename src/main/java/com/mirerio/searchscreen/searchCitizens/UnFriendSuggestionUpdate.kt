/*
 * Mapping function that resets one user's friendship on a row: not requested, marked recent, and
 * with no pending request id.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class UnFriendSuggestionUpdate(
    private val userId: String
) : (UserRow) -> UserRow {
    override fun invoke(row: UserRow): UserRow {
        // Null rows and rows of other users pass through unchanged.
        return if (row.id == userId) row.copy(
            status = "not_requested",
            friendRequestIsOut = false,
            friendRequest = null
        )
        else row
    }
}
