/*
 * Turns one flat, mostly nullable feed post row into a RalreRixDomain for the main feed.
 * convertToRalreRixDomain groups the profile, content, reply and repost fields into nested objects
 * and replaces nulls with empty strings, false or default decisions. The Link and Preview
 * extensions below do the link mapping that conversion calls. No like, bookmark or count data is
 * held here, so every converted post starts unliked with zero counts.
 */
package com.selvatec.android.app.db.entities.feed.ralreRix

import androidx.room.Entity
import androidx.room.PrimaryKey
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
@Entity(tableName = "ralreRixMainFeed")
data class RalreRixMainFeedEntity(
    @PrimaryKey val flowId: String,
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
        // translation is always null, uploadStatus always None and temporaryId always empty. A null
        // links list stays null, while an empty list maps to an empty list.
        return RalreRixDomain(
            flowId = flowId,
            originalPostId = originalPostId ?: "",
            topLevelFlowId = topLevelFlowId ?: "",
            profile = RalreRixProfile(
                id = profileId ?: "",
                fullName = profileFullName ?: "",
                isCreator = profileIsCreator ?: false,
                avatarUri = profileAvatarUri ?: "",
                username = profileUsername ?: ""
            ),
            content = RalreRixContent(
                text = contentText ?: "",
                mentionList = contentMentionList,
            ),
            creationDate = creationDate,
            reply = RalreRixReply(
                parentId = replyParentId ?: "",
                profileId = replyProfileId ?: "",
                username = replyUsername ?: "",
               ),
            repost = FlowRepost(
                originalUsername = repostUsername ?: ""
            ),
            socialActions = RalreRixSocialActions(
                hasLiked = false,
                hasShared = false,
                hasReposted = false
            ),
            socialCount = RalreRixSocialCount(
                repliesCount = 0L,
                repostsCount = 0L,
                likesCount = 0L,
                sharesCount = 0L,
                viewCount = 0L
            ),
            moderationDecision = moderationDecision ?: ModerationDecision.Unknown,
            reportDecision = reportDecision ?: ReportDecision.None,
            uploadStatus = RalreRixUploadStatus.None,
            translation = null,
            textLanguage = textLanguage ?: "",
            temporaryId = "",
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
