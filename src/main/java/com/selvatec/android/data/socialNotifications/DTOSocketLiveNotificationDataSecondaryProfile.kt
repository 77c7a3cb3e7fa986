package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the same two optional fields as the main profile; each is null when the JSON omits it or
 * sends null.
 */
@JsonClass(generateAdapter = true)
data class DTOSocketLiveNotificationDataSecondaryProfile(

    @Json(name = "profilePicture")
    val profilePicture: String?,

    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?
)
