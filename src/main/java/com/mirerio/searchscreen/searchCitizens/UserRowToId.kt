/*
 * Maps a possibly null UserRow to its id, or to null when the row is absent.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal object UserRowToId : (UserRow?) -> String? {
    override fun invoke(row: UserRow?): String? {
        return row?.id
    }
}
