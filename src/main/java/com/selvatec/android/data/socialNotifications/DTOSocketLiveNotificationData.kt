/*
 * Holds one notification payload as Moshi reads it from JSON. Every property is nullable, so any
 * key may be missing or null without failing the parse. The JSON key likeCount fills the property
 * count.
 */
package com.selvatec.android.data.socialNotifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason

/**
 * With generateAdapter = true, Moshi uses the companion class
 * DTOSocketLiveNotificationDataJsonAdapter instead of reflection. That adapter's key list and
 * constructor call must change whenever a property is added, renamed or re-keyed here.
 */
@JsonClass(generateAdapter = true)
data class DTOSocketLiveNotificationData (
    @Json(name = "title")
    val title: String?,

    @Json(name = "body")
    val body: String?,

    @Json(name = "notificationUri")
    val notificationUri: String?,

    @Json(name = "contentImageUri")
    val contentImageUri: String?,

    @Json(name = "mainProfile")
    val mainProfile: DTOSocketLiveNotificationDataMainProfile?,

    @Json(name = "secondaryProfile")
    val secondaryProfile: DTOSocketLiveNotificationDataSecondaryProfile?,

    @Json(name = "likeCount")
    val count: Int?,

    @Json(name = "commentId")
    val commentId: String?,

    @Json(name = "creatorsContentId")
    val creatorsContentId: String?,

    @Json(name = "ralreRixId")
    val ralreRixId: String?,

    @Json(name = "reportDecision")
    val reportDecision: ReportDecision?,

    @Json(name = "moderationDecision")
    val moderationDecision: ModerationDecision?,

    @Json(name = "moderationRejectionReason")
    val moderationRejectionReason: RejectedReason?,

    @Json(name = "blurHash")
    val blurHash: String?,
)
