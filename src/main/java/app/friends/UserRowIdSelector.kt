/*
 * Key function that returns the id of a non-null UserRow.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

object UserRowIdSelector : (UserRow) -> String? {
    override fun invoke(row: UserRow): String? = row.id
}
