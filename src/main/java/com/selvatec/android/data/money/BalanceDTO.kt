/*
 * Wraps an optional nested AmountDto bound to the JSON key "amount".
 */
package com.selvatec.android.data.money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceDTO(
    @Json(name = "amount")
    val amount: AmountDto?,
)
