/*
 * What a social list shows: its rows, the rows the last action changed, the details of an opened
 * user with the veils they are shown under, and a one-shot event.
 */
package app.creators

import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.data.domain.UserRow

enum class SocialEvent { NONE, UPDATE }

data class UserSocialState(
    val rows: List<UserRow> = emptyList(),
    val changedRows: List<UserRow> = emptyList(),
    val userDetail: UserProfile? = null,
    val currentVeils: List<String> = emptyList(),
    val event: SocialEvent = SocialEvent.NONE,
) {
    /** Each shown row with the id of a changed user takes that user's relation fields. */
    fun rowsUsersUpdater(users: List<UserRow>) = copy(rows = rows.map { row ->
        users.firstOrNull { it.id == row.id }?.let { user ->
            row.copy(
                status = user.status, isFriends = user.isFriends, friendRequestIsOut = user.friendRequestIsOut,
                friendRequest = user.friendRequest ?: row.friendRequest, isRequesting = user.isRequesting,
                isFollower = user.isFollower, watch = user.watch ?: row.watch
            )
        } ?: row
    })

    fun updaterDetails(userDetail: UserProfile, currentVeils: List<String>) =
        copy(userDetail = userDetail, currentVeils = currentVeils)
}
