/*
 * Envelope whose JSON data key carries the token object, which is parsed by its own nested
 * adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TikTokAccessTokenDto (
    @Json(name = "data") val tikTokAccessToken: TikTokAccessToken
)
