/*
 * Holds one suggested user as read from JSON, with every field nullable, so a key that is missing
 * or null leaves that property null instead of failing the parse.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataRelevantCitizen(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "profilePictureUri") val profilePictureUri: String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
    @Json(name = "commonFriendName") val commonFriendName: String?,
    @Json(name = "commonFriendUsername") val commonFriendUsername: String?,
    @Json(name = "commonFriendsCount") val commonFriendsCount: Int?,
)
