/*
 * Describes a payout charity read from JSON by Moshi. Every field is optional, and url defaults to
 * an empty string.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayoutCharity(
    @Json(name = "id") var id: String? = null,
    @Json(name = "emailAddress") var email: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "about") var about: String? = null,
    @Json(name = "url") var url: String = "",
    @Json(name = "category") var category: String? = null,
    @Json(name = "country") var country: String? = null,
    @Json(name = "currencyCode") var currencyCode: String? = null,
    @Json(name = "coverImageUri") var coverImageUri: String? = null,
    @Json(name = "logoUri") var logoUri: String? = null,
    @Json(name = "paymentWallet") var paymentWallet: CharityWallet? = null
) {
    /**
     * Falls back to an empty string when no cover image URI is set, so callers always get a
     * non-null value.
     */
    val image: String
        get() = coverImageUri ?: ""

    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it.
     */
    var selected: Boolean = false
}
