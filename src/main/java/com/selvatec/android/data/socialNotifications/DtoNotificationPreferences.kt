package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.InAppNotificationsSettingsDto
import com.selvatec.android.data.PushNotificationsSettingsDto

/**
 * The JSON keys inAppNotificationsSettings and pushNotificationsSettings map to shorter property
 * names; unlike the live-notification DTOs, both properties are non-nullable.
 */
@JsonClass(generateAdapter = true)
data class DtoNotificationPreferences(
    @Json(name = "inAppNotificationsSettings") val inAppPreferences: InAppNotificationsSettingsDto,
    @Json(name = "pushNotificationsSettings") val pushPreferences: PushNotificationsSettingsDto
)
