/*
 * Profile part of the notification payload read by Moshi. The picture and verified flag are both
 * nullable.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DTOSocketLiveNotificationDataMainProfile(
    @Json(name = "profilePicture")
    val profilePicture: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?
)
