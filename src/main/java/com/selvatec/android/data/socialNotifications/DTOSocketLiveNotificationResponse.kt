package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The top-level live-notification message: an event name plus a nested payload, each null when
 * absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class DTOSocketLiveNotificationResponse(

    @Json(name = "eventName")
    val eventName: String?,

    @Json(name = "data")
    val data: DTOSocketLiveNotificationData?
)
