/*
 * Adapts a SocialUser to a UserRow through its convertToUserRow, so the conversion can be passed
 * around as a function value.
 */
package com.mirerio.searchscreen.searchCitizens

import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SocialUser

internal object SocialUserToUserRow : (SocialUser) -> UserRow {
    override fun invoke(socialUser: SocialUser): UserRow {
        return socialUser.convertToUserRow()
    }
}
