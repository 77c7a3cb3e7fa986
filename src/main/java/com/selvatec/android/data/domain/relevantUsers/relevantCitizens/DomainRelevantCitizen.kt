/*
 * Holds one relevant citizen decoded from JSON, as an item for the relevant-users list. Every
 * property has a default, so the adapter can build an instance from a partial object.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.relevantUsers.RelevantUserListItem

/**
 * The defaults fill in only keys that are absent, because the adapter rejects explicit nulls.
 * areWeFriends is a var, so it can be changed after decoding.
 */
@JsonClass(generateAdapter = true)
data class DomainRelevantCitizen(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "name")
    val name: String = "",
    @Json(name = "username")
    val username: String = "",
    @Json(name = "profilePictureUri")
    val profilePictureUri: String = "",
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean = false,
    @Json(name = "commonFriendName")
    val commonFriendName: String = "",
    @Json(name = "commonFriendUsername")
    val commonFriendUsername: String = "",
    @Json(name = "commonFriendsCount")
    val commonFriendsCount: Int = 0,
    @Json(name = "areWeFriends")
    var areWeFriends: Boolean = false,
) : RelevantUserListItem
