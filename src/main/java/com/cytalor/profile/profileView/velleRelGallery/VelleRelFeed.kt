/*
 * Shows one profile's posts as a paged feed, backed by an activity-scoped view model whose current
 * state is read on demand and whose events drive list submissions to a FeedAdapter. Setup runs
 * from onViewCreated through initUi in a fixed order: prefetcher, result launchers and delegation,
 * then the pager with its ScrollFeedService and adapter, insets, listeners, and finally the state
 * subscription and the first submit. View-model events reach bindEvents through an EventsHandler,
 * and most handlers call setEventNone after acting so the same event is not handled again. A
 * bottom comment bar keeps its text in step with initialCommentText, which page changes and the
 * comments sheet also update, and onDestroy releases players, services, the adapter and image
 * caches.
 */
package com.cytalor.profile.profileView.velleRelGallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnPreDraw
import androidx.core.view.get
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkManager
import com.mirerio.profile.databinding.VelleRelFeedBinding
import com.cytalor.profile.UpdateCaption
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.FeedImplementerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplemenerDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.interactors.blurHash.BlurHashDecoder
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeMarginsToChildCustom
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.extension.unshow
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.FeedAdapter
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.editPostBottomSheet.UsersPostBottomSheet
import com.selvatec.android.ui.report.StartReportBottomSheet
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.uploadContent.utils.UploadHelper
import com.selvatec.android.utils.DialogBuilder
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Feed delegation and media prefetching come from the delegate instances created here, one of each
 * per fragment instance.
 */
class VelleRelFeed() : BaseFragment(), IFeedImplemenerDelegation by FeedImplementerDelegation(),
    IFeedImplementer,
    ImageVideoPrefetcher by ImageVideoPrefecherImpl() {

    /**
     * Assigned in onCreateView; every binding access below assumes the view already exists.
     */
    private var binding by ResettableReference<VelleRelFeedBinding>(getRef())
    /**
     * Assigned in registerLaunchers; reading it before initUi runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transitionLauncher: ActivityResultLauncher<Intent>

    private lateinit var editCaptionActivity: ActivityResultLauncher<Intent>

    /**
     * Set true when a delete starts and on DeletionFinished, and false on DeletionReset or 1500 ms
     * after a suppressed sheet request; while true, showUserPostsBottomSheet shows nothing.
     */
    private var recentlyDeleted = false

    private val viewModel: VelleRelGalleryViewModel by activityViewModel()

    /**
     * Height of the whole system display in pixels, not of this window; ScrollFeedService receives
     * it.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    private var videoPreLoadService: VideoOrImagePreLoadService? = null

    private var scrollFeedService: ScrollFeedService? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // Track whether we are still waiting for the first feed submission.
    // Only the first onFirstFeedSubmitted() callback runs its setup.
    private var awaitingFirstLoad = true

    /**
     * The provider lambda reads the state at call time, so each handler sees the latest state
     * rather than one captured at construction.
     */
    private val eventsHandler = EventsHandler {
        bindEvents(this) { viewModel.stateWrapper.stateCurrentValue }
    }

    /**
     * Passed into registerDelegation so another component can report typed text; it mirrors the
     * text into the bar, keeps initialCommentText in step and recolours the send icon.
     */
    override var onCommentTextChange: (String) -> Unit = { typedText ->
        binding.textComment.setText(typedText)
        initialCommentText = typedText
        setIconComment()
    }

    /**
     * Only positive insets are applied, after truncation to Int: a top inset of 24.7 becomes 24,
     * while 0 or null leaves the margins alone. The top inset moves the back button and username,
     * and the bottom inset moves the root.
     */
    private fun applySafeMargins() {
        viewModel.stateWrapper.stateCurrentValue
            .insetTop?.let { inset ->
            if (inset.toInt() > 0) {
                binding.backButton.setSafeMarginsToChildCustom(top = inset.toInt())
                binding.usernamePosts.setSafeMarginsToChildCustom(top = inset.toInt())
            }
        }
        viewModel.stateWrapper.stateCurrentValue
            .insetBottom?.let { inset ->
            if (inset.toInt() > 0) {
                binding.root.setSafeMarginsToChildCustom(bottom = inset.toInt())
            }
        }
    }

    private fun registerLaunchers() {
        transitionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            (activity as BaseActivity).setTransitionAnimation()
        }
        // On RESULT_OK, caption and mention list default to empty strings when missing, and only
        // the holder of the current page is refreshed before the success toast.
        editCaptionActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.getStringExtra("model")
                val caption = result.data?.getStringExtra("caption") ?: ""
                val mentionList = result.data?.getStringExtra("mention_list") ?: ""
                scrollFeedService?.findActiveViewHolder(binding.contentRecycler.currentItem)
                    ?.refreshCaption(
                        caption,
                        mentionList
                    )
                showTopToast(false, getString(R.string.editCaption_success))
            }
        }
        // The delete callback clears UploadHelper before asking the view model to delete, and the
        // edit callback reuses editCaptionActivity, so its result goes through the handler above.
        registerDelegation(
            viewModel,
            requireActivity().supportFragmentManager,
            {
                showTopToast(
                    true,
                    getString(R.string.action_unavailable)
                )
            },
            { modelId, thumbnail, caption, mentionList, typeOfFeed ->
                editCaptionActivity.launch(
                    UpdateCaption.createIntent(
                        requireContext(),
                        modelId, thumbnail, caption, mentionList, typeOfFeed
                    )
                )
            },
            TypeOfFeed.NORVITEC,
            requireActivity(),
            { postIdToDelete, isModerated ->
                UploadHelper.clearUploadHelper()
                viewModel.deletePost(postIdToDelete)
            },
            "",
            {},
            onCommentTextChange
        )
    }

    /**
     * A missing profile or an empty username shows a toast and skips the action, so emoji
     * insertion and posting need a username.
     */
    private fun checkIfUserCanComment(action: () -> Unit) {
        val username = (viewModel.myProfile.value).data?.username ?: ""
        if (username.isEmpty()) {
            showTopToast(false, getString(R.string.no_username_for_comment))
        } else {
            action.invoke()
        }
    }

    /**
     * The context is dereferenced with !!, so it must still be alive when the dialog opens and
     * when it is confirmed.
     */
    private fun deletePostFromFeed(postId: String, reference: WeakReference<Context>) {
        DialogBuilder.showAlertDialog(
            -1,
            reference.get()!!, "",
            true,
            true,
            reference.get()!!.getString(R.string.delete_confirmation),
            R.string.common_cancel,
            R.string.alert_delete_post,
            {
                // When an upload worker id exists for this post, it is passed on before the helper
                // is cleared, the post is removed locally and UploadHelper drops its entry.
                val workerId = UploadHelper.workerIdBasedOnContentId(postId)
                if (workerId != null)
                    WorkManager.getInstance(reference.get()!!).cancelWorkById(workerId)
                UploadHelper.clearUploadHelper()
                viewModel.deletePost(postId)
                UploadHelper.removeIfAny(postId)
            }, {
            }
        )
    }

    /**
     * Does nothing when no user is blocked. Otherwise it submits only items whose influencerId is
     * not blocked, checking a null influencerId as "": of three items with one blocked author, two
     * are submitted. A null list is submitted as null.
     */
    private fun filterOutBlockedContent(list: List<UserContentItem>?) {
        if (BlockCache.usersBlockedExist()) {
            val filteredList: ArrayList<UserContentItem>? = list?.let { thisList ->
                arrayListOf<UserContentItem>().apply {
                    thisList.forEach { item ->
                        if (BlockCache.isUserBlocked(item.influencerId ?: "").not())
                            this.add(item)
                    }
                }
            }
            getFeedAdapter()?.submitList(filteredList)
        }
    }

    private fun getFeedAdapter(): FeedAdapter? {
        return binding.contentRecycler.adapter as? FeedAdapter
    }

    /**
     * Takes the pager's first child and returns null if it is not a RecyclerView.
     */
    private fun getInnerRecyclerView(): RecyclerView? {
        return binding.contentRecycler[0] as? RecyclerView
    }

    private fun hideTopBottomBar() {
        binding.relativeLayoutBar.hide()
    }

    /**
     * registerLaunchers must run before anything launches, and setUpContentRecycler must run
     * before adapter or scrollFeedService lookups. refreshFeed and showFeed both submit the
     * current items; showFeed's commit callback scrolls to state.item.
     */
    private fun initUi() {
        // Hold the enter transition until the feed is laid out
        postponeEnterTransition()
        videoPreLoadService = VideoOrImagePreLoadService(WeakReference(requireContext()))
        registerVideoPrefetcherDelegate(
            requireActivity() as BaseActivity,
            videoPreLoadService!!
        )
        registerLaunchers()
        setUpContentRecycler()
        applySafeMargins()
        setClickListeners()
        setUpUi()
        setUpViewModel()
        val state = viewModel.stateWrapper.stateCurrentValue
        refreshFeed(state)
        showFeed(state)
        binding.usernamePosts.hide()
        setUpBottomCommentBarUI()
    }

    private fun setClickListeners() {
        // Navigation only happens while the fragment is visible.
        binding.backButton.setSafeOnClickListener {
            if (isVisible)
                findNavController().popBackStack()
        }
    }

    private fun setIconComment() {
        // Text that is only whitespace counts as empty and gets the gray icon.
        if (binding.textComment.text.toString().trim().isNotEmpty())
            binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_ocean)
        else
            binding.postCommentEmoji.setBackgroundResource(R.drawable.ic_comment_icon_gray)
    }

    private fun setUpBottomCommentBarUI() {
        binding.etComment.setOnClickListener {
            // Saves the typed text first so the comments sheet of the current page's holder can
            // start from it; nothing happens if no active holder is found.
            scrollFeedService?.findActiveViewHolder(binding.contentRecycler.currentItem)
                ?.let { holder ->
                    initialCommentText = binding.textComment.text.toString()
                    holder.openCommentsBottomSheet()
                }
        }
        binding.heartEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                // Appends the characters built from the code points; Character.toChars returns a
                // surrogate pair for values above 0xFFFF, as with 0x1F64C below.
                val typedText =
                    binding.textComment.text.toString() + String(Character.toChars(0x2764)) + String(
                        Character.toChars(0xFE0F)
                    )
                binding.textComment.setText(typedText)
                initialCommentText = typedText
                setIconComment()
            }
        }
        binding.hiFiveEmojiLinear.setOnClickListener {
            checkIfUserCanComment {
                val typedText =
                    binding.textComment.text.toString() + String(Character.toChars(0x1F64C))
                binding.textComment.setText(typedText)
                initialCommentText = typedText
                setIconComment()
            }
        }
        // The field is cleared before the blank check, so blank input is also discarded and only
        // focus is requested.
        binding.postCommentClickArea.setSafeOnClickListener {
            binding.also {
                checkIfUserCanComment {
                    val commentToSend = it.textComment.text.toString()
                    it.textComment.setText("")
                    it.textComment.hint = getString(R.string.write_comment)
                    if (commentToSend.isNotEmpty() && commentToSend.isNotBlank()) {
                        // The post id comes from the adapter item at the current page; if that
                        // index is out of range, "" is sent.
                        val postId = getFeedAdapter()?.currentList?.getOrNull(
                            binding.contentRecycler.currentItem
                        )?.id
                        viewModel.sendComment(commentToSend, postId ?: "")
                        // The count on the visible holder is raised locally without waiting for
                        // the send to finish.
                        scrollFeedService?.findActiveViewHolder(binding.contentRecycler.currentItem)
                            ?.incrementCommentCount()
                        initialCommentText = ""
                        setIconComment()
                    } else {
                        binding.textComment.requestFocus()
                    }
                }
            }
        }
    }

    private fun setUpContentRecycler() {
        binding.contentRecycler.layoutTransition?.setAnimateParentHierarchy(false)

        // On a page change, changeToOtherPage prefetches with -1 and asks the view model for the
        // next social data.
        scrollFeedService = ScrollFeedService(
            binding.contentRecycler,
            screenHeight,
            behavioralAnalyticsFeedData = BehavioralAnalyticsFeedData(
            typeOfFeed = TypeOfFeed.VELLEREL,
            velleRelUserId = viewModel.requestId
        ), extraActions = { _ ->
                prefetchNextVideoAndImage(-1)
                viewModel.showNextSocialData()
            }
        )
        binding.contentRecycler.registerOnPageChangeCallback(scrollFeedService!!)
        // The adapter's callbacks hide and show the top bar, route deletions to handleDeletedPost
        // and forward video pause and replay timings to the scroll service.
        binding.contentRecycler.adapter = FeedAdapter(
            WeakReference(this),
            currentTypeOfFeed(),
            CaptionMentionRowCache.TypeOfCache.Main,
            { hideTopBottomBar() },
            { showTopBottomBar() },
            { isModerated, postId ->
                handleDeletedPost(isModerated, postId)
            },
            scrollFeedService?.behavioralAnalyticsFeedData
                ?: BehavioralAnalyticsFeedData(
                    currentTypeOfFeed()
                ),
            { durationMs -> scrollFeedService?.onVideoPausedByUser(durationMs) },
            { durationMs, contentId -> scrollFeedService?.onVideoReplayed(durationMs, contentId) }
        )
        registerForContextMenu(binding.contentRecycler)
        // Every page selection clears the draft comment, so text never carries over to another
        // post; the callback is kept in a field so onDestroy can hand it back.
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                initialCommentText = ""
                binding.textComment.setText("")
                setIconComment()
            }
        }
        binding.contentRecycler.registerOnPageChangeCallback(pageChangeCallback as ViewPager2.OnPageChangeCallback)
    }

    /**
     * The feed counts as the user's own when requestId equals influencerId.
     */
    private fun currentTypeOfFeed() = if (viewModel.requestId == viewModel.getInfluencerId())
        TypeOfFeed.VELLEREL else TypeOfFeed.VELLEREL_OTHER

    /**
     * Only moderated deletions are acted on, and only when requestId equals the signed-in profile
     * id; a missing id compares as "".
     */
    private fun handleDeletedPost(isModerated: Boolean, postId: String) {
        if (isModerated) {
            if (viewModel.requestId == viewModel.myProfile.value.data?.id ?: "")
                viewModel.removePost(postId)
        }
    }


    private fun setUpUi() {
        // Cached posts are cleared before a network load; refreshFeed later turns the spinner off.
        binding.contentRefresher.setOnRefreshListener {
            viewModel.deleteLoadedPostsFromCache()
            viewModel.loadVelleRel(
                false,
                NetworkPolicy.Network
            )
        }
    }

    private fun setUpViewModel() {
        // Tied to viewLifecycleOwner; each emitted state dispatches its eventName to the handlers
        // set in bindEvents.
        viewModel.stateWrapper.subscribeToState(viewLifecycleOwner) {
            eventsHandler.handleEvent(it.eventName)
        }
        listenToFollowErrors(viewLifecycleOwner) {
            showTopToast(true, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VelleRelFeedBinding.inflate(inflater, container, false)
        registerTopToast(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * Players are released before the adapter is dropped, and the services are nulled so later
     * callbacks such as the page-change lambda find nothing to act on.
     */
    override fun onDestroy() {
        getFeedAdapter()?.releaseAndClearPlayers()
        scrollFeedService?.cancelDebounceScope()
        scrollFeedService?.detachViewHolderFromFeed()
        scrollFeedService = null
        videoPreLoadService = null
        // Clear the adapter to release all ViewHolder references
        binding.contentRecycler.adapter = null
        // Clear video prefetch cache
        clearVideoCache()
        // Clear the BlurHash cache
        BlurHashDecoder.clearCache()
        // Clear Glide memory caches
        Interactors.glide.clearMemoryBlurCache()
        Interactors.glide.clearMemoryCache()
        pageChangeCallback?.let { binding.contentRecycler.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    private fun showTopBottomBar() {
        binding.relativeLayoutBar.show()
    }

    /**
     * Each handler reads resp through the injected provider when it runs, so it sees the state
     * that raised the event.
     */
    private fun bindEvents(handler: EventsHandler, stateProvider: () -> VelleRelGalleryState) {
        val resp: VelleRelGalleryState by Inject(stateProvider)
        handler.set(VelleRelGalleryEvent.FeedLoaded::class) {
            refreshFeed(resp)
        }
        handler.set(VelleRelGalleryEvent.FeedUpdated::class) {
            refreshFeed(resp)
        }
        // Submits the preloaded items, starts caching their videos and images, then asks for more
        // items by socialDataIds before clearing the event.
        handler.set(VelleRelGalleryEvent.MoreLoaded::class) {
            submitPreloadedList(resp.itemsList, 100)
            onPreloadingStarted(
                resp.listOfVideos,
                resp.listOfImagesToCache,
                arrayListOf(),
                emptyList()
            )
            viewModel.loadMoreItemsByIds(resp.socialDataIds)
            viewModel.setEventNone()
        }
        handler.set(VelleRelGalleryEvent.PostDeleted::class) {
            getFeedAdapter()?.submitList(resp.itemsList) { showDeleteFinished() }
            viewModel.setEventNone()
        }
        // When the list is empty, the screen navigates back if visible; otherwise the event is
        // cleared only after the list commit finishes.
        handler.set(VelleRelGalleryEvent.PostRemoved::class) {
            if (resp.itemsList.isEmpty()) {
                if (isVisible)
                    findNavController().popBackStack()
            } else
                getFeedAdapter()?.submitList(resp.itemsList) {
                    viewModel.setEventNone()
                }
        }
        handler.set(VelleRelGalleryEvent.DeletionReset::class) {
            recentlyDeleted = false
            viewModel.setEventNone()
        }
        handler.set(VelleRelGalleryEvent.DeletionFinished::class) {
            recentlyDeleted = true
            showDeleteFinished()
            viewModel.setEventNone()
        }
        handler.set(VelleRelGalleryEvent.None::class) {
        }
    }

    private fun showDeleteFinished() {
        showTopToast(false, getString(R.string.delete_finished))
    }

    /**
     * The event is cleared right away, while onFirstFeedSubmitted runs later in the commit
     * callback and is guarded by awaitingFirstLoad.
     */
    private fun refreshFeed(resp: VelleRelGalleryState) {
        binding.contentRefresher.isRefreshing = false
        getFeedAdapter()?.submitList(resp.itemsList) {
            onFirstFeedSubmitted(resp)
        }
        viewModel.setEventNone()
    }

    private fun showFeed(state: VelleRelGalleryState) {
        getFeedAdapter()?.submitList(state.itemsList) {
            scrollToFirstItem(state)
        }

        (view?.parent as? ViewGroup)?.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    /**
     * state.item is used as a page index and set without smooth scrolling, then the same index is
     * applied to the inner RecyclerView before playback starts.
     */
    private fun scrollToFirstItem(state: VelleRelGalleryState) {
        val itemId = state.item
        binding.contentRecycler.setCurrentItem(itemId, false)
        binding.contentRecycler.show()
        getInnerRecyclerView()?.scrollToPosition(itemId)
        scrollFeedService?.playFistItem(itemId)
    }

    private fun submitPreloadedList(list: List<UserContentItem>?, delay: Long) {
        getFeedAdapter()?.submitList(list) {}
    }

    /**
     * The pager is hidden while players pause and the position is set, then shown again before the
     * first item plays and the postponed transition is released. The first preload and the
     * view-model notice run once per fragment instance.
     */
    private fun onFirstFeedSubmitted(resp: VelleRelGalleryState) {
        // Only the first feed load runs this setup.
        if (!awaitingFirstLoad) return
        awaitingFirstLoad = false
        getFeedAdapter()?.pauseAllPlayers()
        binding.contentRecycler.unshow()
        getInnerRecyclerView()?.scrollToPosition(resp.item)
        binding.contentRecycler.show()
        scrollFeedService?.playFistItem()
        (view?.parent as? ViewGroup)?.doOnPreDraw {
            startPostponedEnterTransition()
        }
        onCachedFirstPreload(
            resp.listOfVideos,
            resp.listOfImagesToCache,
            arrayListOf(),
            emptyList()
        )
        viewModel.onCachedSocialDataFirstPreload(resp.socialDataIds)
    }

    override fun onResume() {
        super.onResume()
        // Block state may have changed while the screen was away, so the current list is filtered
        // again before playback resumes.
        filterOutBlockedContent(getFeedAdapter()?.currentList)
        scrollFeedService?.playFistItem()
        binding.backButton.setSafeOnClickListener {
            findNavController()
                .popBackStack()
        }
    }

    override fun onPause() {
        // Playback is paused before super.onPause.
        scrollFeedService?.pauseHolderOfVideo()
        getFeedAdapter()?.pauseAllPlayers()
        super.onPause()
    }

    override fun deletePostOrFailedUploading(postId: String, canDelete: Boolean) {
        // The flag is set before the dialog opens, so a bottom-sheet request that arrives right
        // after is suppressed.
        recentlyDeleted = true
        deletePostFromFeed(postId = postId, reference = WeakReference(requireActivity()))
        scrollFeedService?.pauseHolderOfVideo()
        getFeedAdapter()?.pauseAllPlayers()
    }

    override fun reportPost(postId: String, influencerId: String, queueActionAndWaitForNetwork: Boolean) {
        // The feed type sent with the report is always TypeOfFeed.VELLEREL.name.
        StartReportBottomSheet.newInstance(
            postId,
            TypeOfFeed.VELLEREL.name,
            influencerId,
            queueActionAndWaitForNetwork
        ).showBottomSheet(
            requireActivity().supportFragmentManager,
            "Show Report first step"
        )
    }

    override fun showUserPostsBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // While a delete is recent, the request is dropped: a tap within the window shows nothing,
        // and 1500 ms later on the main dispatcher the flag clears so the next tap works.
        if (recentlyDeleted) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500)
                recentlyDeleted = false
            }
        }
        else {
            UsersPostBottomSheet.newInstance(
                postId,
                "",
                thumbnail,
                caption,
                "",
                mentionList,
                typeOfFeed
            ).also { bottomSheet ->
                bottomSheet.registerFeedImplementer(
                    WeakReference(this@VelleRelFeed)
                )
                bottomSheet.show(
                    requireActivity().supportFragmentManager,
                    "UserContentActivity Feed Edit"
                )
            }
        }
    }

    /**
     * Paging is triggered by the scroll service's end-of-list callback; loadMoreIfNeeded decides
     * whether to fetch.
     */
    override fun onScrolledToEnd() {
        viewModel.loadMoreIfNeeded()
    }

    override suspend fun likePost(modelId: String) {
        viewModel.likePost(modelId)
    }

    override suspend fun unLikePost(modelId: String) {
        viewModel.unLikePost(modelId)
    }

    override fun editCaptionAction(
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        // The result is handled by the callback registered in registerLaunchers, which refreshes
        // the caption on the current page.
        editCaptionActivity.launch(
            UpdateCaption.createIntent(
                requireContext(),
                modelId, thumbnail, caption, mentionList, typeOfFeed
            )
        )
    }

    companion object
}
