/*
 * What a screen showing flow posts does with the user's actions on them: navigation, dialogs,
 * bottom sheets and calls into the feed's view-model delegation. register hands over the screen's
 * context, launchers and shared data first; actOnEvent dispatches one RalreRixEvents.
 */
package com.selvatec.android.app.delegations.ralreRixDelegations.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions

interface IRalreRixUiDelegation {
    /**
     * The two launchers and the failed-upload actions are nullable, so a screen can register
     * without them.
     */
    fun register(
        context: Context,
        singleRalreRixLauncher: ActivityResultLauncher<Intent>?,
        editRalreRixLauncher: ActivityResultLauncher<Intent>?,
        vmDelegImp: IRalreRixViewModelDelegation,
        singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>,
        replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>>,
        supportFragmentMngr: FragmentManager,
        actions: IFailedRalreRixActions?
    )
    fun goToHashtag(hashtag: String)
    fun goToProfile(profileId: String)
    fun goToSingleRalreRix(ralreRix: RalreRixDomain)
    fun goToReplySingleRalreRix(ralreRix: RalreRixDomain)
    /**
     * The like, repost and share list methods share one signature: the post's effectiveId, its
     * three counts and its creator's username.
     */
    fun goToRalreRixLikeList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String)
    fun goToRalreRixRepostList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String)
    fun goToRalreRixShareList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String)
    /**
     * Takes both ralreRixId and effectiveId, plus replyId. The mention list may be null or hold
     * null entries.
     */
    fun openContentMenu(ralreRixId: String, effectiveId: String, replyId: String, influenceId: String, typeOfFeed: String, isMyRalreRix: Boolean, mentionList: List<MentionDetailsResponseDTO?>?, caption: String)
    fun openEditRalreRixBottomsheet(id: String, text: String)
    /**
     * Takes the same three ids, in the same order, as deleteMyRalreRix of
     * IRalreRixViewModelDelegation.
     */
    fun goToDeleteMyRalreRix(id: String, replyId: String, effectiveIdRalreRix: String)
    /**
     * Keyed by effectiveId, like likeFlow and unLikeFlow of the view-model delegation.
     */
    fun likeRalreRix(effectiveId: String)
    fun unlikeRalreRix(effectiveId: String)
    /**
     * A repost needs the whole model as well as its effectiveId, as repostFlow does; undoing a
     * repost needs only the id.
     */
    fun repostRalreRix(effectiveId: String, model: RalreRixDomain)
    fun unrepostRalreRix(effectiveId: String)
    fun shareRalreRix(id: String)
    /**
     * These two carry the same names as the refresh and paging methods of the view-model
     * delegation.
     */
    fun refreshRalreRixFeed()
    fun scrollToRalreRixFeedEnd()
    fun actOnEvent(action: RalreRixEvents)
}
