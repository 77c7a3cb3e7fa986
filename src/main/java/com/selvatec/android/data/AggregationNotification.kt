/*
 * Parses a notification from JSON and turns it into the app's InAppNotification. Moshi fills the
 * AggregationNotification fields from JSON keys of the same names.
 * createInAppNotificationFromGeneric then copies them into InAppNotification, replacing each
 * missing value with a default.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.socialNotifications.WebLottie

/**
 * Every property is nullable except isRead, so Moshi's generated adapter throws when the JSON
 * lacks isRead or sends it as null.
 */
@JsonClass(generateAdapter = true)
data class AggregationNotification(
    @Json(name = "profilePictureUri") val profilePictureUri : String?,
    @Json(name = "id") val id : String?,
    @Json(name = "isVerifiedCreator") val isVerifiedCreator: Boolean?,
    @Json(name = "influencerId") val influencerId : String?,
    @Json(name = "title") val title : String?,
    @Json(name = "body") val body : String?,
    @Json(name = "notificationType") val notificationType : String?,
    @Json(name = "createdDate") val createdDate : String?,
    @Json(name = "updatedDate") val updatedDate : String?,
    @Json(name = "isRead") var isRead : Boolean,
    @Json(name = "createdTimestampEpochInMilliseconds") val createdTimestampEpochInMilliseconds: Long?,
    @Json(name = "updatedTimestampEpochInMilliseconds") val updatedTimestampEpochInMilliseconds: Long?,
    @Json(name = "animatedStickerId") var animatedStickerId: String?,
    @Json(name = "reactionType") var reactionType: String?,
    @Json(name = "fromInfluencerId") var fromInfluencerId: String?,
    @Json(name = "fromInfluencerUsername") var fromInfluencerUsername: String?,
    @Json(name = "commentId") var commentId: String?,
    @Json(name = "lottie") var lottie: BEWebLottie?,
    @Json(name = "baseType") var baseType: String?,
    @Json(name = "ralreRixId") var ralreRixId: String?,
) {
    /**
     * Missing strings become "", timestamps 0 and isVerifiedCreator false, while the literal
     * false, "", 1 and "" arguments are fixed whatever the JSON holds. A missing animatedStickerId
     * falls back to getStaticSticker on the notification type, with "" standing in for a null type
     * or reaction. baseType passes through and may stay null.
     */
    fun createInAppNotificationFromGeneric(): InAppNotification =
        InAppNotification(
            profilePictureUri ?: "",
            id ?: "",
            influencerId ?: "",
            title ?: "",
            body ?: "",
            notificationType ?: "",
            createdDate ?: "",
            updatedDate ?: "",
            createdTimestampEpochInMilliseconds ?: 0,
            updatedTimestampEpochInMilliseconds ?: 0,
            isVerifiedCreator ?: false,
            false,
            reactionType ?: "",
            fromInfluencerId ?: "",
            fromInfluencerUsername ?: "",
            "",
            "",
            "",
            isRead,
            animatedStickerId ?: getStaticSticker(notificationType ?: "", reactionType ?: ""),
            commentId ?: "",
            1,
            "",
            "",
            lottie = lottie?.let {
                // Built only when lottie is present, otherwise the result's lottie is null. The
                // same uri fills both the third and fourth arguments, and the second is always "".
                WebLottie(
                    it.id,
                    "",
                    it.uri,
                    it.uri,
                )
            },
            baseType = baseType,
            ralreRixId = ralreRixId ?: ""
        )
}
