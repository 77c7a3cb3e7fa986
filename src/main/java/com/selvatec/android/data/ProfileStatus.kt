/*
 * Holds an optional friendRequestStatus string, which Moshi maps through ProfileStatusJsonAdapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileStatus(
    @Json(name = "friendRequestStatus") var friendRequestStatus: String?,
)
