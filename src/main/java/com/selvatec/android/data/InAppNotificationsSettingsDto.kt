/*
 * Carries four notification preference strings under JSON keys identical to the property names.
 * Every field is nullable and mutable, so absent or null JSON values simply become null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationsSettingsDto(
    @Json(name="lovePostNotificationsPreference")
    var lovePostNotificationsPreference: String?,
    @Json(name="loveCommentNotificationsPreference")
    var loveCommentNotificationsPreference: String?,
    @Json(name="commentsAndRepliesNotificationsPreference")
    var commentsAndRepliesNotificationsPreference: String?,
    @Json(name="followerNotificationsPreference")
    var followerNotificationsPreference: String?


)
