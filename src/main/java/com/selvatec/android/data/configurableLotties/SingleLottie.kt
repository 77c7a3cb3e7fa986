/*
 * Describes one configurable Lottie animation. Only uri is required; the id, enabled flag and
 * background color may be null or missing.
 */
package com.selvatec.android.data.configurableLotties

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleLottie(
    @Json(name = "lottieId")
    val lottieId: String?,
    @Json(name = "uri")
    val uri: String,
    @Json(name = "enabled")
    val enabled: Boolean?,
    @Json(name = "backgroundColor")
    val backgroundColor: String?,
)
