/*
 * Holds one page of notifications decoded from JSON, with every field nullable and mutable.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "count") var count: Int?,
    @Json(name = "pages") var pages: Int?,
    @Json(name = "data") var data: List<GenericNotification>?
)
