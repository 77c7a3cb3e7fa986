/*
 * Request body with one required verificationCode string under the same JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerCodeVerificationDataRequest(
    @param:Json(name = "verificationCode")
    val verificationCode: String,
)
