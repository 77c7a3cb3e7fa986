/*
 * A consent record serialized by a generated Moshi adapter. os defaults to "android" and browser
 * to an empty string, so callers must supply place, advertiserId, deviceId and dateTime.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 class ConsentRecord(
    @Json(name = "place")
    val place: String,
    @Json(name = "advertiserId")
    val advertiserId: String,
    @Json(name = "os")
    val os: String = "android",
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "browser")
    val browser: String = "",
    @Json(name = "dateTime")
    val dateTime: String
) {
    /**
     * Shared string constants, one for each consent point: offer acceptance, sign up, log in and
     * SMS acceptance.
     */
    companion object {
        const val OFFER_ACCEPTANCE = "offer acceptance mobile"
        const val SIGN_UP = "mobile sign up"
        const val LOG_IN = "mobile log in"
        const val SMS_ACCEPTANCE = "sms acceptance mobile"
    }
}
