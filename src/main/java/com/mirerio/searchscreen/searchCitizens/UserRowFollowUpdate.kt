/*
 * Mapping function that sets the followed flag on the row whose id matches; null rows and other
 * users come back untouched.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow

internal class UserRowFollowUpdate(
    private val userId: String,
    private val flag: Boolean
) : (UserRow) -> UserRow {
    override fun invoke(user: UserRow): UserRow {
        return if (user.id == userId) user.copy(amIfollowing = flag)
        else user
    }
}
