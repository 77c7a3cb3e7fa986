/*
 * Shows a hashtag feed as a Compose grid inside HashTagFeedActivity and wires it to feed, upload
 * and navigation logic. HashTagFeedViewModel is shared with the activity. Its hashtagState events
 * go through an EventsHandler, and its ralreRixStateWrapper supplies both the grid items and toast
 * messages. Results from UploadViewModel, such as created posts or edited captions, are merged
 * into that same view model. Every IRalreRixUiDelegation call is forwarded to a
 * RalreRixUiDelegationImpl, which onViewCreated registers first, before the grid is built. Handled
 * events are reset to a none state so the same state does not act twice.
 */
package com.mirerio.searchscreen.hashtagFeed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.mirerio.searchscreen.R
import com.mirerio.searchscreen.databinding.HashtagFeedBinding
import com.mirerio.searchscreen.hashtagFeed.composable.HashTagFeedComposable
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.RalreRixUiDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.ui.IRalreRixUiDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.app.sharedViewmodel.SharedDataName
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.extension.setFullScreen
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setUpComposeFromBinding
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.components.composeComponents.evdaVo.RalreRixEvents
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.ralreRixBottomSheet.IFailedRalreRixActions
import com.selvatec.android.ui.social.uploadContent.RalreRixUploadEvent
import com.selvatec.android.ui.social.uploadContent.UploadViewModel
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import org.koin.core.qualifier.named
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Acts as the IRalreRixUiDelegation for the grid's post actions by handing each one to uiDelegate.
 */
class HashtagFragmentGallery : BaseFragment(), IRalreRixUiDelegation {

    /**
     * Gets its context, launchers, view model and share managers only through register in
     * onViewCreated, so it holds nothing before the view exists.
     */
    private val uiDelegate = RalreRixUiDelegationImpl()
    /**
     * Scoped to the activity, so this fragment and any other fragment of HashTagFeedActivity see
     * the same instance, including saved insets and feed items.
     */
    internal val viewModel: HashTagFeedViewModel by activityViewModels()
    /**
     * Koin resolves the instance scoped to the activity, so upload results published elsewhere in
     * the activity reach this fragment; the owner lambda runs only on first access, inside
     * setUpViewModel.
     */
    private val uploadViewModel: UploadViewModel by sharedViewModel(
        ownerProducer = {
            requireActivity()
        }
    )

    /**
     * Assigned in onCreateView and read only from view callbacks that follow it.
     */
    private var binding: HashtagFeedBinding by ResettableReference(ref)
    /**
     * The named qualifier picks which SharedDataManager instance Koin supplies; both managers are
     * passed on to register unchanged.
     */
    private val singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>> by inject(
        named(
            SharedDataName.SingleFlowAndParentList
        )
    )
    private val replyToRalreRixSharedDataManager: SharedDataManager<List<RalreRixDomain>> by inject(
        named(
            SharedDataName.ReplyToRalreRixData
        )
    )
    var editRalreRixLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The lambda passed to hashTagEvents reads stateCurrentValue when invoked rather than
     * capturing a snapshot at construction.
     */
    private val eventsHandler = EventsHandler {
        hashTagEvents(this) {
            viewModel.hashtagState.stateCurrentValue
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HashtagFeedBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Registers one handler per HashtagEvent subclass, keyed by class, and handleEvent later
     * dispatches to them; state is delegated to the supplied lambda through Inject.
     */
    private fun hashTagEvents(eventsHandler: EventsHandler, hashtagStateList: () -> HashtagState) {
        val state by Inject(hashtagStateList)

        // Clears the event before navigating so the state no longer carries Navigation. The
        // isVisible check skips navigation while the fragment is hidden or detached from the
        // window.
        eventsHandler.set(HashtagEvent.Navigation::class) {
            viewModel.setEventNone()
            if (isVisible)
                findNavController().navigate(R.id.hashtagFragmentOneColumnPosts)
        }

        eventsHandler.set(HashtagEvent.Error::class) {
            showTopToast(true, getString(com.welledor.sdk.R.string.request_error))
        }

        // Hands the pre-cached video, image and small-image lists to the activity's first preload,
        // passing an empty list as the fourth argument. The plain cast requires the host to be
        // HashTagFeedActivity.
        eventsHandler.set(HashtagEvent.ItemsLoaded::class) {
            (activity as HashTagFeedActivity).onCachedFirstPreload(
                state.preCachedOLists.videoList,
                state.preCachedOLists.imageUrlList,
                state.preCachedOLists.listOfSmallImages,
                listOf()
            )
        }

        // Same lists as ItemsLoaded, but routed to onPreloadingStarted for later pages.
        eventsHandler.set(HashtagEvent.LoadMore::class) {
            (activity as HashTagFeedActivity).onPreloadingStarted(
                state.preCachedOLists.videoList,
                state.preCachedOLists.imageUrlList,
                state.preCachedOLists.listOfSmallImages,
                listOf()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe casts yield null launchers when the host is not HashTagFeedActivity; the view
        // model is passed as the IRalreRixViewModelDelegation.
        register(
            requireContext(),
            (activity as? HashTagFeedActivity)?.singleRalreRixLauncher,
            (activity as? HashTagFeedActivity)?.editRalreRixLauncher,
            viewModel,
            singleFlowParentListShareManager,
            replyToRalreRixSharedDataManager,
            requireActivity().supportFragmentManager,
            null
        )
        setUpClickListeners()
        setUpViewModel()
        setupGrid()
        // Insets are saved to the view model only when both top and bottom are nonzero. Top
        // margins and the top toast offset are applied whenever top is positive, so a zero bottom
        // inset still adjusts margins but is not stored.
        activity?.setFullScreen { insets ->
            if (insets.top != 0 && insets.bottom != 0)
                viewModel.setInsets(insets)
            if (insets.top > 0) {
                binding.headerLayout.setSafeMarginsToChildCustom(top = insets.top)
                binding.composeGrid.setSafeMarginsToChildCustom(top = insets.top)
                (activity as BaseActivity).registerTopToast(binding.root, insets.top)
            }
        }

        // Reapplies insets already saved in the view model at once, without waiting for the
        // setFullScreen callback.
        viewModel.hashtagState.stateCurrentValue.insets?.let { insets ->
            if (insets.top > 0) {
                binding.headerLayout.setSafeMarginsToChildCustom(top = insets.top)
                binding.composeGrid.setSafeMarginsToChildCustom(top = insets.top)
            }
        }
    }

    override fun onDestroy() {
        Interactors.glide.clearMemoryCache()
        super.onDestroy()
    }

    private fun setUpClickListeners() {
        // The header back button and the system back gesture both set RESULT_OK and finish, so the
        // caller sees the same result either way.
        binding.backFromHashFeed.setOnClickListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        // The callback is tied to the activity's lifecycle rather than the fragment view's, and
        // being enabled it takes over all back presses.
        activity?.onBackPressedDispatcher?.addCallback(
            requireActivity(),
            object : OnBackPressedCallback(
                true
            ) {
                // Handle the back button event
                override fun handleOnBackPressed() {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            })
    }

    private fun setUpViewModel() {
        // Each hashtagState emission dispatches its eventName to the handler registered in
        // hashTagEvents.
        viewModel.hashtagState.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.event)
        }

        viewModel.ralreRixStateWrapper.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventName) {
                // The message is converted to an Int string resource id. After the toast shows,
                // the event is reset so the same state does not show it again; this also happens
                // when message is null.
                RalreRixEvent.ErrorMessage -> {
                    state.message?.let { message ->
                        requireActivity().getString(message.toInt()).let {
                            showTopToast(true, it, true)
                        }
                    }

                    viewModel.setEventNoneRalreRixState()
                }

                // Mirrors the error branch, but the false flag shows a non-error toast.
                RalreRixEvent.SuccessMessage -> {
                    state.message?.let { message ->
                        requireActivity().getString(message.toInt()).let {
                            showTopToast(false, it, true)
                        }
                    }

                    viewModel.setEventNoneRalreRixState()
                }

                else -> {}
            }
        }

        // Each upload branch first resets the upload state, so an event already handled is not
        // processed again.
        uploadViewModel.ralreRixState.stateFlow.subscribeToStateG(viewLifecycleOwner) { state ->
            when (state.eventName) {
                RalreRixUploadEvent.RalreRixCreated -> {
                    uploadViewModel.setRalreRixStateNone()
                    // The post is added to the feed whatever its status. Sent also bumps the
                    // parent's reply count, passing parentId as is (null when the post is not a
                    // reply), and Failed adds an error toast.
                    state.ralreRix?.let { ralreRix ->
                        viewModel.addTemporaryRalreRix(ralreRix)
                        when (ralreRix.uploadStatus) {
                            RalreRixUploadStatus.Sent -> {
                                viewModel.increaseParentReplyCount(ralreRix.reply?.parentId)
                            }

                            RalreRixUploadStatus.Failed -> {
                                showTopToast(
                                    true,
                                    getString(com.welledor.sdk.R.string.flow_failed_to_upload),
                                    true
                                )
                            }

                            else -> {}
                        }
                    }
                }

                RalreRixUploadEvent.EditFlowCaptionFinished -> {
                    uploadViewModel.setRalreRixStateNone()
                    // Applies the edited caption and its links locally by id so the grid updates
                    // without a reload.
                    viewModel.editRalreRixText(
                        state.editFlowId,
                        state.editRalreRixContent,
                        state.editRalreRixLinks
                    )
                    showTopToast(false, getString(com.welledor.sdk.R.string.flow_caption_updated))
                }

                RalreRixUploadEvent.EditFlowCaptionFailed -> {
                    uploadViewModel.setRalreRixStateNone()
                    // Skips the toast when the fragment is not attached to an activity.
                    activity?.let {
                        showTopToast(true, it.getString(com.welledor.sdk.R.string.request_error))
                    }
                }

                else -> {}
            }
        }
    }

    private fun setupGrid() {
        binding.composeGrid.setUpComposeFromBinding {
            // Recomposes the grid whenever ralreRixStateWrapper emits, and collects only while the
            // view lifecycle is at least STARTED.
            val state by viewModel.ralreRixStateWrapper.stateFlow.collectAsStateWithLifecycle()
            HashTagFeedComposable(state.itemsFlowFeed, viewModel,
                onRalreRixEvent = {
                    if (it is RalreRixEvents.ShareRalreRix)
                        viewModel.setSharedRalreRix(it.id)
                    actOnEvent(it)
                })
        }
    }

    /**
     * Passes every dependency through to uiDelegate, which keeps them for the forwarding methods
     * below.
     */
    override fun register(
        context: Context,
        singleRalreRixLauncher: ActivityResultLauncher<Intent>?,
        editLauncher: ActivityResultLauncher<Intent>?,
        vmDelegImp: IRalreRixViewModelDelegation,
        singleFlowParentListShareManager: SharedDataManager<List<RalreRixDomain>>,
        replyToFlowShareManager: SharedDataManager<List<RalreRixDomain>>,
        supportFragmentMngr: FragmentManager,
        actions: IFailedRalreRixActions?
    ) {
        uiDelegate.register(
            context,
            singleRalreRixLauncher,
            editLauncher,
            vmDelegImp,
            singleFlowParentListShareManager,
            replyToFlowShareManager,
            supportFragmentMngr,
            actions
        )
    }

    /**
     * This and the overrides below pass their arguments unchanged to uiDelegate; the fragment adds
     * no behaviour of its own.
     */
    override fun goToProfile(profileId: String) {
        uiDelegate.goToProfile(profileId)
    }

    override fun goToHashtag(hashtag: String) {
        uiDelegate.goToHashtag(hashtag)
    }

    override fun goToSingleRalreRix(ralreRix: RalreRixDomain) {
        uiDelegate.goToSingleRalreRix(ralreRix)
    }

    override fun goToReplySingleRalreRix(ralreRix: RalreRixDomain) {
        uiDelegate.goToReplySingleRalreRix(ralreRix)
    }

    override fun goToRalreRixLikeList(
        effectiveId: String,
        numberOfLikesLong: Long,
        numberOfRepostsLong: Long,
        numberOfSupportLong: Long,
        usernameOfCreatorOfRalreRix: String
    ) {
        uiDelegate.goToRalreRixLikeList(
            effectiveId,
            numberOfLikesLong,
            numberOfRepostsLong,
            numberOfSupportLong,
            usernameOfCreatorOfRalreRix
        )
    }

    override fun goToRalreRixShareList(
        effectiveId: String,
        numberOfLikesLong: Long,
        numberOfRepostsLong: Long,
        numberOfSupportLong: Long,
        usernameOfCreatorOfRalreRix: String
    ) {
        uiDelegate.goToRalreRixShareList(
            effectiveId,
            numberOfLikesLong,
            numberOfRepostsLong,
            numberOfSupportLong,
            usernameOfCreatorOfRalreRix
        )
    }

    override fun goToRalreRixRepostList(
        effectiveId: String,
        numberOfLikesLong: Long,
        numberOfRepostsLong: Long,
        numberOfSupportLong: Long,
        usernameOfCreatorOfRalreRix: String
    ) {
        uiDelegate.goToRalreRixRepostList(
            effectiveId,
            numberOfLikesLong,
            numberOfRepostsLong,
            numberOfSupportLong,
            usernameOfCreatorOfRalreRix
        )
    }

    override fun openContentMenu(
        ralreRixId: String,
        effectiveId: String,
        replyId: String,
        influenceId: String,
        typeOfFeed: String,
        isOwner: Boolean,
        mentionDetails: List<MentionDetailsResponseDTO?>?,
        caption: String
    ) {
        uiDelegate.openContentMenu(
            ralreRixId,
            effectiveId,
            replyId,
            influenceId,
            typeOfFeed,
            isOwner,
            mentionDetails,
            caption
        )
    }

    override fun openEditRalreRixBottomsheet(id: String, text: String) {
        uiDelegate.openEditRalreRixBottomsheet(id, text)
    }

    override fun goToDeleteMyRalreRix(
        id: String,
        replyId: String,
        effectiveIdRalreRix: String
    ) {
        uiDelegate.goToDeleteMyRalreRix(id, replyId, effectiveIdRalreRix)
    }

    override fun refreshRalreRixFeed() {
        uiDelegate.refreshRalreRixFeed()
    }

    override fun scrollToRalreRixFeedEnd() {
        uiDelegate.scrollToRalreRixFeedEnd()
    }

    /**
     * Entry point for all grid actions coming from HashTagFeedComposable in setupGrid.
     */
    override fun actOnEvent(action: RalreRixEvents) {
        uiDelegate.actOnEvent(action)
    }

    override fun likeRalreRix(effectiveId: String) {
        uiDelegate.likeRalreRix(effectiveId)
    }

    override fun unlikeRalreRix(effectiveId: String) {
        uiDelegate.unlikeRalreRix(effectiveId)
    }

    override fun repostRalreRix(effectiveId: String, model: RalreRixDomain) {
        uiDelegate.repostRalreRix(effectiveId, model)
    }

    override fun unrepostRalreRix(effectiveId: String) {
        uiDelegate.unrepostRalreRix(effectiveId)
    }

    override fun shareRalreRix(id: String) {
        uiDelegate.shareRalreRix(id)
    }

}
