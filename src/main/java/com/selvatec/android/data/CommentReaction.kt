/*
 * Carries one reacting user's profile and friendship fields as received in JSON, and turns them
 * into a UserRow for display. The friendship state arrives as a status string, which is matched
 * against the string forms of FriendStatusFromBE values. That match drives both the isFriend flag
 * and the row's status text.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class CommentReaction(
    @Json(name = "id")
    val userId: String?,
    @Json(name = "profilePictureUri")
    val avatarUrl: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "username")
    val userName: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,
    @Json(name = "eightWave")
    val wave: String?,
    @Json(name = "hasFriendRequest")
    val hasFriendRequest: Boolean?,
    @Json(name = "friendRequestId")
    val friendRequestId: String?,
    @Json(name = "status")
    val status: String?
) {
    /**
     * Builds the row entirely from this object's fields, fixing isMuted false
     * and timestamp null.
     */
    fun convertToUserRow(): UserRow {
        val isIncomingFriendRequest =
            status == FriendStatusFromBE.inFriendRequest.toString()
        // True only for outgoing requests, and this value is what feeds
        // friendRequestIsOut below.
        val friendRequested =
            status == FriendStatusFromBE.outFriendRequest.toString()
        val friendRequestDetails =
            FriendRequestDetails(
                friendRequestId = friendRequestId,

                )
        val statusString: String
        val isFriend: Boolean
        // Incoming and outgoing requests both map to "requested"; a null or unmatched status falls
        // into else and reads as "not_requested", like notFriends.
        when(status){
            FriendStatusFromBE.friends.toString() -> {
                isFriend = true
                statusString = "friends"
            }
            FriendStatusFromBE.notFriends.toString() -> {
                isFriend = false
                statusString = "not_requested"
            }
            FriendStatusFromBE.inFriendRequest.toString() -> {
                isFriend = false
                statusString = "requested"
            }
            FriendStatusFromBE.outFriendRequest.toString() -> {
                isFriend = false
                statusString = "requested"
            }
            else -> {
                isFriend = false
                statusString = "not_requested"
            }
        }
        // Based only on whether friendRequestId is non-null, not on the hasFriendRequest flag; an
        // id of "" still counts as active.
        val hasActiveFriendRequest = if (friendRequestId!=null) true else false
        return UserRow(
            id = userId,
            name = name,
            userName = userName,
            avatarUrl = avatarUrl,
            isVerifiedCreator = isVerifiedCreator == true,
            wave = wave,
            timestamp = null,
            hasFriendRequest = hasActiveFriendRequest,
            status = statusString,
            isFriends = isFriend,
            friendRequestIsOut = friendRequested,
            friendRequest = friendRequestDetails,
            false,
            isMuted = false
        )
    }
}
