/*
 * Row transform that copies the row whose id equals userId with hasViewedEighto set to flag; other
 * rows, and null, return unchanged.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

class UserFlagUpdater(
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
