/*
 * Holds one suggested creator as read from JSON and turns it into either of two domain row types.
 * Fields the JSON lacks are filled with empty or null values, and a missing follow flag becomes
 * false.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.FollowingSuggestedList
import com.selvatec.android.data.domain.UserRow

@JsonClass(generateAdapter = true)
data class SuggestionCreatorsList(
    @Json(name = "id")
    val id: String,
    @Json(name = "profilePictureUri")
    val avatarUrl: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "username")
    val userName: String?,
    val isVerifiedCreator: Boolean? = true,
    var amIFollowing: Boolean?,
) {
    fun convertToFollowingDiscoverList() = FollowingSuggestedList(
        id,
        name,
        userName,
        avatarUrl,
        isVerifiedCreator,
        "",
        amIFollowing ?: false,
        null
    )

    /**
     * Unlike the conversion above, a null verified flag becomes false here instead of passing
     * through as null.
     */
    fun convertToUserRow() = UserRow(
        id,
        name,
        userName,
        avatarUrl,
        isVerifiedCreator ?: false,
        "",
        null,
        null,
        null,
        false,
        null,
        null,
        amIFollowing ?: false,
        isMuted = false
    )
}
