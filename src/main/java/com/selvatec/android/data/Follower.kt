/*
 * Holds a follower record decoded from JSON, where every field may be null, and turns it into a
 * UserRow for display.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class Follower(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
    @Json(name = "profilePictureUrl") val avatarUrl: String?,
    @Json(name = "bio") val bio: String?,
    @Json(name = "eightWave") val wave: String?,
    @Json(name = "isFriend") var isFriends: Boolean?,
    @Json(name = "hasFriendRequest") val hasFriendRequest: Boolean?,
    @Json(name = "isOut") val isOut: Boolean?,
    @Json(name = "pendingFriendRequest") val friendRequest: FriendRequestDetails?
) {
    fun convertToUserRow(): UserRow {
        val requested = hasFriendRequest ?: false
        val friends = isFriends ?: false
        // A pending request takes precedence over an existing friendship
        val friendStatus = if (requested) "requested" else if (friends) "friends" else "not_requested"
        // Arguments are positional, so their order must match UserRow's parameters. lastName and
        // bio are not passed on, and hasFriendRequest and isFriends go through raw and may still
        // be null, unlike the defaulted values used for friendStatus.
        val userRow = UserRow(
            id,
            name,
            userName,
            avatarUrl,
            isVerifiedCreator,
            wave,
            null,
            hasFriendRequest,
            friendStatus,
            isFriends,
            isOut,
            friendRequest,
            isMuted = false
        )
        return userRow
    }
}
