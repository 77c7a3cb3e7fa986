/*
 * Returns a copy marked followed (amIfollowing true) for the row whose id equals userId; other rows and null pass
 * through unchanged.
 */
package app.choice

import com.selvatec.android.data.domain.UserRow

class MarkRowSelectedMapper(private val userId: String) : (UserRow?) -> UserRow? {
    override fun invoke(row: UserRow?): UserRow? {
        return if (userId == row?.id) {
            row?.copy(amIfollowing = true)
        } else {
            row
        }
    }
}
