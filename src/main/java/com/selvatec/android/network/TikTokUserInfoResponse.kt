/*
 * Moshi model for the user-info reply, reading the "data" object as a string-keyed map.
 */
package com.selvatec.android.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TikTokUserInfoResponse(@Json(name = "data") val data: Map<String, UserStruct>) {

}
