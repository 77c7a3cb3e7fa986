/*
 * Holds one friend request decoded from JSON and turns it into a UserRow for user lists. Every
 * property is nullable, so a key missing from the JSON becomes null rather than an error. The JSON
 * key names in the annotations are applied by FriendRequestJsonAdapter, which Moshi uses because
 * of generateAdapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class FriendRequest(

    @Json(name = "id")
    val id: String?,

    @Json(name = "friendRequestId")
    val requestId: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "lastName")
    val lastName: String?,

    @Json(name = "username")
    val userName: String?,

    @Json(name = "profilePictureUrl")
    val avatarUrl: String?,

    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,

    @Json(name = "eightWave")
    val wave: String?,

    @Json(name = "timestamp")
    val timestamp: String?,

    @Json(name = "timestampInMilliseconds")
    val timestampMillis: Long?,

    @Json(name = "isOut")
    val isOut: Boolean?,

    @Json(name = "status")
    val status: String?

) {

    /**
     * Builds the UserRow by copying the identity and profile fields and translating status.
     * requestId, lastName and both timestamps are not carried over, and isMuted is always
     * false.
     */
    fun convertToUserRow(): UserRow {

        val isRequest = this.status == FriendStatusFromBE.inFriendRequest.toString() ||
            this.status == FriendStatusFromBE.outFriendRequest.toString()

        // status is matched against the toString() of FriendStatusFromBE values. A null or
        // unrecognised status falls to else and becomes not_requested. Incoming and outgoing
        // requests both become requested, so the direction survives only through isOut.
        val listOfStatus: String = when (this.status) {
            FriendStatusFromBE.friends.toString() -> {
                "friends"
            }
            FriendStatusFromBE.notFriends.toString() -> {
                "not_requested"
            }
            FriendStatusFromBE.inFriendRequest.toString() -> {
                "requested"
            }
            FriendStatusFromBE.outFriendRequest.toString() -> {
                "requested"
            }
            else -> {
                "not_requested"
            }
        }


        return UserRow(
            id = this.id,
            name = this.name,
            userName = this.userName,
            avatarUrl = this.avatarUrl,
            isVerifiedCreator = this.isVerifiedCreator,
            wave = this.wave,
            null,
            isRequest,
            status = listOfStatus,
            this.status == FriendStatusFromBE.friends.toString(),
            friendRequestIsOut = this.isOut,
            null,
            isMuted = false
        )
    }

}
