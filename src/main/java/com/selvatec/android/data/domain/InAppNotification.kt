package com.selvatec.android.data.domain

import com.selvatec.android.data.socialNotifications.WebLottie

/** Domain model for in-app notifications displayed to users. */
data class InAppNotification(
    var profilePictureUri: String = "",
    val id: String = "",
    var influencerId: String = "",
    var title: String = "",
    var body: String = "",
    var notificationType: String = "",
    val createdDate: String = "",
    var updatedDate: String = "",
    var createdTimestampEpochInMilliseconds: Long = 0,
    var updatedTimestampEpochInMilliseconds: Long = 0,
    var isVerifiedCreator: Boolean = false,
    var isSecondaryCitizenVerifiedCreator: Boolean = false,
    var reactionType: String = "",
    val fromInfluencerId: String = "",
    val fromInfluencerUsername: String = "",
    var creatorsContentId: String = "",
    var brandId: String = "",
    var url: String = "",
    var isRead: Boolean = false,
    var animatedStickerId: String = "",
    val commentId: String = "",
    val count: Int = 1,
    val toTime: String = "",
    val fromTime: String = "",
    val likesCount: Int = 0,
    val postPictureUri: String = "",
    val secondProfilePictureUri: String = "",
    // Request related fields.
    val acceptedOrDeclinedRequest: Boolean = false,
    val lottie: WebLottie? = null,
    val baseType: String? = null,
    val deleteCreatorsContentId: String? = null,
    val deletedCommentId: String? = null,
    val ralreRixId: String = ""
) : notificationUI
