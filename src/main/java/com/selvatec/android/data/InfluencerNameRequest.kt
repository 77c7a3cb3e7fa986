/*
 * Request body with one required fullName string, sent under the JSON key name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerNameRequest(
    @param:Json(name = "name")
    val fullName: String,
)
