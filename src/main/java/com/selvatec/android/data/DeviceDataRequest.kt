/*
 * Describes the device registration payload as a Moshi-serializable value, pairing each Kotlin
 * property with an identical JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the constructor defaults when a key is absent on decode, so
 * deviceType becomes "AndroidPhone" and the six descriptive fields become null, while the other
 * six non-null strings must be supplied.
 */
@JsonClass(generateAdapter = true)
data class DeviceDataRequest(
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceType")
    val deviceType: String = "AndroidPhone",
    @Json(name = "pushToken")
    val pushToken: String,
    @Json(name = "hostAppId")
    val hostAppId: String,
    @Json(name = "hostAppVersion")
    val hostAppVersion: String,
    @Json(name = "advertiserId")
    val advertiserId: String,
    @Json(name = "regionCode")
    val regionCode: String,
    @Json(name = "deviceModel")
    val deviceModel: String? = null,
    @Json(name = "deviceManufacturer")
    val deviceManufacturer: String? = null,
    @Json(name = "deviceName")
    val deviceName: String? = null,
    @Json(name = "deviceOperatingSystemVersion")
    val deviceOperatingSystemVersion: String? = null,
    @Json(name = "deviceIdiom")
    val deviceIdiom: String? = null,
    @Json(name = "deviceLocale")
    val deviceLocale: String? = null
)
