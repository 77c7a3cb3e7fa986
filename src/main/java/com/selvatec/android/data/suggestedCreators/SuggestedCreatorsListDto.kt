/*
 * Describes one suggested creator from the response and maps it into two domain shapes. Only
 * citizenId is required. Every other field may be null, and each converter decides how to fill the
 * gaps.
 */
package com.selvatec.android.data.suggestedCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.SuggestionType
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.domain.relevantUsers.relevantCreators.DomainRelevantCreator
import com.selvatec.android.data.socialUser.MutualConnectionType
import com.selvatec.android.extension.nullable

@JsonClass(generateAdapter = true)
data class SuggestedCreatorsListDto(
    @Json(name = "citizenId")
    val citizenId: String,
    @Json(name = "citizenUsername")
    val citizenUsername: String?,
    @Json(name = "citizenName")
    val citizenName: String?,
    @Json(name = "profilePictureUri")
    val profilePictureUri : String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,
    @Json(name = "friendshipRelation")
    val friendshipRelation: String?,
)
{
    /**
     * Nullable strings pass through nullable(), isVerifiedCreator is always true, and the unnamed
     * trailing arguments are fixed constants that ignore the DTO.
     */
    fun convertToDomainRelevantCreator() : DomainRelevantCreator
    =   DomainRelevantCreator(
        id = citizenId,
        name = citizenName.nullable(),
        username =citizenUsername.nullable(),
        profilePictureUri =profilePictureUri.nullable(),
        isVerifiedCreator = true,
        "",
        "",
        -1,
        null,
        false
    )

    /**
     * Missing text fields become empty strings, and a missing verified flag becomes false. Any
     * non-null friendshipRelation sets hasFriendRequest. Only the exact value SentRequest sets
     * status to requested and friendRequestIsOut to true. For example, any other non-null
     * string gives hasFriendRequest true, status null and friendRequestIsOut false.
     */
    fun convertToUserRow() : UserRow
    = UserRow(
        id = citizenId,
        name = citizenName ?: "",
        userName = citizenUsername ?: "",
        avatarUrl = profilePictureUri ?: "",
        isVerifiedCreator = isVerifiedCreator ?: false,
        wave = null ,
        null,
        hasFriendRequest = (friendshipRelation != null),
        status = if(friendshipRelation == "SentRequest") "requested" else null ,
        isFriends = null,
        friendRequestIsOut =  (friendshipRelation == "SentRequest"),
        friendRequest = null,
        amIfollowing = false,
        suggestionType = SuggestionType.Contacts,
        lastName = "",
        suggestedId = "",
        mutualConnectionType = MutualConnectionType.Friend,
        null
    )
}
