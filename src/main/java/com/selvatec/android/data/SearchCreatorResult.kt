/*
 * Holds one creator entry from a search result, mapped by Moshi from JSON keys such as
 * profilePictureUri and eightWave, and converts it into a UserRow.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class SearchCreatorResult(
    @Json(name = "id")
    val id: String,
    @Json(name = "profilePictureUri")
    val avatarUrl: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "username")
    val userName: String?,
    @Json(name = "eightWave")
    val wave: String,
    @Json(name = "amIFollowing")
    var amIFollowing: Boolean,
    @Json(name = "hasFriendRequest")
    val hasFriendRequest: Boolean?,
    @Json(name = "isFriends")
    val isFriends: Boolean
) {
    /**
     * Only id, name, userName, avatarUrl, wave and amIFollowing carry over. The other UserRow
     * arguments are fixed constants, so the JSON's hasFriendRequest and isFriends are not passed
     * on.
     */
    fun convertToUserRow(): UserRow {
        return UserRow(
            id,
            name,
            userName,
            avatarUrl,
            true,
            wave,
            null,
            false,
            "friends",
            false,
            false,
            FriendRequestDetails(null),
            amIFollowing,
            isMuted = false
        )
    }
}
