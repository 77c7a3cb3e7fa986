/*
 * Holds the details of a user's own content item (media size strings, caption, mentions, privacy,
 * moderation state) and turns them into a ProfilePost entity in a single call. By default it is
 * marked as still uploading, with unknown moderation, an unknown rejected reason and zero views.
 */
package com.selvatec.android.data.quiz

import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason

data class LocalContentItem(
    val contentId: String?,
    val uploadedUri: String?,
    val type: String?,
    val mediaWidth: String?,
    val userId: String,
    val isUserVerified: Boolean,
    val mediaHeight: String?,
    val coverWidth: String?,
    val coverImageHeight: String?,
    val coverImageAspectRatio: String?,
    val videoThumbNail: String?,
    val caption: String?,
    val externalLink: String?,
    val influencerProfileUrl: String?,
    val influencerUsername: String?,
    val privacy: String,
    val mentionDetails:List<MentionDetailsResponseDTO>?,
    val isUploading: Boolean = true,
    val moderationDecision: ModerationDecision = ModerationDecision.Unknown,
    val rejectedReason: RejectedReason = RejectedReason.unknown,
    val viewCount: Long? = 0,
) {
    /**
     * Width and height strings are parsed with toInt, so a non-numeric value throws
     * NumberFormatException, while a null or empty width becomes 100. creationDateMilliseconds is read from the
     * clock on each call, so converting the same item twice gives two different timestamps.
     */
    fun convertToProfilePost(): ProfilePost {
        // Unnamed arguments fill ProfilePost's parameters by position, so they must stay in its
        // declaration order. isLocal is always true here. For mediaAspectRatio, a width of "1080" with a
        // null height gives "1080:100".
        return ProfilePost(
            id = this.contentId ?: "",
            mediaType = this.type,
            mediaWidth = if (this.mediaWidth == "" || this.mediaWidth == null) 100 else this.mediaWidth.toInt(),
            mediaHeight = if (this.mediaHeight == "") 100 else this.mediaHeight?.toInt() ?: 100,
            mediaImageUri = this.uploadedUri,
            mediaAspectRatio = (this.mediaWidth ?: "100") + ":" + (this.mediaHeight ?: "100"),
            mediaVideoCoverImage = this.videoThumbNail,
            mediaVideoUriHls = this.uploadedUri ?: "",
            null,
            null,
            null,
            null,
            null,
            externalLink = this.externalLink ?: "",
            null,
            null,
            false,
            0,
            0,
            influencerId = this.userId,
            creationDateMilliseconds = System.currentTimeMillis(),
            null,
            influencerUsername = this.influencerUsername,
            influencerProfileUrl = this.influencerProfileUrl,
            false,
            false,
            false,
            "ingest",
            caption = this.caption,
            coverImageWidth = this.coverWidth,
            coverImageHeight = this.coverImageHeight,
            coverImageAspectRatio = this.coverImageAspectRatio ?: "9/16",
            coverImageUri = this.videoThumbNail,
            null,
            null,
            null,
            0,
            null,
            null,
            false,
            isInfluencerVerifiedCreator = isUserVerified,
            sharingOptions = this.privacy,
            mentionDetails = this.mentionDetails,
            isLocal = true,
            isUploading = this.isUploading,
            this.privacy,
            moderationDecision = this.moderationDecision,
            rejectedReason = this.rejectedReason,
            viewCount = this.viewCount ?: 0
        )

    }
}
