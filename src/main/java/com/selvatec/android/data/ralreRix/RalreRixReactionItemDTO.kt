/*
 * Holds one reacting user from a reactions response and turns it into a UserRow.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.utils.FlagOfSocialStatus

data class RalreRixReactionItemDTO(
    @param:Json(name = "friendshipRelationStatus") val friendshipRelationStatus: String?,
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "name") val name: String?,
    @param:Json(name = "profilePicture") val profilePicture: String?,
    @param:Json(name = "username") val username: String?,
    @param:Json(name = "isFollowing") val isFollowing: Boolean?,
    @param:Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
) {
    /**
     * The status string goes through FlagOfSocialStatus once. Its inner triple supplies flag,
     * canCPublish and relationship, the second slot supplies the status text, and the third
     * supplies the mutual connection type.
     */
    fun convertToUserRow(): UserRow {
        val statusQuadruple = FlagOfSocialStatus.flagOfSocialStatus(friendshipRelationStatus, null)
        val flag = statusQuadruple.first.first
        val statusText = statusQuadruple.second
        val canCPublish = statusQuadruple.first.second
        val relationship = statusQuadruple.first.third

        // A missing name or username becomes an empty string and a missing isFollowing becomes
        // false, while id, profilePicture and isVerifiedCreator pass through possibly null;
        // didConnectWithMe is always false here.
        return UserRow(
            id,
            name ?: "",
            username ?: "",
            profilePicture,
            isVerifiedCreator,
            null,
            "",
            flag,
            statusText,
            relationship,
            canCPublish,
            null,
            isFollowing ?: false,
            mutualConnectionType = statusQuadruple.third,
            isMuted = false
        )
    }
}
