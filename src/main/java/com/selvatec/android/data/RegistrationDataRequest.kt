/*
 * Bundles email, password, device data and an optional referralInfo, each serialized under the
 * JSON key its annotation names.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationDataRequest(
  @Json(name = "emailAddress")
  val email: String,
  @Json(name = "password")
  val password: String,
  @Json(name = "deviceInfo")
  val deviceData: DeviceDataRequest,
  @Json(name = "referralInfo")
  val referralInfo: ReferralInfo?
)
