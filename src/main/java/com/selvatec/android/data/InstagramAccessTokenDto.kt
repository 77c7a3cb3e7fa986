/*
 * Pairs an access token with a numeric user ID, read from the snake_case keys access_token and
 * user_id.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InstagramAccessTokenDto(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "user_id") val userId: Long,
)
