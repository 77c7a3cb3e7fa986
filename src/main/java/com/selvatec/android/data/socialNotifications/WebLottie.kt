/*
 * Holds one Lottie entry. id and name must be present, while uri and iconUri may be null.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebLottie(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "uri") val uri: String?,
    @Json(name = "iconUri") val iconUri: String?,
)
