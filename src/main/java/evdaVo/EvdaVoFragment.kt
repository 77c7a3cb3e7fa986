/*
 * Shows the main feed of flow posts as a Compose list inside a view-binding layout, and turns
 * view-model state into toasts, an empty-state arrow and list content. onViewCreated wires up the
 * delegated UI handling through register, starts three state observers, builds the Compose content
 * and then moves it below the top inset. Feed state from RalreRixFeedViewModel drives both the
 * arrow and the list. Upload results from UploadViewModel flow back into that same feed view model
 * as temporary posts and caption edits. Moderation and failed-upload callbacks arrive through the
 * implemented interfaces and go either to the view models or to actOnEvent.
 */
package evdaVo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.components.composeComponents.evdaVo.FlowsPostsListComposable
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.IModeratedPostImplementer
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.ModerationBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.stage.SponsorTree
import app.binding.EvdaVoBinding
import ralrerix.feed.RalreRixFeedViewModel
import app.feed.MainFeedViewModel as RelevantUsersViewModel
import com.selvatec.android.data.domain.RalreRixDomain
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference

/**
 * IRalreRixUiDelegation is delegated to a RalreRixUiDelegationImpl instance created along with the
 * fragment, which supplies register and actOnEvent. The fragment also implements the callbacks
 * that the moderation sheet and the failed-post actions call back into.
 */
class EvdaVoFragment: BaseFragment(), IRalreRixUiDelegation by RalreRixUiDelegationImpl(),
    IFailedRalreRixActions, IModeratedPostImplementer{


    /**
     * Keeps the binding in a ResettableReference built from ref, so the binding property's getter
     * and setter go through this reference rather than a plain field.
     */
    private val bindingReference = ResettableReference<EvdaVoBinding>(ref)

    /**
     * Assigned in onCreateView. Every helper that touches views reads it, so those helpers must
     * run only after inflation.
     */
    private var binding: EvdaVoBinding by bindingReference

    /**
     * Both share managers are resolved from Koin by a name qualifier, so each is whichever
     * SharedDataManager is bound under that SharedDataName. Both are handed to register in
     * onViewCreated.
     */
    private val singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>> by inject(named(SharedDataName.SingleFlowAndParentList))

    private val replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>> by inject(named(SharedDataName.ReplyToRalreRixData))

    /**
     * The view models are scoped to the activity, so this fragment works on the same instances as
     * other fragments hosted by that activity.
     */
    private val ralreRixViewModel: RalreRixFeedViewModel by activityViewModel()

    private val uploadViewModel : UploadViewModel by activityViewModel()

    private val profileViewModel: RelevantUsersViewModel by activityViewModel()

    private val muteUnmuteViewModel : MuteUnmuteViewModel by activityViewModel()

    private fun hideArrowDown() = binding.arrowDown.hide()

    private fun showArrowDown() = binding.arrowDown.show()

    /**
     * Pushes the Compose view down by the top inset. The main feed state's value wins, and the
     * insets state is used only when that value is null. For example, an inset of 48 raises a
     * topMargin of 0 to 48, while an inset of 0 leaves the layout untouched. The cast requires the
     * wrapper's current value to be a MainFeedUiState.
     */
    private fun applyTopInsetMargin(){
        val inset = (profileViewModel.uiState.getStateCurrentValue() as MainFeedUiState).insetTop
            ?: 0
        if (inset != 0) {
            val composeView = binding.composeView
            val params = (composeView.layoutParams as RelativeLayout.LayoutParams)
            // The inset is added to the margin set by the layout rather than replacing it.
            // Reassigning layoutParams afterwards makes the view lay itself out again.
            params.topMargin += inset
            composeView.layoutParams = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EvdaVoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two launchers come from the activity only when it is a SponsorTree; otherwise null
        // is passed. register runs before the observers and the Compose setup, because actOnEvent
        // in the list callbacks depends on what it sets up.
        register(requireContext(),
            (activity as? SponsorTree)?.singleRalreRixLauncher,
            (activity as? SponsorTree)?.editRalreRixLauncher,
            ralreRixViewModel, singleFlowParentListShareManager,
            replyToFlowShareManager, requireActivity().supportFragmentManager, this)
        observeRalreRixState()
        observeMuteUnmuteState()
        observeRalreRixUploadState()
        setUpCompose()
        // Runs last, once the binding and its composeView already exist.
        applyTopInsetMargin()

    }


    /**
     * Reacts to one-off events in the feed state. After each message event the view model's event
     * is reset, so the same toast is not shown again when the state is emitted again.
     */
    private fun observeRalreRixState() {
        ralreRixViewModel.ralreRixStateWrapper
            .subscribeToState(viewLifecycleOwner) {
                when (it.eventName) {
                    RalreRixEvent.SuccessMessage -> {
                        // The arrow appears only when both the confirmed items and the temporary
                        // uploads are empty, so a single pending upload hides it.
                        if (it.temporaryFlowPosts.isEmpty() && it.itemsFlowFeed.isEmpty()) {
                            showArrowDown()
                        }
                        else {
                            hideArrowDown()
                        }
                        // message holds a string resource id, which is resolved through the
                        // activity. When there is no activity the toast is skipped, but the event
                        // is still reset.
                        it.message?.let { msg ->
                            activity?.let { activity ->
                                showTopToast(false, activity.getString(msg), true)
                            }
                        }
                        ralreRixViewModel.setEventNoneRalreRixState()
                    }
                    RalreRixEvent.ErrorMessage -> {
                        it.message?.let { msg ->
                            showTopToast(true, requireActivity().getString(msg), true)
                        }
                        ralreRixViewModel.setEventNoneRalreRixState()
                    }
                    // While the feed is loading or has loaded, the arrow is hidden; an explicit
                    // empty-list event shows it again.
                    RalreRixEvent.Loaded, RalreRixEvent.IsLoading -> {
                        hideArrowDown()
                    }
                    RalreRixEvent.ListIsEmpty -> {
                        showArrowDown()
                    }
                    else -> {}
                }
            }
    }

    /**
     * A successful mute reloads the feed for the muted influencer's id, so the list is rebuilt
     * after the mute.
     */
    private fun observeMuteUnmuteState(){
        muteUnmuteViewModel.stateWrapper
            .stateFlow
            .subscribeToStateG(viewLifecycleOwner){
                if (it.eventName == MuteUnmuteEvent.SuccessRequestMute) {
                    ralreRixViewModel.removeInfluencerPosts(it.influencerId)
                }
            }
    }

    private fun setUpCompose() {
        binding.composeView.setUpComposeFromBinding {
            // Collects the same state that observeRalreRixState watches, in a lifecycle-aware way,
            // so the list recomposes on every new state while the arrow is driven separately.
            val state by ralreRixViewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
            Column {
                // Thin divider above the feed list
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.new_black_300))
                )
                // username falls back to an empty string when the profile resource has no data.
                // The cast expects myProfile to hold a Resource<UserProfile>.
                FlowsPostsListComposable(listFlowPosts = state.itemsFlowFeed,
                    isLoading = state.isLoading,
                    temporaryFlowPosts = state.temporaryFlowPosts,
                    typeOfFeed = TypeOfRalreRixFeed.MainFeed,
                    myInfluencerId = ralreRixViewModel.getInfluencerIdOrEmpty(),
                    myUsername = (profileViewModel.myProfile.value as Resource<UserProfile>).data?.username?: "",
                    onEvent = { event ->
                        when (event) {
                            is RalreRixEvents.OpenModerationBottomSheet->{
                                // Moderation and share events are handled here first. Every event,
                                // these included, is then also passed to actOnEvent.
                                openModerationSheet(
                                    event.id,
                                    event.effectiveId,
                                    event.replyId,
                                    event.moderationDecision,
                                    event.reportDecision
                                )
                            }
                            is RalreRixEvents.ShareRalreRix -> {
                                ralreRixViewModel.setSharedRalreRix(event.id)
                            }
                            else -> {}
                        }
                        actOnEvent(event)
                    },
                    goToFirstPostMode = state.goToFirstRalreRix
                )

            }
        }
    }

    /**
     * Consumes upload results. Each handled event first resets the upload state to none, so a
     * state delivered again does not add the same post twice.
     */
    private fun observeRalreRixUploadState() {
        uploadViewModel.ralreRixState.subscribeToState(this) { ralreRixState ->
            when (ralreRixState.eventName) {
                RalreRixUploadEvent.RalreRixCreated -> {
                    uploadViewModel.setRalreRixStateNone()
                    ralreRixState.ralreRix?.let {
                        // The created post is added to the feed as temporary whatever its status.
                        // A Sent post also raises its parent's reply count (parentId may be null).
                        // A Failed post adds an error toast and stays in the list so it can be
                        // retried or deleted.
                        ralreRixViewModel.addTemporaryRalreRix(it)
                        when (it.uploadStatus){
                            RalreRixUploadStatus.Sent -> {
                                ralreRixViewModel.increaseParentReplyCount(it.reply?.parentId)
                            }
                            RalreRixUploadStatus.Failed -> {
                                showTopToast(true,
                                    getString(R.string.your_flow_failed_to_upload), true)
                            }
                            else -> {}
                        }
                    }

                }

                RalreRixUploadEvent.EditFlowCaptionFinished -> {
                    uploadViewModel.setRalreRixStateNone()
                    // The edited caption and links are applied to the local feed item by its id,
                    // without reloading the feed.
                    ralreRixViewModel.editRalreRixText(
                        ralreRixState.editFlowId,
                        ralreRixState.editRalreRixContent,
                        ralreRixState.editRalreRixLinks)
                    showTopToast(false, getString(R.string.flow_caption_updated))
                }

                RalreRixUploadEvent.EditFlowCaptionFailed -> {
                    uploadViewModel.setRalreRixStateNone()
                    activity?.let {
                        showTopToast(true, it.getString(R.string.request_error))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Each resume records a navigation event for the flows feed, so returning from another screen
     * is tracked again.
     */
    override fun onResume() {
        super.onResume()
        NavigationEvent.trackFlowsFeed()
    }

    /**
     * An item counts as already appealed when either the moderation rejection or the report
     * restriction was appealed. The sheet receives this flag together with both decisions.
     */
    private fun openModerationSheet(
        effectiveId: String,
        voidId: String,
        idWithoutChange: String,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    ) {
        val hasAlreadyAppealed = moderationDecision == ModerationDecision.RejectionAppealed
                || reportDecision == ReportDecision.RestrictionAppealed
        val sheet = ModerationBottomSheet.newInstance(
            effectiveId,
            voidId,
            idWithoutChange,
            hasAlreadyAppealed,
            rejectedReason = RejectedReason.Flow,
            moderationDecisionStatus = moderationDecision,
            reportDecision = reportDecision,
            isRalreRix = true
        )
        // The sheet holds the fragment only through a weak reference, so it does not keep the
        // fragment alive. Through it, the sheet calls the appeal, delete and terms methods below.
        sheet.registerModeratedFeedImplementer(WeakReference(this@EvdaVoFragment))
        sheet.showBottomSheet(
            requireActivity().supportFragmentManager,
            "ModerationBottomSheet in Flows Main Feed"
        )
    }

    /**
     * Opens the terms-of-use page in an external viewer through the activity's launcher. Nothing
     * happens when the activity is not a SponsorTree or has no launcher.
     */
    override fun goToTermsAndConditions() {
        (activity as? SponsorTree)?.transitionLauncher?.launch(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-site.example/terms-of-use"))
        )
    }

    override fun showHasAlreadyAppealedToast() {
        showTopToast(true, message = getString(R.string.already_appealed))
    }

    override fun appealModeratedContent(id: String, isRalreRix: Boolean) {
        // Forwards the appeal as is, so the feed reflects it once the view model updates its
        // state.
        ralreRixViewModel.appealRalreRix(id, isRalreRix)
    }

    override fun deleteModeratedContent(
        id: String,
        replyId: String,
        effectiveIdRalreRix: String
    ) {
        // Deletion goes through the same DeleteMyPostFlow event the list emits, so it shares the
        // delegation's delete handling. replyId is passed as effectiveId.
        actOnEvent(
            RalreRixEvents.DeleteMyPostFlow(
                id = id,
                topLevelId = replyId,
                effectiveIdRalreRix = effectiveIdRalreRix
            )
        )
    }

    override fun onDeleteTemporaryRalreRix(temporaryId: String) {
        // Only drops the failed upload from the local temporary list; no request is made here.
        ralreRixViewModel.removeTemporaryRalreRix(temporaryId = temporaryId)
    }

    /**
     * The failed temporary post is removed first, and then a new upload starts with the same text.
     * The new result comes back through observeRalreRixUploadState as another temporary post.
     */
    override fun onRetryTemporaryRalreRix(temporaryId: String, text: String) {
        ralreRixViewModel.removeTemporaryRalreRix(temporaryId = temporaryId)
        uploadViewModel.createRalreRix(text,
            retryUploadOfRalreRixID = temporaryId)
    }

    companion object {

        /**
         * No-argument factory; the fragment takes no arguments bundle and reads everything from
         * the activity's view models.
         */
        fun newInstance() = EvdaVoFragment()

    }

}
