/*
 * Models a wave received from another user, mapping JSON keys to renamed properties: id becomes
 * senderId, waveId becomes id, eightWave becomes wave, and the friendRequest keys become isOut,
 * requestId and status. Every field is nullable, so any key may be missing.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedWave(
        @Json(name = "id")
        val senderId: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "lastName")
        val lastName: String?,
        @Json(name = "username")
        val userName: String?,
        @Json(name = "timestamp")
        val timestamp: String?,
        @Json(name = "timestampInMilliseconds")
        val timestampMillis: Long?,
        @Json(name = "isVerifiedCreator")
        val isVerifiedCreator: Boolean?,
        @Json(name = "profilePictureUrl")
        val avatarUrl: String?,
        @Json(name = "waveId")
        val id: String?, // wave
        @Json(name = "friendRequestIsOut")
        val isOut: Boolean?,
        @Json(name = "eightWave")
        val wave: String?,
        @Json(name = "friendRequestId")
        val requestId: String?,
        @Json(name = "friendRequestStatus")
        val status: String?
)
