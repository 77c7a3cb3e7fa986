/*
 * Function object that maps a SocialUser to a UserRow through convertToUserRow, so it can be
 * passed straight to map.
 */
package app.friends

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SocialUser

object SocialUserToRowMapper : (SocialUser) -> UserRow {
    override fun invoke(user: SocialUser): UserRow {
        return user.convertToUserRow()
    }
}
