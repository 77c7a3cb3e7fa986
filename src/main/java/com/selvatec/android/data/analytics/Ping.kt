/*
 * Data class serialized as a JSON object whose "action" defaults to "ping".
 */
package com.selvatec.android.data.analytics

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ping(
    @Json(name = "action") val action: String = "ping"
)
