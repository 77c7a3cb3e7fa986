/*
 * Holds one user entry from a search response and maps it to a UserRow. Every field is nullable,
 * so missing JSON keys become null. convertToUserRow derives the friendship flags and a status
 * string from the single status field by comparing it with the toString() of FriendStatusFromBE
 * values.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class SearchResult(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "friendRequestId") val friendRequestId: String?,
    @Json(name = "profilePictureUri") val avatarUrl: String?,
    @Json(name = "friendStatus") val status: String?,
    @Json(name = "eightWave") val wave: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?
) {
    /**
     * Maps this search result to a [UserRow].
     *
     * @return a UserRow object built from this result
     */
    fun convertToUserRow(): UserRow {
        // True for either inFriendRequest or outFriendRequest, so both directions set this flag.
        val isInSentReq = this.status == FriendStatusFromBE.inFriendRequest.toString() ||
                this.status == FriendStatusFromBE.outFriendRequest.toString()

        // Any other status, including null, gives "not_requested". Example: outFriendRequest gives
        // "requested" with isFriends false and friendRequestIsOut true, while inFriendRequest
        // gives "requested" with friendRequestIsOut false.
        val friendRequestStatus = when {
            this.status == FriendStatusFromBE.friends.toString() -> "friends"
            this.status == FriendStatusFromBE.notFriends.toString() -> "not_requested"
            this.status == FriendStatusFromBE.inFriendRequest.toString() ||
                    this.status == FriendStatusFromBE.outFriendRequest.toString() -> "requested"
            else -> "not_requested"
        }

        val isFriend = this.status == FriendStatusFromBE.friends.toString()
        val friendRequestAvailable =
            this.status == FriendStatusFromBE.outFriendRequest.toString()

        return UserRow(
            id = this.id,
            name = this.name,
            userName = this.userName,
            avatarUrl = this.avatarUrl,
            isVerifiedCreator = this.isVerifiedCreator,
            wave = this.wave,
            null,
            hasFriendRequest = isInSentReq,
            status = friendRequestStatus,
            isFriends = isFriend,
            friendRequestIsOut = friendRequestAvailable,
            friendRequest = FriendRequestDetails(
                friendRequestId = this.friendRequestId
            ),
            isMuted = false
        )
    }
}
