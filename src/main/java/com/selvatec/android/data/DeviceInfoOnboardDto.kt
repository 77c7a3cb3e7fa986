package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Device info DTO for onboarding
 */

@JsonClass(generateAdapter = true)
data class DeviceInfoOnboardDto(
    @Json(name = "deviceId") val deviceId: String?,
    @Json(name = "advertiserId") val advertiserId: String?,
    @Json(name = "deviceModel") val deviceModel: String?,
    @Json(name = "deviceName") val deviceName: String?,
    @Json(name = "deviceManufacturer") val deviceManufacturer: String?,
    @Json(name = "deviceOperatingSystemVersion") val deviceOsVersion: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "deviceIdiom") val deviceIdiom: String?,
    @Json(name = "deviceLocale") val deviceLocale: String?,
    @Json(name = "pushToken") val token: String?,
    @Json(name = "hostAppId") val appId: String?,
    @Json(name = "hostAppVersion") val appVersion: String?
)
