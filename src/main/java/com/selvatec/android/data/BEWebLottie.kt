/*
 * Pairs a required id with a uri string, both read from JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BEWebLottie(
    @Json(name = "id")
    val id: String,
    @Json(name = "uri")
    val uri: String
)
