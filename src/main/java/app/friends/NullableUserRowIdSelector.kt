/*
 * Null-tolerant key function: a null row yields a null id.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow

object NullableUserRowIdSelector : (UserRow?) -> String? {
    override fun invoke(row: UserRow?): String? = row?.id
}
