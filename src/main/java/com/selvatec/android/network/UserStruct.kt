/*
 * Holds a user's open_id and display_name, both required non-null strings in JSON.
 */
package com.selvatec.android.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStruct(
    @Json(name = "open_id")
    val open_id: String,
    @Json(name = "display_name")
    val display_name: String
)
