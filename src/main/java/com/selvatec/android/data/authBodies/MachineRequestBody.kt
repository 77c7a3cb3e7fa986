/*
 * Request body for a machine token that Moshi serializes. An omitted scopes takes
 * MACHINE_TOKEN_SCOPES, and the client fields take their fixed defaults.
 */
package com.selvatec.android.data.authBodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.constants.MACHINE_TOKEN_SCOPES

@JsonClass(generateAdapter = true)
data class MachineRequestBody(
  @Json(name = "clientId")
  val clientId: String = "YOUR_ANDROID_CLIENT_ID",
  @Json(name = "clientSecret")
  val clientSecret: String = "YOUR_ANDROID_CLIENT_SECRET",
  @Json(name = "scopes")
  val scopes: List<String> = MACHINE_TOKEN_SCOPES
)
