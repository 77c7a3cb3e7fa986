/*
 * Holds a single ID token, which JSON names "token".
 */
package com.selvatec.android.data.googleAuth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GoogleDtoConnect(
    @Json(name = "token")
    val idToken: String,
)
