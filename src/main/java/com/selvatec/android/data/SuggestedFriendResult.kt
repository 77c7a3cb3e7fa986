/*
 * Describes one suggested user from the server and maps it onto the UserRow domain type.
 * convertToUserRow derives a connection label and three flags from the friendship relation string.
 * It then copies the remaining fields, using empty strings or false where values are missing.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class SuggestedFriendResult(
    @Json(name = "id") val id: String?,
    @Json(name = "citizenId") val citizenId: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "profilePictureUri") val profilePictureUri: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
    @Json(name = "suggestionReason") val suggestionReason: SuggestionType?,
    @Json(name = "isFollowing") val isFollowing: Boolean?,

    @Json(name = "friendshipRelation") val friendshipRelation: String?,
) {
    fun convertToUserRow() : UserRow {
        // Lowercasing both sides makes matching case-insensitive; a null or unknown relation falls
        // to the else branch.
        val relation = this.friendshipRelation?.lowercase()
        // True for a pending request in either direction
        var isPendingRequest = true
        var isFriends = false
        var isSentRequest = false
        val connectionOption: String
        // Example: "SENTREQUEST" becomes "sentrequest", which gives "requested" with isSentRequest
        // and isPendingRequest true and isFriends false.
        when (relation) {
            ("ReceivedRequest").lowercase() -> {
                connectionOption = "requested"
            }
            ("SentRequest").lowercase() -> {
                connectionOption = "requested"
                isSentRequest = true
            }
            ("Friends").lowercase() -> {
                connectionOption = "friends"
                isFriends = true
                isPendingRequest = false
            }
            else -> {
                connectionOption = "not_requested"
                isPendingRequest = false
            }
        }
        // The flags go into hasFriendRequest, isFriends and friendRequestIsOut. wave and timestamp
        // are always empty, friendRequest is null, isMuted is false, and a null id or lastName
        // becomes an empty string.
        return UserRow(
            id = this.citizenId,
            name = this.name,
            userName = this.username,
            avatarUrl = this.profilePictureUri,
            isVerifiedCreator = this.isVerifiedCreator,
            wave = "",
            timestamp = "",
            hasFriendRequest = isPendingRequest,
            status = connectionOption,
            isFriends = isFriends,
            friendRequestIsOut = isSentRequest,
            friendRequest = null,
            amIfollowing = this.isFollowing?: false,
            suggestionType = this.suggestionReason,
            lastName = this.lastName ?: "",
            suggestedId = this.id ?: "",
            isMuted = false
        )
    }
}
