/*
 * Holds one non-null TOTP code string under the JSON key totpCode.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotpCodeDto(
    @Json(name = "totpCode") val totpCode: String,
)
