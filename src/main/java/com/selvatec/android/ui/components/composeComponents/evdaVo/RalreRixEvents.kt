/*
 * Defines the closed set of actions a flow posts feed can raise, each as one value of a sealed
 * interface. Actions without data are singleton objects, and the rest are data classes holding the
 * ids, counts or domain models a receiver needs. Because the interface is sealed, a `when` over
 * these events can be exhaustive, so adding a case makes every such `when` handle it.
 */
package com.selvatec.android.ui.components.composeComponents.evdaVo

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain

sealed interface RalreRixEvents{
    /**
     * As objects, every Refresh and ScrollToEnd is one shared instance that always compares equal
     * and carries no data.
     */
    object Refresh: RalreRixEvents
    object ScrollToEnd: RalreRixEvents
    data class GoToSingleRalreRix(val ralreRix: RalreRixDomain) : RalreRixEvents
    data class OpenModerationBottomSheet(
        val id : String,
        val effectiveId: String,
        val replyId : String,
        val moderationDecision : ModerationDecision,
        val reportDecision: ReportDecision
    ) : RalreRixEvents
    data class GoToSingleFlowReplyPost(val ralreRix: RalreRixDomain) : RalreRixEvents
    data class LikeRalreRix(val effectiveId: String) : RalreRixEvents
    data class UnlikeRalreRix(val effectiveId: String) : RalreRixEvents
    data class RepostRalreRix(val effectiveId: String,val model: RalreRixDomain) : RalreRixEvents
    data class UnRepostRalreRix(val effectiveId: String) : RalreRixEvents
    data class ShareRalreRix(val id: String) : RalreRixEvents
    /**
     * mentionList is nullable, so receivers must handle null apart from an empty list.
     */
    data class OpenContentMenu(val ralreRixId: String, val effectiveId: String, val replyId : String, val influencerId: String, val typeOfFeed: String, val isMyRalreRix: Boolean, val mentionList: List<MentionDetailsResponseDTO>?,val caption: String) : RalreRixEvents
    data class DeleteMyPostFlow(val id: String, val topLevelId: String, val effectiveIdRalreRix: String) : RalreRixEvents
    data class GoToProfile(val id: String) : RalreRixEvents
    data class GoToMentionByUsername(val ralreRix: RalreRixDomain,val mentionUsername: String) : RalreRixEvents
    data class GoToHashtag(val hashtag: String) : RalreRixEvents
    /**
     * The like, share and repost list events each carry all three counts as Long, not only the
     * count for their own list.
     */
    data class GoToRalreRixLikeList(val effectiveId: String, val countOfLikes: Long, val countOfShares: Long, val countOfReposts: Long, val usernameOfCreatorOfRalreRix: String) : RalreRixEvents
    data class GoToRalreRixShareList(val id: String, val effectiveId: String, val countOfLikes: Long, val countOfShares: Long, val countOfReposts: Long, val usernameOfCreatorOfRalreRix: String) : RalreRixEvents
    data class GoToRalreRixRepostList(val effectiveId: String, val countOfLikes: Long, val countOfShares: Long, val countOfReposts: Long, val usernameOfCreatorOfRalreRix: String) : RalreRixEvents
    /**
     * Identified by temporaryRalreRixId rather than an effectiveId, alongside the post text.
     */
    data class OpenFailedRalreRixBottomsheet(val temporaryRalreRixId: String, val text: String) : RalreRixEvents
}
