/*
 * Turns one post received as JSON into either a feed entity or a domain model, using two
 * independent conversions that share no state and may be called in any order. Both conversions
 * replace missing strings with "" and missing flags with false, so a post without a citizen gets
 * empty author fields rather than nulls. Both also compute creationDate with
 * calculateTimeLeft when they run, so the shown time is fixed at conversion, not at display. The
 * domain conversion drops null entries in mentions, uses "" for a missing topLevelFlowId or
 * textLanguage, and sets social actions to false and counts to zero because the DTO carries
 * neither.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity
import com.selvatec.android.app.db.entities.feed.ralreRix.toDomainLink
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.domain.RalreRixSocialActions
import com.selvatec.android.data.domain.RalreRixSocialCount
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.FlowRepost
import com.selvatec.android.utils.calculateTimeLeft

/**
 * Moshi generates the adapter for this class, and each Json name is the wire key. With generated
 * adapters, the ModerationDecision.Unknown and ReportDecision.None defaults apply only when the
 * key is absent. An explicit JSON null still yields null, because the types are nullable.
 */
@JsonClass(generateAdapter = true)
data class RalreRixDTO(
    @Json(name = "id") val id: String?,
    @Json(name = "topLevelFlowId") val topLevelFlowId: String?,
    @Json(name = "originalPostId") val originalPostId: String?,
    @Json(name = "citizen") val citizen: RalreRixCitizenDto?,
    @Json(name = "content") val content: RalreRixContentDto?,
    @Json(name = "parent") val parent: RalreRixParentDto?,
    @Json(name = "repostDetails") val repostDetails: FlowRepostDetailsDto?,
    @Json(name = "createdDate") val createdDate: String?,
    @Json(name = "moderationDecision") val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    @Json(name = "reportDecision") val reportDecision: ReportDecision? = ReportDecision.None,
    @Json(name = "textLanguage") val textLanguage: String?,
    @Json(name = "isContentUnavailable") val isContentUnavailable: Boolean?,
    @Json(name = "links") val links: List<Link>?
) {

    /**
     * Builds the feed entity, which differs from the domain mapping in two ways. It leaves
     * topLevelFlowId, textLanguage and both decisions nullable, and passes links through as the
     * DTO list.
     */
    fun convertToRalreRixMainFeedEntity(): RalreRixMainFeedEntity {
        // replyUsername takes the parent citizen's username, not its name. orderIndex is read
        // from the system clock and narrowed to Int, so it does not come from any paging value in
        // the DTO and differs between calls.
        return RalreRixMainFeedEntity(
            flowId = this.id ?: "",
            originalPostId = this.originalPostId ?: "",
            topLevelFlowId = this.topLevelFlowId,
            profileId = this.citizen?.id ?: "",
            profileFullName = this.citizen?.name ?: "",
            profileAvatarUri = this.citizen?.profilePictureUri ?: "",
            profileUsername = this.citizen?.username ?: "",
            contentText = this.content?.text ?: "",
            contentMentionList = this.content?.mentions?.mapNotNull { it?.convertToMentionDetailsResponseDTO() } ?: emptyList(),
            textLanguage = this.textLanguage,
            creationDate = calculateTimeLeft(this.createdDate ?: ""),
            replyParentId = this.parent?.id ?: "",
            replyProfileId = this.parent?.citizen?.id ?: "",
            replyUsername = this.parent?.citizen?.username ?: "",
            repostUsername = this.repostDetails?.citizenUsername ?: "",
            moderationDecision = this.moderationDecision,
            reportDecision = this.reportDecision,
            orderIndex = System.currentTimeMillis().toInt(),
            profileIsCreator = this.citizen?.isVerifiedCreator ?: false,
            isContentUnavailable = this.isContentUnavailable ?: false,
            links = this.links
        )
    }

    /**
     * This function maps the flow post dto object to flow post domain object
     */
    fun convertToRalreRixDomain() = RalreRixDomain(
        flowId = this.id ?: "",
        originalPostId = this.originalPostId ?: "",
        topLevelFlowId = this.topLevelFlowId ?: "",
        profile = RalreRixProfile(
            id = this.citizen?.id ?: "",
            fullName = this.citizen?.name ?: "",
            isCreator = this.citizen?.isVerifiedCreator ?: false,
            avatarUri = this.citizen?.profilePictureUri ?: "",
            username = this.citizen?.username ?: "",
        ),
        content = RalreRixContent(
            text = this.content?.text ?: "",
            mentionList = this.content?.mentions?.mapNotNull { it?.convertToMentionDetailsResponseDTO() }
        ),
        creationDate = calculateTimeLeft(this.createdDate ?: ""),
        reply = RalreRixReply(
            parentId = this.parent?.id ?: "",
            profileId = this.parent?.citizen?.id ?: "",
            username = this.parent?.citizen?.username ?: ""
        ),
        repost = FlowRepost(
            originalUsername = this.repostDetails?.citizenUsername ?: ""
        ),
        socialActions = RalreRixSocialActions(
            hasLiked = false,
            hasShared = false,
            hasReposted = false
        ),
        socialCount = RalreRixSocialCount(0L, 0L, 0L, 0L, 0L),
        moderationDecision = this.moderationDecision ?: ModerationDecision.Unknown,
        reportDecision = this.reportDecision ?: ReportDecision.None,
        uploadStatus = RalreRixUploadStatus.None,
        null,
        textLanguage = this.textLanguage ?: "",
        "",
        isContentUnavailable = this.isContentUnavailable ?: false,
        links = this.links?.map { it.toDomainLink() }
    )
}
