/*
 * Holds one payout history entry read from JSON, with every field nullable and defaulting to null
 * so that any key may be missing.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.money.AmountDto

@JsonClass(generateAdapter = true)
data class PayoutHistoryResponse(
  @Json(name = "donationName")
  var recipientName: String? = null,
  @Json(name = "brandName")
  var brandName: String? = null,
  @Json(name = "brandLogoUrl")
  var brandLogoUrl: String? = null,
  @Json(name = "date")
  var date: String? = null,
  @Json(name = "amount")
  var amount: AmountDto? = null, // Transaction amount
  @Json(name = "transactionId")
  var transactionId: String? = null,
  @Json(name = "donationLogoUrl")
  var recipientAvatarUrl: String? = null,
  @Json(name = "operationType")
  var type: String? = null,
  @Json(name = "status")
  var transactionStatus: String? = null,
  @Json(name = "isPaidOut")
  var isPaidOut: Boolean? = null
)
