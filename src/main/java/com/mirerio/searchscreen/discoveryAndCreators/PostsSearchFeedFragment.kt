/*
 * Shows a vertically paged feed of posts from a search, using a ViewPager2 whose pages come from a
 * FeedAdapter and whose page changes are tracked by a ScrollFeedService. onViewCreated sets things
 * up in a fixed order: insets, view-model subscriptions, result launchers, the first list
 * submission, and then the adapter and page callbacks. Posts reach the pager through
 * PostsSearchViewModel state events, and most handled events are reset to none afterwards.
 * DiscoveryViewModel handles preloading, muting, deletion and the user's profile. The hosting
 * activity is cast to FeedSearchActivity to preload media.
 */
package com.mirerio.searchscreen.discoveryAndCreators

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mirerio.searchscreen.FeedSearchActivity
import com.mirerio.searchscreen.SearchFeedState
import com.mirerio.searchscreen.databinding.FragmentPostsSearchFeedBinding
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryState
import com.mirerio.searchscreen.discoveryAndCreators.discovery.DiscoveryViewModel
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.navigationManager.NavigateToUpdateCaption
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.FeedAdapter
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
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

class PostsSearchFeedFragment : BaseNavHostFragment(),
    IFeedImplemenerDelegation by FeedImplementerDelegation() {
    /**
     * The view binding is set in onCreateView and read by every setup method and callback.
     */
    internal var binding: FragmentPostsSearchFeedBinding by ResettableReference(ref)
    /**
     * This is null until setUpAdapter installs the adapter and after onDestroy clears it, so every
     * use goes through the safe call.
     */
    val feedAdapter: FeedAdapter? get() = binding.contentRecycler.adapter as? FeedAdapter
    internal val viewModel: DiscoveryViewModel by sharedViewModel()
    private var _scrollFeedOnPageChange: ScrollFeedService? = null
    /**
     * The non-null getter throws if it is read before setUpAdapter creates the service or after
     * onDestroy sets it to null.
     */
    val scrollFeedOnPageChange: ScrollFeedService get() = _scrollFeedOnPageChange!!
    private val muteUnmuteViewModel: MuteUnmuteViewModel by sharedViewModel()
    private val postsSearchViewModel: PostsSearchViewModel by sharedViewModel()
    /**
     * Set when a delete starts; showUserPostsBottomSheet reads it once and clears it.
     */
    private var didDeleteMyPost = false
    private lateinit var editCaptionActivity: ActivityResultLauncher<Intent>
    private lateinit var simplelauncher: ActivityResultLauncher<Intent>
    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * This is the full display height in pixels from the system resources, not the window height.
     * It is passed to ScrollFeedService.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    private fun setUpViewModel() {
        // A mute error shows an error toast. A successful mute shows a success toast and drops the
        // muted user's posts from the discovery data. In both cases the event is reset after the
        // toast delay.
        muteUnmuteViewModel.stateWrapper.subscribeToState(viewLifecycleOwner) { state ->
            when (state.eventName) {
                MuteUnmuteEvent.Error, MuteUnmuteEvent.ErrorAlreadyMuted -> {
                    showTopToast(
                        true,
                        getString(R.string.error_mute_posts)
                    )
                    setNoneEventAfterShowingToast()

                }

                MuteUnmuteEvent.SuccessRequestMute -> {
                    showTopToast(
                        false,
                        getString(R.string.success_message_mute_posts)
                    )
                    viewModel.removePostsFromMutedUser(state.influencerId)
                    setNoneEventAfterShowingToast()
                }

                else -> {}
            }
        }

        // Most branches end with setEventNone so that the same event is not handled again when the
        // state is collected again.
        postsSearchViewModel.stateWrapper.stateFlow.subscribeToStateG(
            viewLifecycleOwner
        ) { state ->
            when (state.EventName) {
                FeedEvents.UpdatedCaption -> {
                    feedAdapter?.submitList(state.postsSearchFeedItems)
                    postsSearchViewModel.setEventNone()
                }

                FeedEvents.RefreshFeed -> {
                    setUpFeedForRefresh(state)
                    postsSearchViewModel.setEventNone()
                }

                FeedEvents.RemoveMutedUsers -> {
                    updateAdapter(state)
                    postsSearchViewModel.setEventNone()
                }

                FeedEvents.LoadMore -> {
                    // The current page is captured before the longer list is submitted. After the
                    // diff is applied, the inner RecyclerView is scrolled back to that page and
                    // playback restarts.
                    val currentItemPosition = binding.contentRecycler.currentItem
                    feedAdapter?.submitList(state.postsSearchFeedItems) {
                        this.getInnerRecyclerView()?.scrollToPosition((currentItemPosition))
                        scrollFeedOnPageChange.playFistItem()
                    }
                    (activity as FeedSearchActivity).onPreloadingStarted(
                        state.prefetchLists.videoList,
                        state.prefetchLists.imageUrlList,
                        state.prefetchLists.listOfSmallImages,
                        state.prefetchLists.listOfBlurHashes
                    )
                    viewModel.loadMoreItems(state.prefetchLists.socialDataIds)
                    postsSearchViewModel.setEventNone()
                }

                FeedEvents.DeleteSuccss -> {
                    didDeleteMyPost = true
                    // The adapter's current list is filtered with isNotDeleted(state) instead of
                    // using the state's list. The toast runs only after the shortened list has
                    // been committed.
                    val list = feedAdapter?.currentList?.asSequence()?.filter {
                        SetUpViewModelListFilter(state)(it)
                    }?.toList()
                    feedAdapter?.submitList(list) {
                        showTopToast(false, getString(R.string.delete_finished))
                    }
                }

                FeedEvents.BlockedFilteredOut -> {
                    feedAdapter?.submitList(state.postsSearchFeedItems)
                }

                else -> {}
            }
        }
        // Follow failures are shown as error toasts for as long as the view lifecycle lasts.
        listenToFollowErrors(viewLifecycleOwner) { errorMessage ->
            showTopToast(true, errorMessage)
        }
    }

    /**
     * Copies comment text coming back from the comments sheet into the bottom bar and stores it as
     * initialCommentText, so reopening the sheet starts from the same draft. It is passed to
     * registerDelegation.
     */
    override var onCommentTextChange: (String) -> Unit = { commentText ->
        binding.textComment.setText(commentText)
        initialCommentText = commentText
        setIconComment()
    }


    /**
     * Both launchers are registered from onViewCreated, before the fragment is started, which
     * registerForActivityResult requires.
     */
    private fun setUpLaunchers() {
        simplelauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        editCaptionActivity =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Missing caption or mention extras become empty strings. They are applied to
                    // the view holder at the pager's current page, followed by a success toast.
                    val returnedMediaId = result.data?.getStringExtra("model")
                    val caption = result.data?.getStringExtra("caption") ?: ""
                    val mentionStringList = result.data?.getStringExtra("mention_list") ?: ""
                    val holderAt = scrollFeedOnPageChange.findActiveViewHolder(
                        binding.contentRecycler.currentItem
                    )
                    holderAt?.refreshCaption(caption, mentionStringList)
                    showTopToast(false, getString(R.string.editCaption_success))
                }
            }
    }

    /**
     * The insets come from the current DiscoveryState, and a null inset skips its step. The top
     * inset pushes the back button and title down and positions the top toast; the bottom inset
     * becomes a bottom margin on the root.
     */
    private fun setUpInsets() {
        (viewModel.discoveryState.stateCurrentValue as DiscoveryState).insetTop?.let { insetTop ->
            registerTopToast(binding.root, insetTop)
            binding.backButton.setSafeMarginsToChildCustom(top = insetTop)
            binding.usernamePosts.setSafeMarginsToChildCustom(top = insetTop)
        }
        (viewModel.discoveryState.stateCurrentValue as DiscoveryState).insetBottom?.let { bottomInset ->
            binding.root.setSafeMarginsToChildCustom(bottom = bottomInset)
        }
    }


    /**
     * Submits the current search state right away, so the pager shows the stored selection.
     * Pull-to-refresh is turned off.
     */
    private fun setUpUi() {
        val state = postsSearchViewModel.stateWrapper.stateCurrentValue as SearchFeedState
        setUpFeedForRefresh(state)
        binding.usernamePosts.text = getString(R.string.discovery_title)
        binding.backButton.setSafeOnClickListener { safeBackNavigation() }
        binding.contentRefresher.isEnabled = false

        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and cannot fire against a stale binding.
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                safeBackNavigation()
            }
        }
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, backPressedCallback)
        setUpBottomCommentBarUI()
    }


    /**
     * The first child of a ViewPager2 is its internal RecyclerView. The safe cast yields null if
     * it is not.
     */
    private fun getInnerRecyclerView() =
        ((binding.contentRecycler[0]) as? RecyclerView)

    /**
     * Hands the prefetch lists to the activity's cached preload and the next social data ids to
     * DiscoveryViewModel, then submits the list.
     */
    private fun setUpFeedForRefresh(state: SearchFeedState) {
        (activity as FeedSearchActivity).onCachedFirstPreload(
            state.prefetchLists.videoList,
            state.prefetchLists.imageUrlList,
            state.prefetchLists.listOfSmallImages,
            state.prefetchLists.listOfBlurHashes,
            true,
        )
        viewModel.onCachedFirstPreload(
            newSocialDataList = state.prefetchLists.socialDataIds
        )
        updateAdapter(state)

    }

    private fun updateAdapter(state: SearchFeedState) {
        // Dispatchers.Main defers this block to a later main-thread message. When it is reached
        // from setUpUi, the adapter installed by setUpAdapter is therefore already set.
        CoroutineScope(Dispatchers.Main).launch {
            feedAdapter?.submitList(
                state.postsSearchFeedItems
            ) {
                // Example: with selectedPosition 4, the pager jumps to page 4 without animation,
                // becomes visible, the inner RecyclerView is scrolled to 4, and playback starts at
                // item 4.
                val selectedPosition = state.selectedPosition
                binding.contentRecycler.setCurrentItem(
                    selectedPosition,
                    false
                )
                binding.contentRecycler.show()
                (this@PostsSearchFeedFragment.getInnerRecyclerView())?.scrollToPosition(
                    selectedPosition
                )

                scrollFeedOnPageChange.playFistItem(
                    selectedPosition
                )
            }
            (view?.parent as? ViewGroup)?.let { viewGroup ->
                viewGroup.doOnPreDraw {
                    this@PostsSearchFeedFragment.startPostponedEnterTransition()
                }
            }
        }
    }

    private fun setUpBottomCommentBarUI() {
        // Saves the bar's text as initialCommentText before opening the comments sheet of the
        // active holder, so the sheet starts with the draft.
        binding.etComment.setOnClickListener {
            (scrollFeedOnPageChange.findActiveViewHolder(
                binding.contentRecycler.currentItem
            ))?.let { postHolder ->
                initialCommentText = binding.textComment.text.toString()
                postHolder.openCommentsBottomSheet()
            }
        }
        // The emoji buttons and the post area run their action only when the user has a username.
        binding.heartEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                setIconComment()
            }
        }
        binding.hiFiveEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                setIconComment()
            }
        }
        binding.postCommentClickArea.setSafeOnClickListener {
            checkIfUserCanComment {
                hideTopBottomBar()
            }
        }
    }

    internal fun setIconComment() {
        // The icon reflects trimmed text, so a comment of only spaces shows the gray icon.
        if (binding.textComment.text.toString().trim()
                .isNotEmpty()
        ) {
            binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
        } else {
            binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_gray)
        }
    }

    private fun checkIfUserCanComment(function: () -> Unit) {
        // A missing profile, null data or null username all become an empty string. In that case a
        // toast is shown and the action is not run.
        val usernameForCommenting =
            ((viewModel.myProfile.value as Resource<*>).data as UserProfile?)?.username ?: ""
        if (usernameForCommenting.isEmpty()) {
            showTopToast(false, getString(R.string.no_username_for_comment))
        } else function()
    }

    /**
     * The dialog is shown only if the context is still alive. Confirming asks DiscoveryViewModel
     * to delete the post, and cancelling does nothing.
     */
    private fun deletePostFromFeed(postId: String, weakContext: WeakReference<Context>) {
        weakContext.get()?.let {
            DialogBuilder.showAlertDialog(
                0,
                it,
                "",
                false,
                true,
                it.getString(R.string.delete_confirmation),
                R.string.common_cancel,
                R.string.delete_action_post,
                {
                    viewModel.deletePost(postId)
                },
                {}
            )
        }
    }

    private fun hideTopBottomBar() {
        binding.relativeLayoutBar.hide()
    }

    private fun showTopBottomBar() {
        binding.relativeLayoutBar.show()
    }

    private fun setNoneEventAfterShowingToast() {
        // The mute event stays set for 3000 ms, about as long as the toast, before it is reset.
        CoroutineScope(Dispatchers.Main).launch {
            delay(3000)
            muteUnmuteViewModel.setEventNone()
        }
    }

    private fun setUpAdapter() {
        // Layout changes inside the pager are not animated up through the parent views. The call
        // is skipped when there is no LayoutTransition.
        binding.contentRecycler.layoutTransition?.setAnimateParentHierarchy(false)
        val typeOfFeed = TypeOfFeed.SEARCH_POSTS_FEED
        val behavioralAnalyticsFeedData = BehavioralAnalyticsFeedData(typeOfFeed)

        // When the feed is scrolled to the bottom, the activity is asked to prefetch the next
        // media and DiscoveryViewModel to show its next prefetched social data.
        _scrollFeedOnPageChange =
            ScrollFeedService(binding.contentRecycler, screenHeight,
                behavioralAnalyticsFeedData =  behavioralAnalyticsFeedData,
                extraActions = {
                    (activity as FeedSearchActivity).prefetchNextVideoAndImage(-1)
                    this.viewModel.showNextSocialDataPrefetch()
                })
        // The ScrollFeedService is itself a page callback. It decides which holder plays as pages
        // change.
        binding.contentRecycler.registerOnPageChangeCallback(scrollFeedOnPageChange)
        // A second callback clears the comment draft and resets its icon whenever a new page is
        // selected, so a draft never carries over to another post.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initialCommentText = ""
                binding.textComment.setText("")
                setIconComment()
            }
        }

        binding.contentRecycler.registerOnPageChangeCallback(
            onPageChangeCallback as ViewPager2.OnPageChangeCallback
        )
        // The adapter holds the fragment only weakly. Its callbacks hide or show the comment bar
        // and forward pause and replay to the ScrollFeedService, which shares its analytics data
        // object with the adapter.
        binding.contentRecycler.adapter = FeedAdapter(
            WeakReference(this),
            typeOfFeed,
            CaptionMentionRowCache.TypeOfCache.Main,
            hideTopBottomBar = {
                hideTopBottomBar()
            }, showTopBottomBar = {
                showTopBottomBar()
            }, behavioralAnalyticsFeedData = scrollFeedOnPageChange.behavioralAnalyticsFeedData,
            behavioralAnalyticsOnVideoPlaybackInterrupted = { mediaId -> scrollFeedOnPageChange.onVideoPausedByUser(mediaId) },
            behavioralAnalyticsOnVideoReplayed = {  currentTime, mediaId -> scrollFeedOnPageChange.onVideoReplayed(currentTime, mediaId) },
        )

        // Keeps one page on each side of the current page laid out.
        binding.contentRecycler.offscreenPageLimit = 1
        registerForContextMenu(binding.contentRecycler)
    }

    /**
     * The flag makes the next showUserPostsBottomSheet call be skipped. The confirmation dialog
     * gets the activity through a WeakReference.
     */
    override fun deletePostOrFailedUploading(postId: String, isPost: Boolean) {
        didDeleteMyPost = true
        deletePostFromFeed(postId, WeakReference(requireActivity()))
        scrollFeedOnPageChange.pauseHolderOfVideo()
        feedAdapter?.pauseAllPlayers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentPostsSearchFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Teardown order: debounce work is cancelled, players are released, the holder is
        // detached, the extra page callback is removed, and then the service and adapter are
        // dropped.
        try {
            _scrollFeedOnPageChange?.cancelDebounceScope()
            feedAdapter?.releaseAndClearPlayers()
            scrollFeedOnPageChange.detachViewHolderFromFeed()
            onPageChangeCallback?.let {
                binding.contentRecycler.unregisterOnPageChangeCallback(
                    it
                )
            }
            _scrollFeedOnPageChange = null
            binding.contentRecycler.adapter = null
        } catch (ex: Exception) {
            // Ignored: cleanup is best effort
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Pauses the active holder and every player in the adapter, so nothing plays while the
        // screen is not visible.
        scrollFeedOnPageChange.pauseHolderOfVideo()
        feedAdapter?.pauseAllPlayers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The current list is copied, posts from blocked users are removed, and then playback
        // resumes.
        val list = feedAdapter?.currentList?.toList()
        filterOutBlockedContent(list)
        scrollFeedOnPageChange.playFistItem()

    }

    /**
     * Reaching the end of the pager asks PostsSearchViewModel for more results. They come back as
     * a LoadMore event.
     */
    override fun onScrolledToEnd() {
        postsSearchViewModel.scrollToInfinity()
    }

    private fun filterOutBlockedContent(list: List<UserContentItem>?) {
        // Nothing is submitted unless BlockCache reports blocked users. A null list is submitted
        // as null.
        if (BlockCache.usersBlockedExist()) {
            val pairPostsItems = list?.asSequence()?.filter {
                FilterOutBlockedContentPredicate(it)
            }?.toList()
            feedAdapter?.submitList(pairPostsItems)
        }
    }

    /**
     * Opens the report sheet tagged with this feed type on the activity's fragment manager.
     */
    override fun reportPost(postId: String, influencerId: String, isProfilePost: Boolean) {
        StartReportBottomSheet.newInstance(
            postId,
            TypeOfFeed.SEARCH_POSTS_FEED.name,
            influencerId,
            isProfilePost
        )
            .showBottomSheet(requireActivity().supportFragmentManager, "Show Report first step")
    }

    override fun showActionBlockToast() {
        showTopToast(true, getString(R.string.action_unavailable))
    }

    override fun editCaptionAction(
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String,
    ) {
        // The edit screen's intent is built by SDKInternal.navigate. Its result is handled by the
        // editCaptionActivity callback.
        editCaptionActivity.launch(
            SDKInternal.navigate(
                NavigateToUpdateCaption(),
                WeakReference(requireActivity()),
                NavigationData(
                    extraId = modelId,
                    thumbnail = thumbnail,
                    caption = caption,
                    mentionList = mentionList,
                    typeOfFeed = typeOfFeed)
            )
        )
    }

    override fun showUserPostsBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String,
    ) {
        // Right after a delete, the request is ignored and the flag is cleared 1500 ms later. This
        // keeps the edit sheet from opening for a post being removed.
        if (didDeleteMyPost) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500)
                didDeleteMyPost = false
            }
        } else {
            UsersPostBottomSheet.newInstance(
                postId,
                "",
                thumbnail,
                caption,
                "",
                mentionList,
                typeOfFeed,
            ).apply {
                // The sheet gets this fragment only as a WeakReference, so it cannot keep the
                // fragment alive.
                registerFeedImplementer(WeakReference(this@PostsSearchFeedFragment))
            }.show(
                requireActivity().supportFragmentManager,
                "Discovery Feed Feed Edit"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entering is postponed until updateAdapter sees the parent about to draw.
        postponeEnterTransition()
        setUpInsets()
        setUpViewModel()
        setUpLaunchers()
        setUpUi()
        setUpAdapter()
        // Registers the shared feed delegation: a blocked-action toast, a caption-edit launcher,
        // the feed type, a delete handler that clears the upload helper and deletes through
        // DiscoveryViewModel, and the comment text callback.
        registerDelegation(
            this.viewModel,
            requireActivity().supportFragmentManager,
            {
                showTopToast(true, getString(R.string.action_unavailable))
            },
            { returnedMediaId, thumbnailUrl, caption, mentionStringList, feedType ->
                editCaptionActivity.launch(
                    SDKInternal.navigate(
                        NavigateToUpdateCaption(),
                        WeakReference(requireActivity()),
                        NavigationData(
                            extraId = returnedMediaId,
                            thumbnail = thumbnailUrl,
                            caption = caption,
                            mentionList = mentionStringList,
                            typeOfFeed = feedType
                        )
                    )
                )
            },
            TypeOfFeed.SEARCH_POSTS_FEED,
            requireActivity(),
            { postId, isPost ->
                UploadHelper.clearUploadHelper()
                this.viewModel.deletePost(postId)
            },
            "",
            {},
            onCommentTextChange
        )

        // Records in PostsSearchViewModel that the user has returned from the feed.
        postsSearchViewModel.returnedFromFeed = true
    }
}
