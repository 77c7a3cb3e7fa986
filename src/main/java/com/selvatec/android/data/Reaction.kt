/*
 * Models one reaction entry parsed by Moshi and turns it into a UserRow for display. Two JSON
 * shapes are handled. When id is null, the user fields come from influencerId and the boolean
 * friend flags. Otherwise, the friendStatus text decides the friend flags.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

/**
 * Every property is nullable, so a missing key leaves null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class Reaction(
    @Json(name = "id") val id: String?,
    @Json(name = "eightWave ") val eightWave: String?,
    @Json(name = "friendStatus  ") val friendStatus: String?,
    @Json(name = "friendRequestId   ") val friendRequestId: String?,
    @Json(name = "influencerId") val userId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val userName: String?,
    @Json(name = "profilePictureUri") val avatarUrl: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
    @Json(name = "wave") val wave: String?,
    @Json(name = "hasFriendRequest") val hasFriendRequest: Boolean?,
    @Json(name = "isFriends") val isFriends: Boolean?,
    @Json(name = "reactionType") val reactionType: String?,
    @Json(name = "friendRequestIsOut") val friendRequestIsOut: Boolean?,
    @Json(name = "friendRequest") val friendRequest: FriendRequestDetails?
) {
    /**
     * The id check picks where the user id, wave and friend flags come from. Both branches pass an
     * empty string in the seventh slot and set isBlocked to false.
     */
    fun convertToUserRow() : UserRow{
        if (id == null){
            // Comparing with true maps null to false, so an absent flag counts as not set.
            val hasRequestStatus = hasFriendRequest == true
            val isFriendRequestStatus = isFriends == true
            var friendRequestStatus = "not_requested"
            // A pending request wins over friendship. If hasFriendRequest and isFriends are both
            // true, the status is "requested". If both are false or null, it stays
            // "not_requested".
            if (hasRequestStatus)
                friendRequestStatus = "requested"
            else if (isFriendRequestStatus)
                friendRequestStatus = "friends"

            // The raw nullable booleans are passed through unchanged, alongside the computed
            // status string.
            return UserRow(
                userId,
                name,
                userName,
                avatarUrl,
                isVerifiedCreator,
                wave,
                "",
                hasFriendRequest,
                friendRequestStatus,
                isFriends,
                friendRequestIsOut,
                friendRequest,
                isMuted = false,
            )
        }
        else{
            // True for either request direction. A null or unmatched friendStatus makes all three
            // flags false.
            val showFriendRequest =
                friendStatus == FriendStatusFromBE.inFriendRequest.toString() ||
                 friendStatus == FriendStatusFromBE.outFriendRequest.toString()
            val showFriends = (friendStatus == FriendStatusFromBE.friends.toString())
            // For an outgoing request, both showFriendRequest and this flag are true. For friends,
            // only showFriends is true.
            val showFriendRequesetIsOut =
                (friendStatus == FriendStatusFromBE.outFriendRequest.toString())
            // Here id, eightWave and the raw friendStatus take the places of userId, wave and the
            // derived status. A new FriendRequestDetails is built from friendRequestId, and the
            // parsed friendRequest object is not used.
            return UserRow(
                id,
                name,
                userName,
                avatarUrl,
                isVerifiedCreator,
                eightWave,
                "",
                showFriendRequest,
                friendStatus,
                showFriends,
                showFriendRequesetIsOut,
                friendRequest = FriendRequestDetails(
                    friendRequestId),
                isMuted = false
            )
        }

    }
}
