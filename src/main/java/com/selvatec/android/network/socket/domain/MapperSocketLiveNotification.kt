/*
 * Turns live-notification socket JSON into domain objects: the string is parsed into the response
 * DTO, then its event name and nested data are mapped field by field. Missing strings become
 * empty, missing verified flags become false, and missing decisions or reasons get fixed enum
 * fallbacks.
 */
package com.selvatec.android.network.socket.domain

import com.google.gson.reflect.TypeToken
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.socialNotifications.DTOSocketLiveNotificationData
import com.selvatec.android.data.socialNotifications.DTOSocketLiveNotificationResponse
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.google.gson.Gson
fun DTOSocketLiveNotificationData.toDomain(): DomainLiveNotificationData =
    DomainLiveNotificationData(
        title = this.title ?: "",
        body = this.body ?: "",
        contentImageUri = this.contentImageUri ?: "",
        mainProfilePictureUri = this.mainProfile?.profilePicture ?: "",
        isMainVerifiedCreator = this.mainProfile?.isVerifiedCreator ?: false,
        secondaryProfilePictureUri = this.secondaryProfile?.profilePicture ?: "",
        isSecondaryVerifiedCreator = this.secondaryProfile?.isVerifiedCreator ?: false,
        count = this.count ?: if (this.secondaryProfile == null) 0 else 1,
        uri = this.notificationUri ?: "",
        commentId = this.commentId ?: "",
        creatorsContentId = this.creatorsContentId ?: "",
        ralreRixId = this.ralreRixId ?: "",
        reportDecision = this.reportDecision ?: ReportDecision.None,
        moderationDecision = this.moderationDecision ?: ModerationDecision.Unknown,
        rejectedReason = this.moderationRejectionReason ?: RejectedReason.unknown,
        blurHash = this.blurHash ?: ""
    )

/**
 * A response with no data object yields a default-constructed DomainLiveNotificationData instead
 * of mapped fields.
 */
fun DTOSocketLiveNotificationResponse.toDomain(): DomainLiveNotification =
    DomainLiveNotification(
        eventName = this.eventName ?: "",
        data = this.data?.toDomain() ?: DomainLiveNotificationData()
    )

fun convertJsonToDomainSocialNotificationSocket(jsonData: String): DomainLiveNotification {
    // The anonymous TypeToken subclass gives the parser its exact target type.
    val type = object : TypeToken<DTOSocketLiveNotificationResponse>() {}.type
    val dto = Gson().fromJson<DTOSocketLiveNotificationResponse>(jsonData, type)
    return dto.toDomain()
}
