/*
 * Holds one linked social account: its platform, user profile, access token with optional secret
 * and page id, and an expiry flag; SocialMediaAccountJsonAdapter reads and writes it.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialMediaAccount(
    @Json(name = "socialMediaType") val socialMediaType: SocialMediaType,
    @Json(name = "userInfo") val userInfo: SocialAccountUserInfoDto,
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "accessTokenSecret") val accessTokenSecret: String?,
    @Json(name = "pageId") val pageId: String?,
    @Json(name = "isExpired") val isExpired: Boolean,
)
