/*
 * Builds the JSON request body for a Google sign-in, carrying the ID token plus client
 * identifiers, device information and scopes. The defaults fill any field the caller omits, and
 * the deviceInfo default is recomputed on every construction.
 */
package com.selvatec.android.data.googleAuth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.constants.SCOPES
import com.selvatec.android.data.DeviceDataRequest
import com.selvatec.android.utils.DeviceInfoUtils

@JsonClass(generateAdapter = true)
data class GoogleToken(
    @Json(name = "idToken")
    val idToken: String,
    @Json(name = "clientId")
    val clientId: String = "YOUR_CLIENT_ID",
    @Json(name = "clientSecret")
    val clientSecret: String = "YOUR_CLIENT_SECRET",
    @Json(name = "deviceInfo")
    val deviceInfo: DeviceDataRequest = DeviceInfoUtils.createDeviceInfo(),
    @Json(name = "scopes")
    val scopes: List<String> = SCOPES,
)
