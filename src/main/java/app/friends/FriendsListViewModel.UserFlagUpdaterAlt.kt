/*
 * Gives a copy with hasViewedEighto set to flag when the row's id matches userId; a null or
 * non-matching row passes through as it is.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

class UserFlagUpdaterAlt(
    private val userId: String,
    private val flag: Boolean
) : (UserRow?) -> UserRow? {

    override fun invoke(row: UserRow?): UserRow? {
        return if (userId == row?.id) {
            row?.copy(amIfollowing = flag)
        } else {
            row
        }
    }
}
