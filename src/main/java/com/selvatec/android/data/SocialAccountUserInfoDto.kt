/*
 * Holds a social account's user details, read from JSON keys that match the property names. Only
 * userId must be present and non-null; the rest may be null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAccountUserInfoDto(
        @Json(name = "userId")
        val userId: String,

        @Json(name = "userName")
        val userName: String?,

        @Json(name = "displayName")
        val displayName: String?,

        @Json(name = "profilePictureUri")
        val profilePictureUri: String?,

        @Json(name = "profileUri")
        val profileUri: String?
)
