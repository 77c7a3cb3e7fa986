/*
 * Wraps a single app version string read from the JSON key version.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportableAppVersion(
    @Json(name = "version")
    val version: String
)
