/*
 * Holds a single required user name string read from JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RandomUsernameDto(
    @Json(name = "userName") val userName: String,
)
