/*
 * Moshi-mapped amount holding a single nullable value string.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountDto (
    @Json(name = "value")
    val value: String?
)
