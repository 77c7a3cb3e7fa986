/*
 * Carries five notification preference values, each an optional string that stays null when the
 * JSON omits it or sends null. The fields are var, so an instance can be changed after parsing.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationsSettingsDto(
    @Json(name = "lovePostNotificationsPreference") var lovePostNotificationsPreference: String?,
    @Json(name = "loveCommentNotificationsPreference") var loveCommentNotificationsPreference: String?,
    @Json(name = "commentsAndRepliesNotificationsPreference") var commentsAndRepliesNotificationsPreference: String?,
    @Json(name = "followerNotificationsPreference") var followerNotificationsPreference: String?,
    @Json(name = "marketingNotificationsPreference") var marketingNotificationsPreference: String?,
)
