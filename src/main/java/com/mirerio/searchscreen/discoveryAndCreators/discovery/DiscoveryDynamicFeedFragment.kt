/*
 * Shows a vertically paged feed of discovery posts in a ViewPager2, driven by a shared
 * DiscoveryViewModel whose feed-state events decide when the adapter list is replaced, extended or
 * trimmed. onViewCreated wires things in a fixed order: insets, view-model subscriptions,
 * activity-result launchers, UI and back handling, the adapter with its ScrollFeedService, and
 * last the post-action delegation. Most interface members forward to one FeedImplementerDelegation
 * instance. Delete confirmation, caption editing, reporting and the owner's bottom sheet are
 * handled here. Media preloading is handed to the host, which is cast to FeedSearchActivity, so
 * the fragment only works inside that activity.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.mirerio.searchscreen.FeedSearchActivity
import com.mirerio.searchscreen.databinding.FragmentDynamicPostBinding
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToUpdateCaption
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.FeedAdapter
import com.selvatec.android.ui.feedComponents.state.FeedState
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.ui.report.StartReportBottomSheet
import com.selvatec.android.ui.safeNavigation.BaseNavHostFragment
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.DialogBuilder

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel

/**
 * Implements IFeedImplemenerDelegation so view holders and bottom sheets can call back into this
 * screen through one interface.
 */
class DiscoveryDynamicFeedFragment : BaseNavHostFragment(), IFeedImplemenerDelegation {

    /**
     * Assigned in onCreateView through ResettableReference. Every member that touches views reads
     * it, so those members must only run while the view exists.
     */
    internal var binding: FragmentDynamicPostBinding by ResettableReference<FragmentDynamicPostBinding>(ref)

    /*
    Scroll Feed Service & Callback
     */
    private var _scrollFeedOnPageChange: ScrollFeedService? = null
    /**
     * Non-null accessor over _scrollFeedOnPageChange. It throws if read before setUpAdapter
     * creates the service or after onDestroy nulls the field. For that reason onDestroy makes its
     * first call through the nullable field.
     */
    internal val scrollFeedOnPageChange
        get() = _scrollFeedOnPageChange!!

    /*
    Handle screen height for ScrollFeedService
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /*
    viewmodel
     */
    internal val viewModel by sharedViewModel<DiscoveryViewModel>()
    /**
     * Shared at activity scope, so mute requests made from other screens or sheets reach the
     * subscription set up in setUpViewModel.
     */
    private val muteUnmuteViewModel by sharedViewModel<MuteUnmuteViewModel>()

    /*
    Handle activities
     */
    private lateinit var simplelauncher: ActivityResultLauncher<Intent>
    /**
     * Opens the caption editor. Its result callback patches the caption of whatever page is
     * current when the editor returns.
     */
    private lateinit var editCaptionActivity: ActivityResultLauncher<Intent>

    /*
    Handle Delete Post & Delete Post at the moment
     */
    private var didDeleteMyPost = false

    /**
     * Backs initialCommentText, openComments and most interface members below. Its
     * registerDelegation must run before those are used; onViewCreated does that as its final
     * step.
     */
    private val feedImplementerDelegation = FeedImplementerDelegation()

    /*
    Comment functionality
     */
    override var onCommentTextChange: (String) -> Unit = { typedText: String ->
        binding.textComment.setText(typedText)
        initialCommentText = typedText
        setIconComment()
    }

    /**
     * Picks the icon from the trimmed bar text. For example, "  " trims to length 0 and gives
     * gray, while " hi" gives ocean. It is called after every change to textComment so the icon
     * and the text stay in step.
     */
    internal fun setIconComment() {
        if (binding.textComment.text.toString().trim().length > 0) {
            binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
        } else binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_gray)
    }

    /**
     * Kept in a field so onDestroy can unregister the same instance that setUpAdapter registered.
     */
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Null when no adapter is attached or the adapter is not a FeedAdapter. Callers use ?. so they
     * do nothing once onDestroy has cleared the adapter.
     */
    internal val feedAdapter: FeedAdapter?
        get() = binding.contentRecycler.adapter as? FeedAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDynamicPostBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enter transition stays held until updateAdapter has submitted the first list and the
        // parent is about to draw, which is where startPostponedEnterTransition is called.
        postponeEnterTransition()
        setUpInsets()
        setUpViewModel()
        setUpLaunchers()
        // setUpUi reaches updateAdapter, which launches on Dispatchers.Main. The submitList
        // therefore runs after this method returns, by which time setUpAdapter below has attached
        // the FeedAdapter.
        setUpUi()
        setUpAdapter()
        // Registers this screen with the delegation. The view model is passed as the post-action
        // handler, together with an error toast for blocked actions, a caption-editor launcher,
        // the feed type, a direct delete action, an empty initial comment, a no-op openComments,
        // and the comment-text callback.
        registerDelegation(
            viewModel,
            requireActivity().supportFragmentManager,
            {
                showTopToast(true, getString(R.string.action_unavailable))
            },
            { modelId, thumbnail, caption, mentionList, typeOfFeed ->
                editCaptionActivity.launch(
                    SDKInternal.navigate(
                        NavigateToUpdateCaption(),
                        WeakReference(requireActivity()),
                        NavigationData(
                            extraId = modelId,
                            thumbnail = thumbnail,
                            caption = caption,
                            mentionList = mentionList,
                            typeOfFeed = typeOfFeed
                        )
                    )
                )
            },
            TypeOfFeed.DISCOVERY_DYNAMIC_FEED,
            requireActivity(),
            { postId, _ ->
                UploadHelper.clearUploadHelper()
                // This path deletes straight through the view model with no confirmation dialog,
                // unlike deletePostFromFeed.
                viewModel.deletePost(postId)
            },
            "",
            {},
            onCommentTextChange
        )
    }

    private fun setUpLaunchers() {
        // On return it casts the host to BaseActivity to restore the transition animation, so the
        // host must be a BaseActivity.
        simplelauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        editCaptionActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only RESULT_OK is handled. A cancelled editor leaves the shown caption untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                val resultIntent = it.data
                resultIntent?.getStringExtra("model")
                // Missing extras become empty strings, so refreshCaption always receives non-null
                // values.
                val newCaption = resultIntent?.getStringExtra("caption") ?: ""
                val newMentionList =
                    resultIntent?.getStringExtra("mention_list") ?: ""
                // Looks up the holder at the pager's current item. If that page is not bound, the
                // caption refresh is skipped, but the success toast still shows.
                scrollFeedOnPageChange.findActiveViewHolder(binding.contentRecycler.currentItem)
                    ?.refreshCaption(newCaption, newMentionList)
                showTopToast(false, getString(R.string.editCaption_success))
            }
        }
    }

    private fun setUpUi() {
        // Pull-to-refresh is turned off; content only changes through view-model events.
        binding.contentRefresher.isEnabled = false
        // Rebuilds the feed from whatever state the view model already holds, so a recreated view
        // repopulates without a new event. The cast assumes the value is a FeedState.
        setUpFeedForRefresh((viewModel.uiFeedState.value as FeedState))
        binding.usernamePosts.text = getString(R.string.discovery_title)
        // The back button and the system back press share one path, so both behave the same.
        binding.backButton.setSafeOnClickListener {
            goBackAfterInitialising()
        }
        // Created enabled and bound to viewLifecycleOwner. It consumes every back press while the
        // view exists and is removed when the view is destroyed.
        val myBackPressCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            override fun handleOnBackPressed() {
                goBackAfterInitialising()
            }
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            myBackPressCallback
        )
        setUpBottomCommentBarUI()
    }

    private fun goBackAfterInitialising() {
        // Only resets the dynamic state. Actual navigation happens when uiFeedState emits
        // FeedEvents.GoBack, which setUpViewModel turns into safeBackNavigation.
        viewModel.initializeDynamicState()
    }

    private fun setUpBottomCommentBarUI() {
        // Tapping the text field opens comments without the username check. The bar text is stored
        // first so the sheet can start from it.
        binding.etComment.setOnClickListener {
            scrollFeedOnPageChange.findActiveViewHolder(binding.contentRecycler.currentItem)
                ?.let { holder ->
                    initialCommentText = binding.textComment.text.toString()
                    holder.openCommentsBottomSheet()
                }
        }
        // The heart, hi-five and post-comment areas all open the same sheet, but only when
        // checkIfUserCanComment passes.
        binding.heartEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                scrollFeedOnPageChange.findActiveViewHolder(binding.contentRecycler.currentItem)
                    ?.openCommentsBottomSheet()
            }
        }
        binding.hiFiveEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                scrollFeedOnPageChange.findActiveViewHolder(binding.contentRecycler.currentItem)
                    ?.openCommentsBottomSheet()
            }
        }
        binding.postCommentClickArea.setSafeOnClickListener {
            checkIfUserCanComment {
                scrollFeedOnPageChange.findActiveViewHolder(binding.contentRecycler.currentItem)
                    ?.openCommentsBottomSheet()
            }
        }
    }

    private fun setUpAdapter() {
        // The pager may have no LayoutTransition. If it has one, it is stopped from animating the
        // parent hierarchy.
        val layoutTransition: LayoutTransition? = binding.contentRecycler.layoutTransition
        layoutTransition?.setAnimateParentHierarchy(false)
        // The service receives the pager, the screen height, the analytics feed data, and a
        // callback that asks the host to prefetch the next media and the view model to prefetch
        // the next social data.
        _scrollFeedOnPageChange =
            ScrollFeedService(binding.contentRecycler,
                screenHeight,
                false,
                BehavioralAnalyticsFeedData(TypeOfFeed.DISCOVERY_DYNAMIC_FEED),
                {
                    (activity as FeedSearchActivity).prefetchNextVideoAndImage(-1)
                    viewModel.showNextSocialDataPrefetch()
                }
            )
        // Registered as a page callback so the service sees every page selection and can drive
        // playback and analytics.
        binding.contentRecycler.registerOnPageChangeCallback(scrollFeedOnPageChange)
        // A second callback clears the comment bar on every page change, so text typed for one
        // post never carries over to the next.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initialCommentText = ""
                binding.textComment.setText("")
                setIconComment()
            }
        }
        binding.contentRecycler.registerOnPageChangeCallback(onPageChangeCallback as ViewPager2.OnPageChangeCallback)
        // The adapter holds the fragment weakly. Its callbacks hide or show the top bar, and
        // report pauses and replays to the scroll service for analytics.
        binding.contentRecycler.adapter =
            FeedAdapter(
                WeakReference(this),
                TypeOfFeed.DISCOVERY_DYNAMIC_FEED,
                CaptionMentionRowCache.TypeOfCache.Main,
                { hideTopBottomBar() },
                { showTopBottomBar() },
                behavioralAnalyticsFeedData = scrollFeedOnPageChange.behavioralAnalyticsFeedData,
                behavioralAnalyticsOnVideoPlaybackInterrupted = { time -> scrollFeedOnPageChange.onVideoPausedByUser(time) },
                behavioralAnalyticsOnVideoReplayed = { time, postId -> scrollFeedOnPageChange.onVideoReplayed(time, postId) }
            )
        // One page on each side stays laid out, so the neighbours of the current post are ready
        // when the user swipes.
        binding.contentRecycler.offscreenPageLimit = 1
        registerForContextMenu(binding.contentRecycler)
    }


    private fun setUpViewModel() {
        // Both error events show the same error toast. A successful mute shows a success toast and
        // removes that influencer's posts from the feed.
        muteUnmuteViewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            val event = it.eventName
            if (event == MuteUnmuteEvent.Error) {
                showTopToast(true, getString(R.string.error_mute_posts))
                // Each handled mute event is reset to none after the three-second delay in
                // setNoneEventAfterShowingToast, not right away.
                setNoneEventAfterShowingToast()
            } else if (event == MuteUnmuteEvent.ErrorAlreadyMuted) {
                showTopToast(true, getString(R.string.error_mute_posts))
                setNoneEventAfterShowingToast()
            } else if (event == MuteUnmuteEvent.SuccessRequestMute) {
                showTopToast(false, getString(R.string.success_message_mute_posts))
                viewModel.removePostsFromMutedUser(it.influencerId)
                setNoneEventAfterShowingToast()
            }
        }
        // Dispatches on the feed event name. Events not listed here are ignored.
        viewModel.uiFeedState.subscribeToStateG(viewLifecycleOwner) {
            val event = it.event
            if (event == FeedEvents.UpdatedCaption) {
                // A caption update replaces the list as it is, keeping the current page.
                feedAdapter?.submitList(it.feedItems)
            } else if (event == FeedEvents.NavigateToDynamicFeed) {
                // Both navigation events rebuild the feed from page 0 through setUpFeedForRefresh
                // and then clear the event.
                setUpFeedForRefresh(it)
                viewModel.setEventNone()
            } else if (event == FeedEvents.NavigateToPostsFeed) {
                setUpFeedForRefresh(it)
                viewModel.setEventNone()
            } else if (event == FeedEvents.GoBack) {
                safeBackNavigation()
            } else if (event == FeedEvents.RemoveMutedUsers) {
                // Removing a muted user's posts resets the feed to page 0 through updateAdapter.
                updateAdapter(it)
            } else if (event == FeedEvents.LoadMore) {
                // The current page is captured before the longer list is submitted.
                val currentItem = binding.contentRecycler.currentItem
                // After the diff commits, the inner RecyclerView is scrolled back to the captured
                // page so appended items do not move the view, and then playback restarts.
                feedAdapter?.submitList(it.feedItems) {
                    innerRecyclerView?.scrollToPosition(currentItem)
                    scrollFeedOnPageChange.playFistItem()
                }
                val activity = activity as FeedSearchActivity
                // Hands the new batch's video, image, small-image and blur-hash lists to the host
                // for preloading.
                activity.onPreloadingStarted(
                    it.prefetchLists.videoList,
                    it.prefetchLists.imageUrlList,
                    it.prefetchLists.listOfSmallImages,
                    it.prefetchLists.listOfBlurHashes
                )
                viewModel.loadMoreItems(it.prefetchLists.socialDataIds)
                viewModel.setEventNone()
            } else if (event == FeedEvents.DeleteSuccss) {
                didDeleteMyPost = true
                // Keeps only adapter items still present in the new state, preserving the
                // adapter's order. For example, adapter [A,B,C] with state [A,C] gives [A,C].
                // Items that exist only in the state are not added.
                feedAdapter?.submitList(
                    feedAdapter?.currentList?.asSequence()?.filter { item ->
                        it.feedItems.contains(item)
                    }?.toList()
                ) {
                    showTopToast(false, getString(R.string.delete_finished))
                }
            } else if (event == FeedEvents.BlockedFilteredOut) {
                // The block filter's result replaces the list unchanged.
                feedAdapter?.submitList(it.feedItems)
            }
        }
        // Follow and unfollow failures from the delegation appear as error toasts.
        listenToFollowErrors(viewLifecycleOwner) { error ->
            showTopToast(true, error)
        }
    }

    /**
     * The body is posted to the main thread, so it runs after the current work has finished.
     */
    private fun updateAdapter(state: FeedState) {
        CoroutineScope(Dispatchers.Main).launch {
            feedAdapter?.submitList(state.feedItems) {
                // Once the list is committed, the pager jumps to page 0 without animation. It is
                // shown, its inner RecyclerView is also scrolled to 0, and the first item starts
                // playing.
                binding.contentRecycler.setCurrentItem(0, false)
                binding.contentRecycler.show()
                innerRecyclerView?.scrollToPosition(0)
                scrollFeedOnPageChange.playFistItem(0)
            }
            // Resume the postponed enter transition once the container is about to draw
            (view?.parent as? ViewGroup)?.doOnPreDraw {
                // If the fragment has no view or parent at that moment, this start call is not
                // registered.
                startPostponedEnterTransition()
            }
        }
    }

    /**
     * Sends the first batch's media lists to the host with the flag set to true, passes the
     * social-data ids to the view model, and then replaces the list from page 0.
     */
    private fun setUpFeedForRefresh(state: FeedState) {
        val activity = activity as FeedSearchActivity
        activity.onCachedFirstPreload(
            state.prefetchLists.videoList,
            state.prefetchLists.imageUrlList,
            state.prefetchLists.listOfSmallImages,
            state.prefetchLists.listOfBlurHashes,
            true
        )
        viewModel.onCachedFirstPreload(state.prefetchLists.socialDataIds)
        updateAdapter(state)
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child. get(0) throws if
     * the pager has no children.
     */
    private val innerRecyclerView: RecyclerView?
        get() = binding.contentRecycler[0] as? RecyclerView

    private fun showTopBottomBar() {
        // Shows relativeLayoutBar again. The adapter calls this through the show callback passed
        // in setUpAdapter.
        binding.relativeLayoutBar.show()
    }

    private fun hideTopBottomBar() {
        // Hides relativeLayoutBar when the adapter calls the hide callback given in setUpAdapter.
        binding.relativeLayoutBar.hide()
    }

    private fun setNoneEventAfterShowingToast() {
        CoroutineScope(Dispatchers.Main).launch {
            // Waits 3000 ms so the toast's event stays set while the toast is on screen.
            delay(3000L)
            muteUnmuteViewModel.setEventNone()
        }
    }

    /**
     * Uses the insets stored in discoveryState. A null inset leaves the layout's own padding in
     * place.
     */
    private fun setUpInsets() {
        viewModel.discoveryState.stateCurrentValue.run {
            this.insetTop?.let { heightKey ->
                val intHeightKey = heightKey.toInt()
                // The top inset places the top toast and pads the back button and title, keeping
                // them below the status area.
                registerTopToast(binding.root, intHeightKey)
                binding.run {
                    backButton.setSafeMarginsToChildCustom(top = intHeightKey)
                    usernamePosts.setSafeMarginsToChildCustom(top = intHeightKey)
                }
            }
            this.insetBottom?.let { heightKey ->
                val intHeightKey = heightKey.toInt()
                // The bottom inset pads the whole root so the comment bar clears the navigation
                // area.
                binding.root.setSafeMarginsToChildCustom(bottom = intHeightKey)
            }
        }
    }

    override fun onPause() {
        // Playback is paused before super.onPause so no video keeps playing while the screen is
        // left.
        scrollFeedOnPageChange.pauseHolderOfVideo()
        feedAdapter?.pauseAllPlayers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The block list is applied again on every resume, so users blocked elsewhere disappear
        // when the user returns.
        filterOutBlockedContent(
            feedAdapter?.currentList?.toList()
        )
        // Restarts playback after the filter has been submitted.
        scrollFeedOnPageChange.playFistItem()
    }

    private fun checkIfUserCanComment(
        action: () -> Unit
    ) {
        // A null or empty username shows a non-error toast, and the action is skipped.
        if (viewModel.myProfile.value.data?.username.isNullOrEmpty()) {
            showTopToast(false, getString(R.string.no_username_for_comment))
        } else {
            action()
        }
    }

    override fun onDestroy() {
        // The order matters: debounce cancel, player release, holder detach, callback removal,
        // then service and adapter cleared. Any exception is swallowed, which skips the remaining
        // steps but still lets super.onDestroy run.
        try {
            _scrollFeedOnPageChange?.cancelDebounceScope()
            feedAdapter?.releaseAndClearPlayers()
            scrollFeedOnPageChange.detachViewHolderFromFeed()
            onPageChangeCallback?.run {
                binding.contentRecycler.unregisterOnPageChangeCallback(this)
            }
            _scrollFeedOnPageChange = null
            binding.contentRecycler.adapter = null
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    // region Implementation
    private fun deletePostFromFeed(postId: String, weakReference: WeakReference<Context>) {
        // If the context is already gone, no dialog appears and nothing is deleted.
        weakReference.get()?.let { safeContext ->
            val message = safeContext.getString(R.string.delete_confirmation)
            DialogBuilder.showAlertDialog(
                0,
                safeContext,
                "",
                false,
                true,
                message,
                R.string.common_cancel,
                R.string.delete_action_post,
                {
                    // The reference is checked again on confirm. If the context was collected
                    // while the dialog was open, the delete is skipped.
                    weakReference.get()?.let {
                        viewModel.deletePost(postId)
                    }
                },
                {}
            )
        }
    }

    /**
     * Stored in the delegation, so the comment bar and the comments sheet read and write one
     * shared value.
     */
    override var initialCommentText: String
        get() = feedImplementerDelegation.initialCommentText
        set(value) {
            feedImplementerDelegation.initialCommentText = value
        }

    override fun deletePostOrFailedUploading(postId: String, isFromProfile: Boolean) {
        // Set before the dialog opens, so the owner sheet is suppressed even if the user then
        // cancels the delete.
        didDeleteMyPost = true
        deletePostFromFeed(postId, WeakReference<Context>(requireActivity()))
        scrollFeedOnPageChange.pauseHolderOfVideo()
        feedAdapter?.pauseAllPlayers()
    }

    override fun editCaptionAction(
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // Builds the same caption-editor intent as the lambda given to registerDelegation. Results
        // return through editCaptionActivity's callback.
        editCaptionActivity.launch(
            SDKInternal.navigate(
                NavigateToUpdateCaption(),
                WeakReference(requireActivity()),
                NavigationData(
                    extraId = modelId,
                    thumbnail = thumbnail,
                    caption = caption,
                    mentionList = mentionList,
                    typeOfFeed = typeOfFeed
                )
            )
        )
    }

    // non action required region
    override fun shouldCareForDetach() = feedImplementerDelegation.shouldCareForDetach()
    /**
     * Social data, likes, follows and shares are forwarded unchanged to the delegation.
     */
    override suspend fun getSocialData(postId: String, influencerId: String) =
        feedImplementerDelegation.getSocialData(postId, influencerId)

    override suspend fun likePost(modelId: String) = feedImplementerDelegation.likePost(modelId)
    override suspend fun unLikePost(modelId: String) = feedImplementerDelegation.unLikePost(modelId)
    override suspend fun didFollowOrUnfollow(
        userId: String,
        modelId: String,
        newDidFollow: Boolean,
        action: () -> Unit
    ) = feedImplementerDelegation.didFollowOrUnfollow(
        userId,
        modelId,
        newDidFollow,
        action
    )

    override suspend fun didShare(userId: String, modelId: String) =
        feedImplementerDelegation.didShare(userId, modelId)

    override fun retryPostOfFailedUploading(post: ProfilePost, isFromProfile: Boolean) =
        feedImplementerDelegation.retryPostOfFailedUploading(post, isFromProfile)

    override var openComments: () -> Unit
        get() = feedImplementerDelegation.openComments
        set(value) {
            feedImplementerDelegation.openComments = value
        }

    override fun openFailedUploadBottomSheet(postId: String) =
        feedImplementerDelegation.openFailedUploadBottomSheet(postId)

    override fun showModerationBottomSheet(
        postId: String,
        isFromProfile: Boolean,
        reason: RejectedReason?,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    ) = feedImplementerDelegation.showModerationBottomSheet(
        postId,
        isFromProfile,
        reason,
        moderationDecision,
        reportDecision
    )

    /**
     * Implements the interface by handing every argument to the delegation.
     */
    override fun registerDelegation(
        postActionDelegation: IPostDelegation,
        supportFragmentManager: FragmentManager,
        showTopToastAction: () -> Unit,
        editCaptionActivity: (String, String, String, String, String) -> Unit,
        typeOfFeed: TypeOfFeed,
        activity: Activity,
        deletePostAction: (String, Boolean) -> Unit,
        initialCommentText: String,
        openComments: () -> Unit,
        onCommentTextChange: (String) -> Unit
    ) = feedImplementerDelegation.run {
        // Inside run, this is the delegation, so this call reaches its registerDelegation and not
        // this override again, which would recurse forever.
        this.registerDelegation(
            postActionDelegation,
            supportFragmentManager,
            showTopToastAction,
            editCaptionActivity,
            typeOfFeed,
            activity,
            deletePostAction,
            initialCommentText,
            openComments,
            onCommentTextChange
        )
    }

    override fun showUserPostsBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // After a delete, sheet requests are swallowed until a request clears the flag 1500 ms
        // later. For example, after a delete at t=0, a request at 0.5 s does nothing and clears
        // the flag at 2 s. A request at 1 s is also ignored.
        if (didDeleteMyPost) CoroutineScope(Dispatchers.Main).launch {
            delay(1500L)
            didDeleteMyPost = false
        } else {
            // The second and fifth arguments are always empty here. The remaining values come from
            // the tapped post.
            UsersPostBottomSheet.newInstance(
                postId,
                "",
                thumbnail,
                caption,
                "",
                mentionList,
                typeOfFeed
            ).run {
                // The sheet gets this fragment only through a WeakReference, so holding the sheet
                // does not keep the fragment reachable.
                this.registerFeedImplementer(WeakReference(this@DiscoveryDynamicFeedFragment))
                show(
                    requireActivity().supportFragmentManager,
                    "Discovery Feed Feed Edit"
                )
            }
        }
    }

    override fun showUserPostFailedUploadBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) =
        feedImplementerDelegation.showUserPostFailedUploadBottomSheet(
            postId,
            thumbnail,
            caption,
            mentionList,
            typeOfFeed
        )

    override fun showActionBlockToast() {
        // Uses the error style, the same as the blocked-action toast passed to registerDelegation.
        showTopToast(true, getString(R.string.action_unavailable))
    }

    override fun listenToFollowErrors(viewLifecycleOwner: LifecycleOwner, action: (String) -> Unit) =
        feedImplementerDelegation.listenToFollowErrors(viewLifecycleOwner, action)

    override fun reportPost(
        postId: String,
        influencerId: String,
        isFromProfile: Boolean
    ) {
        // The feed type is passed as its enum name, "DISCOVERY_DYNAMIC_FEED".
        StartReportBottomSheet.newInstance(
            postId,
            TypeOfFeed.DISCOVERY_DYNAMIC_FEED.name,
            influencerId,
            isFromProfile
        ).showBottomSheet(
            requireActivity().supportFragmentManager,
            "Show Report first step"
        )
    }
    // endregion


    /*
    Blocked content
    */
    private fun blockedContentFilterNewList(content: UserContentItem) =
        !BlockCache.isUserBlocked(content.influencerId ?: "")

    /**
     * Does nothing when no blocks exist. Otherwise video and image items are matched by username,
     * mute-user items by userId, and all other item types are kept.
     */
    private fun filterOutBlockedContent(list: List<UserContentItem>?) {
        if (BlockCache.usersBlockedExist()) {
            val filteredList = list
                ?.asSequence()
                ?.filter { blockedContentFilterNewList(it) }
                ?.toList()

            // Submits the filtered list without a commit callback, so the current page is not
            // reset.
            feedAdapter?.submitList(filteredList)
        }
    }

    override fun onScrolledToEnd() {
        // Forwards the end-of-feed signal to the view model's scrollToInfinity.
        viewModel.scrollToInfinity()
    }

}
