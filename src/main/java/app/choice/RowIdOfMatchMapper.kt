/*
 * Extracts a row's id, yielding null when the row itself is null.
 */
package app.choice

import com.selvatec.android.data.domain.UserRow

object RowIdOfMatchMapper : (UserRow?) -> String? {
    override fun invoke(row: UserRow?): String? = row?.id
}
