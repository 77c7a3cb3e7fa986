/*
 * Request body with one required email string, sent under the JSON key emailAddress.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerEmailRequest(
    @param:Json(name = "emailAddress")
    val email: String,
)
