/*
 * Carries three balance figures as optional strings, each bound to the JSON key of the same name.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvailablePendingPledgeBalancesDTO(
    @Json(name = "availableBalance")
    val availableBalance: String?,
    @Json(name = "pendingBalance")
    val pendingBalance: String?,
    @Json(name = "pledgeBalance")
    val pledgeBalance: String?,
)
