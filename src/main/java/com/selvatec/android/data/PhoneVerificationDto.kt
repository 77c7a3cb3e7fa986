/*
 * Pairs an optional PhoneNumberDto with optional deviceInfo under the JSON keys phoneNumber and
 * deviceInfo; either may be null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationDto(
    @Json(name = "phoneNumber")
    val phoneNumber: PhoneNumberDto?,

    @Json(name = "deviceInfo")
    var deviceInfo: DeviceDataRequest?
) {}
