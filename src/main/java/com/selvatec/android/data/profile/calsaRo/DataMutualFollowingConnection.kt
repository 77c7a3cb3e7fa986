/*
 * Holds one mutual connection as read from JSON. Every field is nullable, so a missing or null key
 * leaves that property null instead of failing the parse. isFollowing arrives as a string, not a
 * boolean.
 */
package com.selvatec.android.data.profile.calsaRo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataMutualFollowingConnection (
    @Json(name = "citizenId") val citizenId: String?,
    @Json(name = "name") val name:String?,
    @Json(name = "username") val username:String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator:Boolean?,
    @Json(name = "profilePictureUri") val profilePictureUri:String?,
    @Json(name = "isFollowing") val isFollowing: String?,
    @Json(name = "mutualConnectionType") val mutualConnectionType:String?
)
