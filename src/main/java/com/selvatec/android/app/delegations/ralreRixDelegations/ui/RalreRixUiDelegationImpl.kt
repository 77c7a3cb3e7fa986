/*
 * Routes user actions from a flow-post feed to navigation, dialogs, bottom sheets and view-model
 * calls. A host first calls register to supply the context, two launchers, the view-model
 * delegation, two shared data managers, the fragment manager and an optional failed-post handler.
 * Each of these is held only through a WeakReference, so every later call re-reads its reference
 * and quietly does nothing if it has been cleared. actOnEvent is the single entry point that maps
 * each RalreRixEvents case onto one of the methods below. Feed-type checks read the view model's
 * callbacks on every call, so nothing here stores that state.
 */
package com.selvatec.android.app.delegations.ralreRixDelegations.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentManager
import com.welledor.sdk.R
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.effectivePostId
import com.selvatec.android.extension.goToEditFlow
import com.selvatec.android.extension.goToRalreRixSocialDataLists
import com.selvatec.android.extension.goToHashtag
import com.selvatec.android.extension.goToProfile
import com.selvatec.android.extension.navigateToSingleRalreRix
import com.selvatec.android.ui.activities.ReplyToPostOrFlowActivity
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.FailedRalreRixBottomsheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.report.StartReportBottomSheet
import com.selvatec.android.utils.DialogBuilder
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.Gson
import java.lang.ref.WeakReference

class RalreRixUiDelegationImpl : IRalreRixUiDelegation {
    /**
     * Starts empty and is filled by register; it is handed as the same reference object to each
     * failed-post sheet, so those sheets see it become null if its referent is collected.
     */
    private var failedRalreRixActionsImplementer: WeakReference<IFailedRalreRixActions> = WeakReference(null)

    /**
     * Receives the intent built for the single-post screen. The edit launcher below also receives
     * the reply screen's intent.
     */
    private var singleRalreRixLauncher: WeakReference<ActivityResultLauncher<Intent>?> = WeakReference(null)
    private var editRalreRixLauncher: WeakReference<ActivityResultLauncher<Intent>?> = WeakReference(null)

    /**
     * Holds the parent chain plus the tapped post for the single-post screen. The next field holds
     * the one-item list for the reply screen.
     */
    private var sharedDataManager: WeakReference<SharedDataManager<List<RalreRixDomain>>?> = WeakReference(null)
    private var replyToFlowShareDataManager: WeakReference<SharedDataManager<List<RalreRixDomain>>?> = WeakReference(null)


    /**
     * Public and weak like every collaborator here. Once it is cleared, all view-model calls
     * become no-ops and typeOfRalreRixFeed returns null.
     */
    var viewModel: WeakReference<IRalreRixViewModelDelegation?> = WeakReference(null)

    var context: WeakReference<Context?> = WeakReference(null)

    var supportFragmentManager: WeakReference<FragmentManager?> = WeakReference(null)


    /**
     * Replaces every reference each time it is called, so a later registration fully overrides an
     * earlier one. Nothing in this class works before it runs, because every field starts as an
     * empty reference.
     */
    override fun register(
        context: Context,
        singleRalreRixLauncher: ActivityResultLauncher<Intent>?,
        editRalreRixLauncher: ActivityResultLauncher<Intent>?,
        vmDelegImp: IRalreRixViewModelDelegation,
        singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>,
        replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>>,
        supportFragmentMngr: FragmentManager,
        actions: IFailedRalreRixActions?
    ) {
        viewModel = WeakReference(vmDelegImp)
        sharedDataManager = WeakReference(singleFlowParentListShareManager)
        replyToFlowShareDataManager = WeakReference(replyToFlowShareManager)
        this.context = WeakReference(context)
        this.singleRalreRixLauncher = WeakReference(singleRalreRixLauncher)
        this.editRalreRixLauncher = WeakReference(editRalreRixLauncher)
        supportFragmentManager = WeakReference(supportFragmentMngr)
        this.failedRalreRixActionsImplementer = WeakReference(actions)
    }

    override fun goToHashtag(hashtag: String) {
        context.get()?.let {
            it.goToHashtag(hashtag)
        }
    }

    /**
     * Resolves a tapped username to the id passed to goToProfile. If the name matches the
     * replied-to user, it uses that user's profileId. Otherwise it takes the influencerId of the
     * first matching mention. For example, tapping "bob" with no reply match and no mention entry
     * for "bob" passes "bob" itself as the profile id.
     */
    private fun goToMention(mentionUsername: String , ralreRix:RalreRixDomain) {
        var influencerId = mentionUsername

        if (ralreRix.reply != null && mentionUsername == ralreRix.reply?.username)
        {
            influencerId = ralreRix.reply!!.profileId
        }
        else {
            // Only the first entry with a matching username is checked. If that entry has a null
            // influencerId, the username is kept even when a later entry has an id.
            ralreRix.content.mentionList?.firstOrNull { it?.username == mentionUsername }?.let{
                it.influencerId?.let {
                    influencerId = it
                }
            }
        }

        goToProfile(influencerId)
    }

    override fun scrollToRalreRixFeedEnd() {
        viewModel.get()?.scrollToRalreRixFeedEnd()
    }

    override fun refreshRalreRixFeed() {
        viewModel.get()?.refreshRalreRixFeed()
    }

    override fun openEditRalreRixBottomsheet(id: String, text: String) {
        // Passes goToEditFlow's result to the edit launcher's a only when the context is still
        // present and that result is non-null.
        context.get()?.let { it.goToEditFlow(id, text) }?.let {
            editRalreRixLauncher.get()?.launch(it)
        }
    }

    override fun goToReplySingleRalreRix(ralreRix: RalreRixDomain) {
        // The shared data is written before launching, so the reply screen can read the post. If
        // the context is gone, the data is still set and a receives null.
        replyToFlowShareDataManager.get()?.setData(listOf(ralreRix))
        context.get()?.let { editRalreRixLauncher.get()?.launch(ReplyToPostOrFlowActivity.newInstance(it)) }
    }

    override fun goToSingleRalreRix(ralreRix: RalreRixDomain) {
        // A null feed type, for example when the view model is gone, counts as not MainFeed, so
        // the shared parent chain is left unchanged.
        if (this@RalreRixUiDelegationImpl.typeOfRalreRixFeed == TypeOfRalreRixFeed.MainFeed) {
            // When the view model is gone this falls back to an empty list, so only the tapped
            // post is shared. A chain [A, B] for post C becomes [A, B, C], with the tapped post
            // always last.
            val parentChain = viewModel.get()?.getParentChainOfRalreRix(ralreRix)?.toMutableList() ?: mutableListOf()
            parentChain.add(ralreRix)
            sharedDataManager.get()?.setData(parentChain)
        }

        context.get()?.let {
         it.navigateToSingleRalreRix(ralreRix.flowId, ralreRix.effectivePostId){ intent->
             singleRalreRixLauncher.get()?.launch(intent)
         }
        }
    }

    override fun goToRalreRixLikeList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String) {
        context.get()?.let {
            // The three social-list methods differ only in the integer passed here. All three
            // forward the same three counts unchanged.
            it.goToRalreRixSocialDataLists(effectiveId, usernameOfCreatorOfRalreRix, 1, countOfLikes, countOfShares, countOfReposts)
        }
    }

    override fun goToRalreRixRepostList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String) {
        context.get()?.let {
            it.goToRalreRixSocialDataLists(effectiveId, usernameOfCreatorOfRalreRix, 0, countOfLikes, countOfShares, countOfReposts)
        }
    }

    override fun goToRalreRixShareList(effectiveId: String, countOfLikes: Long, countOfShares: Long, countOfReposts: Long, usernameOfCreatorOfRalreRix: String) {
        context.get()?.let {
            it.goToRalreRixSocialDataLists(effectiveId, usernameOfCreatorOfRalreRix, 2, countOfLikes, countOfShares, countOfReposts)
        }
    }

    override fun likeRalreRix (effectiveId: String) {
        viewModel.get()?.likeFlow(effectiveId)
    }

    override fun repostRalreRix (effectiveId: String, model: RalreRixDomain) {
        viewModel.get()?.repostFlow(effectiveId, model)
    }

    override fun unlikeRalreRix (effectiveId: String) {
        viewModel.get()?.unLikeFlow(effectiveId)
    }

    override fun unrepostRalreRix (effectiveId: String) {
        viewModel.get()?.unRepostFlow(effectiveId)
    }

    /**
     * Builds a plain-text send intent with a subject and a link containing the id, then wraps it
     * in a chooser. An extra mailto SENDTO intent is added through EXTRA_INITIAL_INTENTS, so an
     * email option is offered next to the chooser's targets.
     */
    override fun shareRalreRix (id: String) {
        context.get()?.let { 
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val tempStr = "https://share.example/flows/$id"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                it.resources?.getString(R.string.check_share_offer)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, tempStr)
            val chooserIntent =
                Intent.createChooser(
                    shareIntent,
                    it.resources?.getString(R.string.shareTo)
                )
            val shareIntentGmail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            shareIntentGmail.putExtra(
                Intent.EXTRA_SUBJECT,
                it.resources?.getString(R.string.check_share_offer)
            )
            shareIntentGmail.putExtra(Intent.EXTRA_TEXT, tempStr)
            val intentArray = ArrayList<Intent>()
            intentArray.add(shareIntentGmail)
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray.toTypedArray())
            it.startActivity(chooserIntent)
        }

        // Runs outside the context block, so shareFlow is reported to the view model even when no
        // chooser could be shown.
        viewModel.get()?.shareFlow(id)
    }

    override fun goToProfile (profileId: String) {
        context.get()?.let {
            it.goToProfile(profileId)
        }
    }

    /**
     * Shows a non-cancelable alert, so the user must press a button. Only the delete button calls
     * deleteMyRalreRix; cancel does nothing. Any throwable raised while building or showing the
     * dialog is printed and swallowed rather than propagated.
     */
    override fun goToDeleteMyRalreRix (id: String, replyId: String, effectiveIdRalreRix: String) {
        try {
            context.get()?.let {
                val appName: String =
                    it.getString(R.string.flow_post_delete_question)
                DialogBuilder.showAlertDialog(
                    0,
                    context = it,
                    titleText = "",
                    cancelable = false,
                    showNeutralButton = true,
                    descriptionText = appName,
                    neutralButtonRes = R.string.common_cancel,
                    positiveButtonRes = R.string.delete_flow_post,
                    positiveAction = {
                       viewModel.get()?.deleteMyRalreRix(  id, replyId, effectiveIdRalreRix)
                    },
                    negativeAction = {
                        
                    }
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun openContentMenu(ralreRixId: String, effectiveId: String, replyId: String, influenceId: String, typeOfFeed: String, isMyRalreRix: Boolean, mentionList: List<MentionDetailsResponseDTO?>?, caption: String) {

        // Needs a live fragment manager; without one, neither sheet is shown. The owner's posts
        // get the edit sheet, and all other posts get the report sheet.
        supportFragmentManager.get()?.let {
            if (isMyRalreRix) {

                UsersPostBottomSheet.newInstance(
                    postId = ralreRixId,
                    effectiveId =  effectiveId,
                    thumbnail = "",
                    caption = caption,
                    replyId = replyId,
                    mentionList = Gson().toJson(mentionList),
                    typeOfFeed = typeOfFeed
                ).let { ralreRixBottomsheet ->
                    ralreRixBottomsheet.registerFlowFeedImplementer(WeakReference(this))

                    ralreRixBottomsheet.show(
                        it,
                        "Single Flow Post EditCaption"
                    )
                }
               
            } else {
                StartReportBottomSheet.newInstance(
                    postID = ralreRixId,
                    typeOfFeed = typeOfFeed,
                    influencerId = influenceId, isRalreRix = true
                )
                    .run {
                        showBottomSheet(it, "Showbottom sheet openContentMenu")
                    }
            }
        }
    }

    /**
     * Exhaustive dispatch over RalreRixEvents. ScrollToEnd and Refresh are matched by value rather
     * than with is, and DeleteMyPostFlow passes topLevelId as the replyId argument.
     */
    override fun actOnEvent(action: RalreRixEvents) {
        when (action) {
            is RalreRixEvents.GoToProfile -> goToProfile(action.id)
            is RalreRixEvents.OpenContentMenu -> openContentMenu(action.ralreRixId, action.effectiveId, action.replyId, action.influencerId, action.typeOfFeed, action.isMyRalreRix, action.mentionList, action.caption)
            is RalreRixEvents.GoToHashtag -> goToHashtag(action.hashtag)
            is RalreRixEvents.GoToMentionByUsername -> goToMention( action.mentionUsername,action.ralreRix)
            is RalreRixEvents.GoToSingleRalreRix -> goToSingleRalreRix(action.ralreRix)
            is RalreRixEvents.GoToRalreRixLikeList -> goToRalreRixLikeList(action.effectiveId, action.countOfLikes, action.countOfShares, action.countOfReposts, action.usernameOfCreatorOfRalreRix)
            is RalreRixEvents.ShareRalreRix -> shareRalreRix(action.id)
            is RalreRixEvents.LikeRalreRix -> likeRalreRix(action.effectiveId)
            is RalreRixEvents.RepostRalreRix -> repostRalreRix(action.effectiveId, action.model)
            is RalreRixEvents.UnlikeRalreRix -> unlikeRalreRix(action.effectiveId)
            is RalreRixEvents.UnRepostRalreRix -> unrepostRalreRix(action.effectiveId)
            is RalreRixEvents.DeleteMyPostFlow -> goToDeleteMyRalreRix(action.id, action.topLevelId, action.effectiveIdRalreRix)
            is RalreRixEvents.GoToRalreRixRepostList -> goToRalreRixRepostList(action.effectiveId, action.countOfLikes, action.countOfShares, action.countOfReposts, action.usernameOfCreatorOfRalreRix)
            is RalreRixEvents.GoToRalreRixShareList -> goToRalreRixShareList(action.effectiveId, action.countOfLikes, action.countOfShares, action.countOfReposts, action.usernameOfCreatorOfRalreRix)
            is RalreRixEvents.GoToSingleFlowReplyPost -> goToReplySingleRalreRix(action.ralreRix)
            is RalreRixEvents.OpenFailedRalreRixBottomsheet -> supportFragmentManager.get()?.let {
                // Registers the shared failed-post reference before the sheet is shown, so the
                // sheet has its handler from the start.
                FailedRalreRixBottomsheet.newInstance(action.temporaryRalreRixId, action.text).apply {
                    registerModeratedFeedImplementer(failedRalreRixActionsImplementer)
                }.showBottomSheet(it, "FailedRalreRixBottomsheet")
            }
            RalreRixEvents.ScrollToEnd -> scrollToRalreRixFeedEnd()
            RalreRixEvents.Refresh -> refreshRalreRixFeed()
            else -> {}
        }
    }

    /**
     * Recomputed on every read from the view model's callbacks. It is null when the view model or
     * its callbacks are absent.
     */
    private val typeOfRalreRixFeed: TypeOfRalreRixFeed?
        get() {
            return viewModel.get()?.callbacks?.typeOfFeed
        }
}
