/*
 * Returns a row's id as a dedup key, and null for a null row.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

object UserRowIdMapper : (UserRow?) -> String? {
    override fun invoke(userRow: UserRow?): String? {
        return userRow?.id
    }
}
