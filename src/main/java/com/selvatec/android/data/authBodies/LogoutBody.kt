/*
 * Request body for logout that Moshi serializes under the listed keys. The defaults are Kotlin
 * default arguments, so every construction that omits them reads refreshToken from preferences and
 * builds deviceInfo through DeviceInfoUtils at that moment.
 */
package com.selvatec.android.data.authBodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.app.Interactors
import com.selvatec.android.data.DeviceDataRequest
import com.selvatec.android.utils.DeviceInfoUtils

@JsonClass(generateAdapter = true)
data class LogoutBody(
  @Json(name = "clientId")
  val clientId: String = "YOUR_CLIENT_ID",
  @Json(name = "clientSecret")
  val clientSecret: String = "YOUR_CLIENT_SECRET",
  @Json(name = "refreshToken")
  val refreshToken: String = Interactors.preferences.refreshToken,
  @Json(name = "deviceInfo")
  val deviceInfo: DeviceDataRequest = DeviceInfoUtils.createDeviceInfo(),
)
