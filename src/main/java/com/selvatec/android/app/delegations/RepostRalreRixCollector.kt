/*
 * Turns a successful repost response into a local post for a profile feed. When the view model's
 * feed type is Profile, it builds a RalreRixDomain that copies the reposted post's author,
 * content, links, translation and moderation decision, and hands it to addTemporaryRalreRix.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.FlowRepost
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.ralreRix.RepostedRalreRixDto
import com.selvatec.android.extension.getEffectivePostId
import kotlinx.coroutines.flow.FlowCollector

/**
 * domain is the reposted post; id only feeds the fallback temporaryId, the text repostId+ followed
 * by id, used when the response has no repostId.
 */
internal class RepostRalreRixCollector(
    private val model: RalreRixFeedCommonViewModel,
    private val domain: RalreRixDomain,
    private val id: String
) : FlowCollector<RepostedRalreRixDto> {
    /**
     * The new post is marked reposted, its repostsCount is one higher than the source's (4 becomes
     * 5), status is Sent, report decision None, and the repost username comes from myProfile or is
     * empty.
     */
    override suspend fun emit(dto: RepostedRalreRixDto) {
        // Any feed type other than Profile falls to the else branch and nothing is added.
        when (model.typeOfFeed) {
            TypeOfRalreRixFeed.Profile -> model.addTemporaryRalreRix(
                RalreRixDomain(
                    flowId = dto.repostId ?: "",
                    originalPostId = domain.getEffectivePostId(),
                    topLevelFlowId = domain.topLevelFlowId,
                    profile = RalreRixProfile(
                        id = domain.profile.id,
                        fullName = domain.profile.fullName,
                        isCreator = domain.profile.isCreator,
                        avatarUri = domain.profile.avatarUri,
                        username = domain.profile.username
                    ),
                    content = RalreRixContent(
                        text = domain.content.text,
                        mentionList = domain.content.mentionList
                    ),
                    creationDate = domain.creationDate,
                    null,
                    repost = FlowRepost(
                        originalUsername = model.myProfile.value.data?.username
                            ?: ""
                    ),
                    socialActions = domain.socialActions.copy(hasReposted = true),
                    socialCount = domain.socialCount.copy(repostsCount = domain.socialCount.repostsCount + 1),
                    moderationDecision = domain.moderationDecision,
                    reportDecision = ReportDecision.None,
                    uploadStatus = RalreRixUploadStatus.Sent,
                    translation = domain.translation,
                    textLanguage = domain.textLanguage,
                    temporaryId = dto.repostId ?: "repostId+$id",
                    false,
                    links = domain.links
                )
            )
            else -> { /*nothing*/
            }
        }
    }
}
