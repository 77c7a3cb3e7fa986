/*
 * Holds a user as listed for mentions and turns it into a full UserRow. The conversion copies the
 * six shared fields, and every other UserRow field gets the same fixed value on each call.
 */
package com.selvatec.android.data.domain

import com.selvatec.android.data.socialUser.MutualConnectionType

data class MentionRow(
    val id: String?,
    val profilePictureUri: String?,
    val username: String?,
    val name : String,
    val eightWave : String?,
    val isVerifiedCreator : Boolean?
){
    /**
     * Fields a mention lacks, such as status and friendRequest, become null. The text fields become
     * empty strings instead of null. The result is never followed and is always marked as a Friend,
     * whatever the real relation is.
     */
    fun convertMentionRowToUserRow() : UserRow{
        return UserRow(
            id = id,
            name = name,
            userName = username,
            avatarUrl = profilePictureUri,
            isVerifiedCreator = isVerifiedCreator,
            wave = eightWave,
            timestamp = null,
            hasFriendRequest = null,
            status = null,
            isFriends = null,
            friendRequestIsOut = null,
            friendRequest = null,
            amIfollowing = false,
            suggestionType = null,
            lastName = "",
            suggestedId = "",
            mutualConnectionType = MutualConnectionType.Friend,
            isMuted = null,
        )
    }
}
