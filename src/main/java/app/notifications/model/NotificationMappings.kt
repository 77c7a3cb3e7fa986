/*
 * Converts nullable notification data models into non-null domain models. Each notification field
 * falls back to a default, with some trying a secondary source first; page responses default
 * counts to 0 and lists to empty, and each raw notification goes through toInAppNotification.
 */
package app.notifications.model

import com.selvatec.android.data.GenericNotification
import com.selvatec.android.data.GetAggregationResponse
import com.selvatec.android.data.NotificationResponse
import com.selvatec.android.data.getStaticSticker
import com.selvatec.android.data.domain.InAppNotification
import com.selvatec.android.data.socialNotifications.WebLottie

/**
 * Mapping extension functions from data models to domain models.
 */

fun GenericNotification.toInAppNotification(): InAppNotification {
    // Missing strings collapse to "" so that domain code never handles null; missing timestamps
    // become 0L below.
    val brandId = this.brandId ?: ""
    val url = this.url ?: ""
    val creatorsContentId = this.creatorsContentId ?: ""
    val profilePictureUri =
        this.profilePictureUri ?: this.fallbackProfilePictureUri ?: ""
    val fromInfluencerId = this.fromInfluencerId ?: ""
    val influencerId = this.influencerId ?: ""
    val id = this.id ?: ""
    val title = this.title ?: ""
    val body = this.body ?: ""
    val notificationType = this.notificationType ?: ""
    val createdDate = this.createdDate ?: ""
    val updatedDate = this.updatedDate ?: ""
    val createdTimestamp =
        this.createdTimestampEpochInMilliseconds ?: 0L
    val updatedTimestamp =
        this.updatedTimestampEpochInMilliseconds ?: 0L
    // The referredUser type forces verifiedCreator to false even when isVerifiedCreator is true;
    // other types use the flag, defaulting to false.
    val isReferredUser = this.notificationType == "referredUser"
    val verifiedCreator =
        if (isReferredUser) false else this.isVerifiedCreator ?: false
    val secondaryCitizenVerifiedCreator = this.isSecondaryCitizenVerifiedCreator ?: false
    val read = this.isRead
    // Without an animated sticker ID, one is looked up from the raw notification type and the
    // reaction type, with a null reaction passed as "".
    val animatedStickerId =
        this.animatedStickerId ?: getStaticSticker(
            this.notificationType,
            this.reactionType ?: ""
        )
    val reactionType = this.reactionType ?: ""
    val fromInfluencerUsername = this.fromInfluencerUsername ?: ""
    val commentId = this.commentId ?: ""
    val toTime = this.toTime ?: ""
    val fromTime = this.fromTime ?: ""
    // Count defaults to 1, not 0, while likesCount defaults to 0.
    val count = this.count ?: 1
    val likesCount = this.likesCount ?: 0
    val postPictureUri =
        this.postPictureUri ?: this.postPictureUriFallback ?: ""
    val secondProfilePictureUri = secondProfilePictureUri ?: fallbackSecondProfilePictureUri
    ?: ""

    // The lottie is rebuilt as a WebLottie with an empty name, using its uri for both uri and
    // iconUri; a null lottie stays null.
    val lottie = lottie?.let {
        WebLottie(
            id = it.id,
            name = "",
            uri = it.uri,
            iconUri = it.uri
        )
    }

    // Arguments are positional and many are Strings, so their order must follow
    // InAppNotification's constructor exactly, or fields would swap silently.
    return InAppNotification(
        profilePictureUri,
        id,
        influencerId,
        title,
        body,
        notificationType,
        createdDate,
        updatedDate,
        createdTimestamp,
        updatedTimestamp,
        verifiedCreator,
        secondaryCitizenVerifiedCreator,
        reactionType,
        fromInfluencerId,
        fromInfluencerUsername,
        creatorsContentId,
        brandId,
        url,
        read,
        animatedStickerId,
        commentId,
        count,
        toTime,
        fromTime,
        likesCount,
        postPictureUri,
        secondProfilePictureUri,
        lottie = lottie,
        baseType = baseType,
        deleteCreatorsContentId = deletedCreatorsContentId,
        deletedCommentId = deletedCommentId,
        ralreRixId = ralreRixId ?: ""
    )
}

fun GetAggregationResponse.toAggregationNotification(): DomainAggregationNotification {
    return DomainAggregationNotification(
        this.count ?: 0,
        this.pages ?: 0,
        this.data ?: listOf()
    )
}

fun NotificationResponse.toGenericNotificationResponse(): DomainGenericNotificationResponse {
    return DomainGenericNotificationResponse(
        this.count ?: 0,
        this.pages ?: 0,
        this.data?.map { it?.toInAppNotification() ?: InAppNotification() } ?: listOf()
    )
}
