/*
 * Maps a suggestion row after adding a friend: null stays null, and the row matching friendId
 * becomes requested and self-cancellable, with no request id. Other rows pass through unchanged.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AddedNewSugg(private val friendId:String?) : (UserRow) -> UserRow {
    override operator fun invoke(row: UserRow): UserRow {
        return if (row.id == friendId) {
            row.copy(status = "requested", friendRequestIsOut = true, friendRequest = null)
        } else {
            row
        }
    }
}
