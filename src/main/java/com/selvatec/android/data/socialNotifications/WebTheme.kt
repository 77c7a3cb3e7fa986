/*
 * Holds one theme entry. All three fields are required, and the JSON key iconUri fills uri.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebTheme(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "iconUri") val uri: String,
)
