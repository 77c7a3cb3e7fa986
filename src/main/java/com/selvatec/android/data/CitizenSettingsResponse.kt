/*
 * Pairs the in-app and push notification settings objects; both are nullable but have no defaults,
 * so the constructor always needs both passed.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CitizenSettingsResponse(
        @Json(name = "inAppNotificationsSettingsDto") var inAppNotificationsSettingsDto: InAppNotificationsSettingsDto?,
        @Json(name = "pushNotificationsSettingsDto") var pushNotificationsSettingsDto: PushNotificationsSettingsDto?
)
