/*
 * Describes one creator as decoded from JSON. Every property is nullable, so a missing or null key
 * leaves that property null instead of failing the decode; DataRelevantCreatorJsonAdapter maps
 * each JSON key to the property of the same name.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataRelevantCreator(

    @Json(name = "id")
    val id: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "username")
    val username: String?,

    @Json(name = "profilePictureUri")
    val profilePictureUri: String?,

    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,

    @Json(name = "connectingFollowerName")
    val connectingFollowerName: String?,

    @Json(name = "connectingFollowerUsername")
    val connectingFollowerUsername: String?,

    @Json(name = "connectingFollowersCount")
    val connectingFollowersCount: Int?

)
