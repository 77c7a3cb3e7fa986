/*
 * Maps a user row to its id; a null row gives null.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

object UserIdMapper : (UserRow?) -> String? {
    override fun invoke(row: UserRow?): String? {
        return row?.id
    }
}
