/*
 * Models a feed post as an immutable value: every mutator returns a modified copy and leaves the
 * receiver untouched. Social state is changed in two ways. Optimistic toggles move a single count
 * by one, and persisted social-data entities overwrite all flags and counts at once. Edits and
 * reply-count drops also append a suffix to temporaryId, so the copy never equals the instance it
 * came from under data-class equality. Moderation status combines the moderation decision with the
 * report decision.
 */
package com.selvatec.android.data.domain

import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixSocialDataEntity
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.isRejected
import com.selvatec.android.data.isRestricted
import com.selvatec.android.data.isRestrictionAppealed
import kotlin.math.max

data class RalreRixDomain(
    val flowId: String = "",
    val originalPostId: String = "",
    val topLevelFlowId: String = "",
    val profile: RalreRixProfile = RalreRixProfile(),
    val content: RalreRixContent = RalreRixContent(),
    val creationDate: DateRalreRix = DateRalreRix(),
    val reply: RalreRixReply? = null,
    var repost: FlowRepost? = null,
    val socialActions: RalreRixSocialActions = RalreRixSocialActions(
        hasLiked = false,
        hasShared = false,
        hasReposted = false
    ),
    val socialCount: RalreRixSocialCount = RalreRixSocialCount(
        0L, 0L, 0L, 0L, 0L
    ),
    val moderationDecision: ModerationDecision = ModerationDecision.Unknown,
    val reportDecision: ReportDecision = ReportDecision.None,
    val uploadStatus: RalreRixUploadStatus = RalreRixUploadStatus.Sent,
    val translation: RalreRixTranslation? = null,
    val textLanguage: String = "",
    val temporaryId: String = "",
    val isContentUnavailable: Boolean = false,
    val links: List<DomainLink>? = null,
) {

    fun getTextWithRepliedUsername(): String {
        // A null reply or a blank username gives the plain text; otherwise the text is prefixed,
        // e.g. username "ann" and text "hi" give "@ann hi".
        return if (reply?.username.isNullOrBlank())
            content.text
        else
            "@${reply?.username} ${content.text}"
    }

    /**
     * The flag and the count change together: true adds one like and false removes one, so a count
     * of 5 becomes 6 or 4.
     */
    fun setHasLiked(hasLiked: Boolean): RalreRixDomain {
        return copy(
            socialActions = socialActions.copy(hasLiked = hasLiked),
            socialCount = socialCount.copy(likesCount = socialCount.likesCount + if (hasLiked) 1 else -1)
        )
    }

    /**
     * Uses the same one-step pattern as likes, applied to the repost flag and repostsCount.
     */
    fun setHasReposted(hasReposted: Boolean): RalreRixDomain {
        return copy(
            socialActions = socialActions.copy(hasReposted = hasReposted),
            socialCount = socialCount.copy(repostsCount = socialCount.repostsCount + if (hasReposted) 1 else -1)
        )
    }

    /**
     * Sharing only ever turns on, and each call adds another share to the count.
     */
    fun setShared(): RalreRixDomain {
        return copy(
            socialActions = socialActions.copy(hasShared = true),
            socialCount = socialCount.copy(sharesCount = socialCount.sharesCount + 1L)
        )
    }

    /**
     * The first entity whose key equals flowId wins, and if none matches the post is returned as
     * is. A null originalPostId becomes "" rather than falling back to id, because ifBlank only
     * runs on a non-null value.
     */
    fun setSocialData(socialDataEntities: List<RalreRixSocialDataEntity?>): RalreRixDomain {
        socialDataEntities.forEach {
            // A blank original post id means the entity belongs to the post itself
            if (this.flowId == (it?.originalPostId?.ifBlank { it?.id } ?: "")) {
                return setSocialData(it)
            }
        }
        return this
    }

    /**
     * All flags and all five counts are replaced, so any null field in the entity resets that
     * value to false or 0.
     */
    fun setSocialData(socialDataEntity: RalreRixSocialDataEntity?): RalreRixDomain {
        if (socialDataEntity == null) {
            return this
        }
        return copy(
            socialActions = RalreRixSocialActions(
                hasLiked = socialDataEntity.didLike ?: false,
                hasShared = socialDataEntity.didShare ?: false,
                hasReposted = socialDataEntity.didRepost ?: false
            ),
            socialCount = RalreRixSocialCount(
                repliesCount = socialDataEntity.countOfReplies ?: 0L,
                repostsCount = socialDataEntity.countOfReposts ?: 0L,
                likesCount = socialDataEntity.countOfLikes ?: 0L,
                sharesCount = socialDataEntity.countOfShares ?: 0L,
                viewCount = socialDataEntity.viewsCount ?: 0L
            )
        )
    }

    fun editRalreRixContent(
        content: RalreRixContent,
        links: List<DomainLink>?
    ): RalreRixDomain {
        // Each edit appends "-edit", so "abc" becomes "abc-edit" and then "abc-edit-edit".
        return this.copy(
            content = content,
            temporaryId = "$temporaryId-edit",
            links = links
        )
    }

    fun setLinks(links: List<DomainLink>?): RalreRixDomain {
        return this.copy(links = links)
    }

    /**
     * The count is clamped at zero, so 3 becomes 2 and 0 stays 0; each call appends "-1" to
     * temporaryId.
     */
    fun removeRepliesCount(): RalreRixDomain {
        return this.copy(
            socialCount = this.socialCount.copy(
                repliesCount = max(this.socialCount.repliesCount - 1L, 0L)
            ),
            temporaryId = "$temporaryId-1"
        )
    }

    /**
     * Returns true if any one of the three checks holds.
     */
    fun isModeratedOrRestricted(): Boolean {
        return moderationDecision.isRejected() || reportDecision.isRestricted() || reportDecision.isRestrictionAppealed()
    }

}
