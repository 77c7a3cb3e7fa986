/*
 * Holds PayPal fee settings read from JSON under Kotlin names for the keys "percentage" and "cap";
 * the two extra properties just return those values.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaypalFees(
    @Json(name = "currencyCode")
    val currencyCode: String?,
    @Json(name = "percentage")
    val paypalFeePercentValue: Int,
    @Json(name = "cap")
    val paypalFeeCapValue: Double,
    @Json(name = "fee")
    val fee: Double,
    @Json(name = "isFixed")
    val isFixed: Boolean,
) {
    val paypalFeePercent: Int
        get() = paypalFeePercentValue

    val paypalFeeCap: Double
        get() = paypalFeeCapValue
}
