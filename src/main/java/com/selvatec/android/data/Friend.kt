/*
 * Holds a friend record that Moshi parses from JSON, and turns it into a UserRow for list display.
 * The file also maps a suggestion label to a SuggestionType.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class Friend(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean,
    @Json(name = "profilePictureUrl") val avatarUrl: String?,
    @Json(name = "bio") val bio: String?,
    @Json(name = "eightWave") val wave: String?, // Wave
    @Json(name = "friendsId") val friendsId: String?
) {
    // Transform a Friend to a UserRow
    fun convertToUserRow(): UserRow {
        // Fixed values mark every converted row as a friend in the "friends" list: hasFriendRequest
        // and isFriends true, friendRequestIsOut and isMuted false. timestamp and friendRequest stay
        // null, and lastName and bio are not carried over.
        return UserRow(
            id = id,
            name = name,
            userName = userName,
            avatarUrl = avatarUrl,
            isVerifiedCreator = isVerifiedCreator,
            wave = wave,
            timestamp = null,
            hasFriendRequest = true,
            status = "friends",
            isFriends = true,
            friendRequestIsOut = false,
            friendRequest = null,
            isMuted = false
        )
    }
}

fun convertStringToSuggestionType(
    suggestionType: String
): SuggestionType {
    // Matching is exact and case-sensitive, so "interests" or any unknown label falls back to
    // Contacts.
    return when (suggestionType) {
        "Interests" -> SuggestionType.Interests
        "Contacts" -> SuggestionType.Contacts
        "Music" -> SuggestionType.Music
        "Passions" -> SuggestionType.Passions
        else -> SuggestionType.Contacts
    }
}
