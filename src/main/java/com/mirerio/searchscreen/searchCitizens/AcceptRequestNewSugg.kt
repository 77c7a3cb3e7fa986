/*
 * Maps a suggestion row after an accept: null stays null, and the row whose id matches userId
 * becomes friends with no request id and no self-cancel. Other rows pass through unchanged.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class AcceptRequestNewSugg(private val userId:String?) : (UserRow) -> UserRow {
    override operator fun invoke(row: UserRow): UserRow {
        return if (row.id == userId) row.copy(status = "friends", friendRequestIsOut = false, friendRequest = null) else row
    }
}
