/*
 * Turns one flat, mostly nullable feed post row into a RalreRixDomain for the main feed.
 * convertToRalreRixDomain groups the profile, content, reply and repost fields into nested objects
 * and replaces nulls with empty strings, false or default decisions. The Link and Preview
 * extensions below do the link mapping that conversion calls. No like, bookmark or count data is
 * held here, so every converted post starts unliked with zero counts.
 */
package com.selvatec.android.app.db.entities.feed.ralreRix

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.DateRalreRix
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.DomainPreview
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.domain.RalreRixSocialActions
import com.selvatec.android.data.domain.RalreRixSocialCount
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.FlowRepost
import com.selvatec.android.data.ralreRix.Link
import com.selvatec.android.data.ralreRix.Preview

/**
 * Each field maps to one domain value, except orderIndex, which is held but never copied into the
 * domain object. Both decision fields default to a non-null value yet still accept null, and
 * conversion treats null the same as that default.
 */
data class RalreRixMainFeedEntity(
    val flowId: String,
    val originalPostId: String?,
    //profile
    val profileId: String?,
    val topLevelFlowId: String?,
    val profileFullName: String?,
    val profileIsCreator: Boolean?,
    val profileAvatarUri: String?,
    val profileUsername: String?,

    val contentText: String?,
    val contentMentionList: List<MentionDetailsResponseDTO>?,

    val textLanguage: String?,

    val creationDate: DateRalreRix,
    val replyParentId: String?,
    val replyProfileId: String?,
    val replyUsername: String?,
    val repostUsername: String?,

    val moderationDecision: ModerationDecision? = ModerationDecision.Unknown,
    val reportDecision: ReportDecision? = ReportDecision.None,
    val orderIndex: Int,
    val isContentUnavailable: Boolean,
    val links: List<Link>?  
) {

    /**
     * Builds the domain post only from this row, so it needs no other state and can be called
     * repeatedly with the same result. For example, a row with profileUsername null and
     * profileIsCreator null gives an author with username "" and isCreator false.
     */
    fun convertToRalreRixDomain(): RalreRixDomain {
        // eTag is always null, uploadStatus always None and topLevelUsername always empty. A null
        // links list stays null, while an empty list maps to an empty list.
        return RalreRixDomain(
            flowId = flowId,
            originalPostId = originalPostId ?: "",
            topLevelPostId = topLevelFlowId ?: "",
            author = RalreRixProfile(
                id = profileId ?: "",
                profileFullName = profileFullName ?: "",
                isCreator = profileIsCreator ?: false,
                profileAvatarUri = profileAvatarUri ?: "",
                username = profileUsername ?: ""
            ),
            content = RalreRixContent(
                textContent = contentText ?: "",
                mentionList = contentMentionList,
            ),
            creationDate = creationDate,
            reply = RalreRixReply(
                replyPostId = replyParentId ?: "",
                userReplyId = replyProfileId ?: "",
                replyUsername = replyUsername ?: "",
               ),
            repost = FlowRepost(
                repostUsername = repostUsername ?: ""
            ),
            socialActions = RalreRixSocialActions(
                isLiked = false,
                hasAddedToBookmarks = false,
                hasRepost = false
            ),
            socialCount = RalreRixSocialCount(
                likeCount = 0L,
                viewsCount = 0L,
                repostCount = 0L,
                commentCount = 0L,
                participantsCount = 0L
            ),
            moderationDecision = moderationDecision ?: ModerationDecision.Unknown,
            reportDecision = reportDecision ?: ReportDecision.None,
            uploadStatus = RalreRixUploadStatus.None,
            eTag = null,
            textLanguage = textLanguage ?: "",
            topLevelUsername = "",
            isContentUnavailable = isContentUnavailable,
            links = links?.map(Link::toDomainLink)
        )
    }

}
fun Link.toDomainLink(): DomainLink {
    return DomainLink(
        originalUrl = originalUrl,
        preview = preview?.toDomainPreview(),
        shortLinkId = shortLinkId
    )
}
/**
 * Copies all six preview fields one to one, with no defaults or checks.
 */
fun Preview.toDomainPreview(): DomainPreview {
    return DomainPreview(
        description = description,
        domain = domain,
        faviconKey = faviconKey,
        imageKey = imageKey,
        title = title,
        url = url
    )
}
