/*
 * Holds a wallet's id, balance, currency and country codes for Moshi, each nullable and defaulting
 * to null so any may be absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CharityWallet(@Json(name = "walletId") var walletId: String? = null,
                      @Json(name = "balance") var balance: Double? = null,
                      @Json(name = "currencyCode") var currencyCode: String? = null,
                      @Json(name = "countryCode") var countryCode: String? = null)
