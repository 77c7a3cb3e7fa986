/*
 * Holds one suggested user and converts it into the general UserRow type, filling the fields it
 * has no source for with fixed defaults such as empty strings and false.
 */
package com.selvatec.android.data

import com.selvatec.android.data.domain.UserRow

data class SuggestedUserRow(
    val id: String?,
    val suggestedProfileId: String?,
    val firstName: String?,
    val lastName: String?,
    val userName: String?,
    val profilePictureUri: String?,
    val isVerifiedCreator: Boolean?,
    var status: String?,
    val suggestionReason: SuggestionType?,
    val amIFollowing: Boolean? = false) {

    /**
     * suggestedProfileId becomes the row's id, and this object's id becomes suggestedId, which is
     * empty when null. A null name part prints as "null", so firstName "Ann" with lastName null
     * gives "Ann null".
     */
    fun convertToUserRow(): UserRow {
        return UserRow(
            id = suggestedProfileId,
            name = "$firstName $lastName" ,
            userName = userName,
            avatarUrl = profilePictureUri,
            isVerifiedCreator = isVerifiedCreator,
            wave = "",
            timestamp = "",
            hasFriendRequest = false,
            status = status,
            isFriends =  false,
            friendRequestIsOut = false,
            friendRequest = null,
            amIfollowing = amIFollowing ?: false,
            suggestionType = suggestionReason,
            lastName = lastName?: "",
            suggestedId = id?: "",
            isMuted = false
        )
    }
}
