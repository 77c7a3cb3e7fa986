/*
 * Carries a full name, which Moshi serializes under the JSON key name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNameRequest(
    @Json(name = "name")
    val fullName: String
)
