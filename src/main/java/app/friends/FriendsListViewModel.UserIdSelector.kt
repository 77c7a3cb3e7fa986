/*
 * Selects a user row's id, returning null when the row is null.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

object UserIdSelector : (UserRow?) -> String? {
    override fun invoke(row: UserRow?): String? {
        return row?.id
    }
}
