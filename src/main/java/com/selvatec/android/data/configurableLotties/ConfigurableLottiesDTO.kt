/*
 * Holds the wallet and love-button Lottie settings, both of which must be present when read from
 * JSON.
 */
package com.selvatec.android.data.configurableLotties

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigurableLottiesDTO(
    @Json(name = "wallet")
    val wallet: SingleLottie,
    @Json(name = "loveButton")
    val loveButton: SingleLottie,
)
