/*
 * Shows a vertically paged feed of posts in a ViewPager2 backed by EvdeBexAdapter, while
 * subclasses supply the views, view models, feed type and several UI callbacks. onViewCreated
 * wires everything in a fixed order: caption launcher and host lookup, subclass views, shimmer,
 * pager adapter with its ScrollFeedService page callback, then state subscriptions and delegate
 * setup. Each FeedState or MainFeedUiState emission carries an event name that EventsHandler
 * routes to a handler registered at construction. The handlers update the adapter list, scrolling,
 * refresh indicator and playback. Comment, moderation, like and follow calls go to a
 * CommentFeedImplementer, and media prefetching goes to an ImageVideoPrefecherImpl.
 */
package app.evdebex

import app.feed.MainFeedViewModel
import feed.comment.CommentFeedImplementer
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.ui.components.composeComponents.shimmerComponents.ShimmerFeedWithAnimation
import app.feed.GoToPwaReducer
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welledor.sdk.R
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.analytics.events.data.BehavioralAnalyticsFeedData
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.db.entities.ProfilePost
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedUiDelegation.IFeedImplementer
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteState
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefecherImpl
import com.selvatec.android.app.delegations.videoPrefetcher.ImageVideoPrefetcher
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.app.interactors.blurHash.BlurHashDecoder
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.backgroundTaskDefaultScopeAware
import com.selvatec.android.extension.backgroundTaskMainWithDelay
import com.selvatec.android.extension.backgroundTaskNotMain
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.show
import com.selvatec.android.extension.subscribeToStateG
import com.selvatec.android.network.prefetchWorkers.FetchFeedWorker
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.BaseActivity
import com.selvatec.android.ui.activities.BaseFragment
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.feedComponents.ScrollFeedService
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedAdapters.EvdeBexAdapter
import com.selvatec.android.ui.feedComponents.feedViewHolders.PostHolder
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileInterface
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileVideoHolder
import com.selvatec.android.ui.feedComponents.state.FeedState
import com.selvatec.android.ui.feedComponents.usersPostBottomSheet.moderationBottomSheet.RejectedReason
import com.selvatec.android.utils.EventsHandler
import com.selvatec.android.utils.Inject
import com.selvatec.stage.SponsorTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

/**
 * Satisfies IFeedImplementer and ImageVideoPrefetcher by forwarding almost every member to two
 * private delegate objects, so their behaviour depends on those delegates being initialized in
 * onViewCreated.
 */
abstract class EvdeBexFragment : BaseFragment(), IFeedImplementer, ImageVideoPrefetcher {

    /**
     * Read by setUpShimmerView during onViewCreated, so it must be assigned before that step,
     * which runs right after setUpViews.
     */
    protected open lateinit var shimmerView: ComposeView
    /**
     * The list that loadMoreFeed, scrollToFirstPage and handleDeletedPost scroll with
     * smoothScrollToPosition.
     */
    protected open lateinit var innerRecyclerView: RecyclerView
    /**
     * Every position lookup, adapter lookup and show/hide goes through this pager, so it must be
     * assigned before setUpPagerAdapter runs.
     */
    protected open lateinit var viewPager: ViewPager2
    /**
     * Replaced with a fresh, started instance on every onResume by startTimer, and read by
     * reportTimeOnScreen on pause.
     */
    protected open lateinit var chronometer: Chronometer
    /**
     * Assigned in setUpPagerAdapter from the application context.
     */
    protected open lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in registerEditCaptionLauncher by casting the host activity, so handlers that check
     * the current tab rely on onViewCreated having run.
     */
    protected open lateinit var aSponsorTree: SponsorTree
    /**
     * Passed to registerVideoPrefetcherDelegate at the end of onViewCreated, so it must be set
     * before then.
     */
    protected open lateinit var preloadService: VideoOrImagePreLoadService

    /**
     * Created in setUpPagerAdapter and set back to null in onDestroy. Every use is a null-safe
     * call, so calls made before setup or after destroy do nothing.
     */
    private var scrollFeedService: ScrollFeedService? = null
    /**
     * True from onPause until the end of the next onResume; exposed through isPaused.
     */
    private var paused = false

    /**
     * This class only ever sets it to true. That happens when a refresh or cached-first list
     * arrives while the user is on the other stage tab, instead of replacing the visible list.
     */
    var isPendingStageSwitch = false

    protected open lateinit var editCaptionActivity: ActivityResultLauncher<Intent>
    /**
     * Built with an empty string and no-op lambdas. Its real dependencies arrive through
     * initialize in initFeedDelegation, so the forwarded comment and post actions expect
     * onViewCreated to have completed.
     */
    private val feedDelegation = CommentFeedImplementer("", {}, {})

    /**
     * Receives the activity and preloadService in registerVideoPrefetcherDelegate. Before that,
     * the preload and cache calls forwarded to it have nothing registered.
     */
    private val prefetcherDelegate = ImageVideoPrefecherImpl()

    /**
     * Cleared by the first RefreshFeed submit or by applyCachedFirst. While it is true,
     * RefreshFeed submits the list even on tab 0.
     */
    protected var firstTime: Boolean = true
    /**
     * Full physical display height in pixels from the system resources, not the window size;
     * handed to ScrollFeedService.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Built during construction. Handlers get a provider lambda instead of a state value, so
     * nothing calls the abstract getFeedState while the base constructor runs; the state is read
     * only when a handler fires.
     */
    private val eventsHandler: EventsHandler = EventsHandler {
        registerPauseFriendsHandler(this) { getFeedState().value }
        registerCacheHandlers(this) { getFeedState().value }
        registerFeedHandlers(this) { getFeedState().value }
    }

    /**
     * Every assignment runs this observer. The new posts are submitted only for an NORVITEC feed
     * whose adapter exists and is empty; once the adapter holds items, later assignments just
     * store the list. Example: with an empty adapter the first cachedFirst emission of [a, b] is
     * shown, and a later [a, b, c] is only stored.
     */
    var norvitecPosts: List<UserContentItem> by Delegates.observable(emptyList()) { _, _, posts ->
        if (getTypeOfFeed() == TypeOfFeed.NORVITEC && getFeedAdapter()?.currentList?.isEmpty() == true) {
            getFeedAdapter()?.submitList(posts)
        }
    }

    abstract fun getScreenName(): String

    /**
     * Called with false after almost every handled event, and with state.isRefreshing after a
     * load-more.
     */
    abstract fun setRefreshing(value: Boolean)

    /**
     * Invoked 500 ms after submitFeed's list has been committed.
     */
    abstract fun refreshAfterChange()

    /**
     * The stateProvider parameter keeps the same shape as the other register methods.
     */
    private fun registerPauseFriendsHandler(eventsHandler: EventsHandler, stateProvider: () -> FeedState) {
        // Calls onPause directly rather than through the lifecycle. The fragment therefore marks
        // itself paused, pauses players and reports screen time while it may still be resumed.
        eventsHandler.set(FeedMainEvent.PauseFriends::class) {
            if (aSponsorTree.currentTab == 0 && getTypeOfFeed() == TypeOfFeed.FOLLOWING) {
                onPause()
            }
        }
    }

    private fun registerCacheHandlers(eventsHandler: EventsHandler, stateProvider: () -> FeedState) {
        // Delegated property, so each handler reads state through the provider when it runs rather
        // than at registration.
        val state by Inject(stateProvider)

        eventsHandler.set(FeedEvents.RemoveMutedUserFromFirstCachedOnlyNorviTec::class) {
            // Captured before the resubmit so the same page can be restored once the shorter list
            // is committed.
            val currentPage = viewPager.currentItem
            (viewPager[0] as RecyclerView).itemAnimator = null
            (viewPager.adapter as? EvdeBexAdapter)?.submitList(state.cachedFirst) {
                scrollInnerToIndex(currentPage)
            }
            setRefreshing(false)
            resetFeedUi()
        }

        // Both this event and direct callers use applyCachedFirst, so the cached-first path
        // behaves the same either way.
        eventsHandler.set(FeedEvents.CacheFirst::class) {
            applyCachedFirst(state)
        }
    }

    /**
     * Picks the source by feed type: NORVITEC pages are built from cachedFirst, and all other
     * feeds submit feedItems.
     */
    private fun applyBlockedFilter(state: FeedState) {
        val listToSubmit = if (getTypeOfFeed() == TypeOfFeed.NORVITEC) {
            state.cachedFirst.toMutableList()
        } else {
            state.feedItems
        }

        getFeedAdapter()?.submitList(listToSubmit) {}
    }

    private fun registerFeedHandlers(eventsHandler: EventsHandler, stateProvider: () -> FeedState) {
        val state by Inject(stateProvider)

        // Clears transient UI first, then lets the subclass reload posts.
        eventsHandler.set(FeedEvents.AutoRefresh8Stage::class) {
            resetFeedUi()
            refreshFeedPosts()
        }

        // Resubmits the state's full list so the edited caption row is rebound.
        eventsHandler.set(FeedEvents.UpdatedCaption::class) {
            getFeedAdapter()?.submitList(state.feedItems)
        }

        // Only the FOLLOWING feed reacts here; the NORVITEC feed handles muted users through
        // RemoveMutedUserFromFirstCachedOnlyNorviTec.
        eventsHandler.set(FeedEvents.RemoveMutedUser::class) {
            if (getTypeOfFeed() == TypeOfFeed.FOLLOWING) {
                submitFeed(state)
                resetFeedUi()
            }
        }

        eventsHandler.set(FeedEvents.RunPrefetchWorker::class) {
            enqueuePrefetchWorker()
        }

        // showEmptyState clears the adapter, hides the pager and shimmer, and shows the bars.
        eventsHandler.set(FeedEvents.EmptyFeed::class) {
            showEmptyState()
            setRefreshing(false)
        }
        // Starts the media preload and social data fetch before deciding whether to show the list,
        // so media is fetched even when the submit is deferred.
        eventsHandler.set(FeedEvents.RefreshFeed::class) {
            onCachedFirstPreload(
                state.prefetchLists.videoList,
                state.prefetchLists.imageUrlList,
                state.prefetchLists.listOfSmallImages,
                state.prefetchLists.listOfBlurHashes
            )
            fetchSocialData(state.prefetchLists.socialDataIds)
            // Example: the first refresh always submits and clears firstTime. A later refresh
            // arriving while tab 0 is selected only marks isPendingStageSwitch and hides the
            // indicator, leaving the old list on screen.
            if (aSponsorTree.currentTab == 0 && !firstTime) {
                isPendingStageSwitch = true
                setRefreshing(false)
            } else {
                firstTime = false
                submitFeed(state)
                setRefreshing(false)
            }
            resetFeedUi()
        }

        eventsHandler.set(FeedEvents.IsRefreshing::class) {
            setRefreshing(false)
        }

        eventsHandler.set(FeedEvents.LoadMore::class) {
            loadMoreFeed(state)
        }

        // A valid page other than the first scrolls back to the top. On page 0, or when
        // currentItem is -1, the activity sets RESULT_CANCELED and calls finishAffinity, closing
        // it and the activities below it with the same affinity.
        eventsHandler.set(FeedEvents.BackToTop::class) {
            val currentPage = viewPager.currentItem
            if (currentPage != -1 && currentPage != 0) {
                scrollToFirstPage()
            } else {
                requireActivity().setResult(Activity.RESULT_CANCELED)
                requireActivity().finishAffinity()
            }
            resetFeedUi()
        }

        // Same scroll as BackToTop but never closes the activity; scrollToFirstPage itself does
        // nothing on page 0.
        eventsHandler.set(FeedEvents.OnlyScrollTop::class) {
            scrollToFirstPage()
            resetFeedUi()
        }

        // Existing items stay visible after an error. The empty state replaces the pager only when
        // the adapter list is null or empty, which includes the case of no adapter at all.
        eventsHandler.set(FeedEvents.ErrorInFeed::class) {
            setRefreshing(false)
            if (getFeedAdapter()?.currentList.isNullOrEmpty()) {
                viewPager.hide()
                showEmptyState()
            }
        }

        eventsHandler.set(FeedEvents.ResumePlayer::class) {
            // Called on the class rather than an instance, so the flag is shared by every
            // EvdeBexAdapter.
            EvdeBexAdapter.is8stagePaused = false

            // Playback resumes only for the matching tab and feed pairs: tab 1 with FOLLOWING, or
            // tab 0 with NORVITEC.
            if (aSponsorTree.currentTab == 1 && getTypeOfFeed() == TypeOfFeed.FOLLOWING) {
                getScrollFeedOnPageChange()?.playFistItem()
            }
            if (aSponsorTree.currentTab == 0 && getTypeOfFeed() == TypeOfFeed.NORVITEC) {
                getScrollFeedOnPageChange()?.playFistItem()
            }
            resetFeedUi()
        }

        eventsHandler.set(FeedEvents.PausePlayer::class) {
            val vh = getActivePostHolder()
            if (vh is GiftTileVideoHolder) {
                // Uses the opposite pairs from ResumePlayer, tab 0 with FOLLOWING or tab 1 with
                // NORVITEC, to pause the active video tile.
                if (aSponsorTree.currentTab == 0 && getTypeOfFeed() == TypeOfFeed.FOLLOWING) {
                    vh.onPausePlayer()
                }

                if (aSponsorTree.currentTab == 1 && getTypeOfFeed() == TypeOfFeed.NORVITEC) {
                    vh.onPausePlayer()
                }
            }
            // Runs regardless of tab, so every adapter player is stopped even when the tile check
            // above did not match.
            getFeedAdapter()?.pauseAllPlayers()
            resetFeedUi()
        }

        eventsHandler.set(FeedEvents.AllAdsNewOffer::class) {
            viewPager.show()
        }

        eventsHandler.set(FeedEvents.DeleteSuccss::class) {
            handleDeletedPost(state)
        }

        eventsHandler.set(FeedEvents.BlockedFilteredOut::class) {
            applyBlockedFilter(state)
        }

        eventsHandler.set(FeedMainEvent.SetUiOfAds::class) {
            // The view model's current UI state is cast to MainFeedUiState; any other state type
            // would throw here.
            updateAdsUi(feedViewModel.uiState.getStateCurrentValue() as MainFeedUiState)
        }
    }

    /**
     * Marks the first load as done and fetches social data only when ids exist. It stops stale
     * playback when the list changed and defers showing the list when the other tab is active.
     */
    fun applyCachedFirst(state: FeedState) {
        firstTime = false
        getFeedAdapter()?.setFirstTime()
        if (state.prefetchLists.socialDataIds.isNotEmpty()) {
            fetchSocialData(state.prefetchLists.socialDataIds)
        }
        setRefreshing(false)

        // isFeedChanged is true when the new list is empty or differs by equality from the
        // adapter's list. Example: adapter [a, b] and state [a, c] pause all players; identical
        // lists leave playback alone.
        if (isFeedChanged(state)) {
            getFeedAdapter()?.pauseAllPlayers()
        }

        // Tab 1 means the user is not looking at this feed, so the switch is marked pending and
        // the active video tile is paused; otherwise the new list (a pull-down's) is shown now.
        if (aSponsorTree.currentTab == 1) {
            isPendingStageSwitch = true
            val vh = getActivePostHolder()
            if (vh is GiftTileVideoHolder) {
                vh.onPausePlayer()
            }
            setRefreshing(false)
        } else getFeedAdapter()?.submitList(state.cachedFirst)

        // The static bars appear only when both the state list and the adapter list are empty;
        // otherwise the list is shown in place of the shimmer.
        if (isFeedEmpty(state)) {
            showBarsStatic()
        } else refreshAfterChange()
        setRefreshing(false)
        resetFeedUi()
    }

    private fun getActivePostHolder(): PostHolder? {
        // Returns null before setUpPagerAdapter and after onDestroy, because scrollFeedService is
        // null then.
        return scrollFeedService?.findActiveViewHolder(viewPager.currentItem)
    }

    /**
     * Treated as empty only when both lists are empty; a missing adapter makes this false.
     */
    private fun isFeedEmpty(state: FeedState) =
        state.cachedFirst.isEmpty() && getFeedAdapter()?.currentList?.isEmpty() == true

    /**
     * Uses list equality, not identity, so a re-emitted list with equal items counts as unchanged.
     */
    private fun isFeedChanged(state: FeedState) =
        state.feedItems.isEmpty() || state.feedItems != getFeedAdapter()?.currentList

    abstract fun showBarsStatic()

    abstract fun refreshFeedPosts()

    abstract fun resetFeedUi()

    /**
     * Passing null to submitList empties the adapter before the pager and shimmer are hidden.
     */
    open fun showEmptyState() {
        setRefreshing(false)
        getFeedAdapter()?.submitList(null)
        viewPager.hide()
        shimmerView.hide()
        showBarsStatic()
    }

    fun submitFeed(state: FeedState) {
        setRefreshing(false)
        // The commit callback runs after the new list is in place, so position 0 refers to the new
        // first post.
        getFeedAdapter()?.submitList(state.feedItems) {
            val holder = scrollFeedService?.findActiveViewHolder(0)
            // Playback and badge changes happen only when a holder is already bound at position 0.
            if (holder != null) {
                if (holder is GiftTileInterface) {
                    holder.hideAdGiftBadge()
                }
                scrollFeedService?.playFistItem()
            }
            // Deferred by 500 ms on the main thread so the subclass reset runs after the first
            // item has started.
            backgroundTaskMainWithDelay(500L) {
                refreshAfterChange()
            }
        }
    }

    /**
     * Starts preloading the new page's media and fetching its social data ids, then appends or
     * replaces the list depending on feed type.
     */
    private fun loadMoreFeed(state: FeedState) {
        onPreloadingStarted(
            state.prefetchLists.videoList,
            state.prefetchLists.imageUrlList,
            state.prefetchLists.listOfSmallImages,
            state.prefetchLists.listOfBlurHashes
        )
        fetchSocialDataIds(state.prefetchLists.socialDataIds)

        // Copies the adapter list so the list the adapter is holding is not mutated.
        val currentFeed = getFeedAdapter()?.currentList?.toMutableList()
        if (getTypeOfFeed() == TypeOfFeed.NORVITEC) {
            // De-duplicates only within cachedFirst; ids already in the adapter are not checked.
            // Example: adapter [a, b] with cachedFirst [c, c, d] submits [a, b, c, d].
            val newPosts = state.cachedFirst.distinctBy { it.id }
            currentFeed?.addAll(newPosts)
            // Captured before the submit; once the longer list is committed, the inner list
            // scrolls back to it so the viewer stays on the same page.
            val currentPage = viewPager.currentItem
            getFeedAdapter()?.submitList(currentFeed) {
                innerRecyclerView.smoothScrollToPosition(currentPage)
            }
            // Takes the indicator state from the emitted state instead of forcing false as the
            // other handlers do.
            setRefreshing(state.isRefreshing)
        } else {
            currentFeed?.addAll(state.feedItems)
            val currentPage = viewPager.currentItem
            // Non-NORVITEC feeds submit the state's feedItems as given; the scroll afterwards
            // keeps the captured page.
            getFeedAdapter()?.submitList(state.feedItems) {
                innerRecyclerView.smoothScrollToPosition(currentPage)
            }
            setRefreshing(state.isRefreshing)
        }
    }

    /**
     * Open so subclasses can wrap it; onResume passes the gift-badge animation as the actions
     * lambda.
     */
    open fun setAdapterActions(adapter: EvdeBexAdapter, actions: () -> Unit) {
        feedDelegation.setAdapterActions(adapter, actions)
    }

    override fun showModerationBottomSheet(
        postId: String,
        isMyPost: Boolean,
        reason: RejectedReason?,
        moderationDecision: ModerationDecision,
        reportDecision: ReportDecision
    ) {
        feedDelegation.showModerationBottomSheet(
            postId,
            isMyPost,
            reason,
            moderationDecision,
            reportDecision
        )
    }

    /**
     * The only interface member routed through postDelegation instead of feedDelegation.
     */
    override suspend fun getSocialData(postId: String, influencerId: String) =
        postDelegation.getSocialData(postId, influencerId)

    /**
     * Backed by feedDelegation, so the text written here is the same value the delegate reads.
     */
    override var initialCommentText: String
        get() = feedDelegation.initialCommentText
        set(value) {
            feedDelegation.initialCommentText = value
        }

    override var onCommentTextChange: (String) -> Unit
        get() = feedDelegation.onCommentTextChange
        set(value) {
            feedDelegation.onCommentTextChange = value
        }

    override var openComments: () -> Unit
        get() = feedDelegation.openComments
        set(value) {
            feedDelegation.openComments = value
        }

    override fun editCaptionAction(
        modelId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        feedDelegation.editCaptionAction(modelId, thumbnail, caption, mentionList, typeOfFeed)
    }

    override fun shouldCareForDetach(): Boolean {
        return feedDelegation.shouldCareForDetach()
    }

    override suspend fun didShare(userId: String, modelId: String) =
        feedDelegation.didShare(userId, modelId)

    /**
     * Forwarded to feedDelegation. updateAdsUi always passes false for the label flag, while
     * updateAdsState passes true on the first page.
     */
    open fun updateAdsDelivery(
        shouldTemporarilyHideLabel: Boolean,
        viewHolder: GiftTileInterface?,
        canSeeAdsForThisUser: Boolean,
        numberOfAds: Int,
        status: String
    ) {
        feedDelegation.updateAdsDelivery(
            shouldTemporarilyHideLabel,
            viewHolder,
            canSeeAdsForThisUser,
            numberOfAds,
            status
        )
    }

    open fun getAdsCount(): Int {
        return feedDelegation.getAdsCount()
    }

    /**
     * Called on every onResume, after the screen timer has started.
     */
    abstract fun startPlaybackTracking()

    override fun reportPost(
        postId: String,
        influencerId: String,
        didCheckUserIComplicit: Boolean
    ) {
        feedDelegation.reportPost(postId, influencerId, didCheckUserIComplicit)
    }

    override fun deletePostOrFailedUploading(
        postId: String,
        didYouRetry: Boolean,
    ) {
        feedDelegation.deletePostOrFailedUploading(postId, didYouRetry)
    }

    override suspend fun didFollowOrUnfollow(
        userId: String,
        modelId: String,
        newDidFollow: Boolean,
        action: () -> Unit
    ) = feedDelegation.didFollowOrUnfollow(
        userId,
        modelId,
        newDidFollow,
        action
    )

    override suspend fun unLikePost(modelId: String) =
        feedDelegation.unLikePost(modelId)

    override suspend fun likePost(modelId: String) =
        feedDelegation.likePost(modelId)

    /**
     * Called first in every onResume, before ads state and playback are restored.
     */
    abstract fun registerPlaybackListeners()

    override fun openFailedUploadBottomSheet(postId: String) {
        feedDelegation.openFailedUploadBottomSheet(postId)
    }

    override fun retryPostOfFailedUploading(
        post: ProfilePost,
        didYouRetry: Boolean,
    ) {
        feedDelegation.retryPostOfFailedUploading(post, didYouRetry)
    }

    override fun listenToFollowErrors(
        viewLifecycleOwner: LifecycleOwner,
        action: (String) -> Unit
    ) {
        feedDelegation.listenToFollowErrors(viewLifecycleOwner, action)
    }

    override fun onScrolledToEnd() {
        feedDelegation.onScrolledToEnd()
    }

    /**
     * Empty hook that enqueuePrefetchWorker calls when the prefetch work reaches SUCCEEDED.
     */
    open fun onPrefetchSucceeded() {
    }

    override fun onPreloadingStarted(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>
    ) {
        prefetcherDelegate.onPreloadingStarted(
            videos,
            images,
            imagesSmall,
            blurHashes
        )
    }

    override fun onCachedFirstPreload(
        videos: List<String>,
        images: List<String>,
        imagesSmall: List<String>,
        blurHashes: List<String>,
        isCachedFirst: Boolean
    ) {
        prefetcherDelegate.onCachedFirstPreload(
            videos,
            images,
            imagesSmall,
            blurHashes,
            isCachedFirst
        )
    }

    override fun showUserPostsBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        feedDelegation.showUserPostsBottomSheet(
            postId,
            thumbnail,
            caption,
            mentionList,
            typeOfFeed
        )
    }

    override fun showUserPostFailedUploadBottomSheet(
        postId: String,
        thumbnail: String,
        caption: String,
        mentionList: String,
        typeOfFeed: String
    ) {
        feedDelegation.showUserPostFailedUploadBottomSheet(
            postId,
            thumbnail,
            caption,
            mentionList,
            typeOfFeed
        )
    }

    /**
     * Called once from onViewCreated with the host activity and preloadService.
     */
    override fun registerVideoPrefetcherDelegate(
        context: BaseActivity,
        preloadSrv: VideoOrImagePreLoadService
    ) {
        prefetcherDelegate.registerVideoPrefetcherDelegate(context, preloadSrv)
    }

    override fun cancelPreloading(count: Int) {
        prefetcherDelegate.cancelPreloading(count)
    }

    override fun clearVideoCache() {
        prefetcherDelegate.clearVideoCache()
    }

    override fun showActionBlockToast() {
        feedDelegation.showActionBlockToast()
    }

    /**
     * Invoked from the page-change callback inside a background task for each newly selected
     * position.
     */
    override fun prefetchNextVideoAndImage(currentPosition: Int) {
        prefetcherDelegate.prefetchNextVideoAndImage(currentPosition)
    }

    /**
     * Does nothing when the fragment is detached or the host is not a SponsorTree.
     */
    private fun setStageTab(tabIndex: Int) {
        (activity as? SponsorTree)?.currentTab = tabIndex
    }

    /**
     * Passed to the adapter as its hide-bars callback; does nothing without a SponsorTree host.
     */
    private fun hideTopBottomBar() {
        (activity as? SponsorTree)?.topBar?.hide()
        (activity as? SponsorTree)?.bottomBar?.hide()
    }

    // Waits for pending list updates before scrolling the inner list to the given index.
    private fun scrollInnerToIndex(index: Int) {
        // Runs on the main dispatcher: it pauses all players, waits 500 ms, scrolls, and only then
        // restores the item animator that the caller removed.
        CoroutineScope(Dispatchers.Main).launch {
            getFeedAdapter()?.pauseAllPlayers()
            delay(500)
            (viewPager[0] as RecyclerView).smoothScrollToPosition(index)
            (viewPager[0] as RecyclerView).itemAnimator = DefaultItemAnimator()
            // Starts playback at the restored index, not at the service's default item.
            getScrollFeedOnPageChange()?.playFistItem(index)
        }
    }

    /**
     * Refreshes the ads badge for the holder at the current page on every page change and on
     * SetUiOfAds. The holder is nullable, so no page holder means null is passed.
     */
    private fun updateAdsUi(state: MainFeedUiState) {
        val position = viewPager.currentItem
        updateAdsDelivery(
            false,
            scrollFeedService?.findActiveViewHolder(position) as? GiftTileInterface,
            state.canSeeAds,
            state.numberOfAds,
            state.adDeliveryStatus
        )
    }

    private fun scrollToFirstPage() {
        // Already on page 0 means nothing happens, including no player pause.
        if (viewPager.currentItem != 0) {
            getFeedAdapter()?.pauseAllPlayers()
            innerRecyclerView.smoothScrollToPosition(0)
            CoroutineScope(Dispatchers.Main).launch {
                // After 500 ms the service recomputes the current video position, so playback
                // follows the scroll.
                delay(500)
                getScrollFeedOnPageChange()?.findCurrentVideoPosition()
            }
        }
    }

    private fun handleDeletedPost(state: FeedState) {
        // The tile position comes from the UI state's tilePosition, read before the filtered list
        // is submitted.
        val tilePosition = (feedViewModel.uiState.getStateCurrentValue() as MainFeedUiState).tilePosition
        // Removes every adapter item whose id equals the deleted post id; a null adapter yields
        // null.
        val filtered = getFeedAdapter()?.currentList?.filter {
            it.id != state.postDeleted
        }
        getFeedAdapter()?.submitList(filtered) {
            // Moves one tile back, clamped at zero. Example: tilePosition 3 scrolls to 2, while 0
            // or 1 scrolls to 0.
            val targetPosition = if (tilePosition > 0) tilePosition - 1 else 0

            getFeedAdapter()?.pauseAllPlayers()
            innerRecyclerView.smoothScrollToPosition(targetPosition)
            showTopToast(false, getString(R.string.delete_finished))
            // The confirmation toast is shown, then playback restarts on the service's default
            // item.
            scrollFeedService?.playFistItem()
        }
    }

    /**
     * A new, unattached Chronometer is built on every resume, with its base set to the current
     * elapsed realtime.
     */
    private fun startTimer() {
        chronometer = Chronometer(context).apply {
            base = SystemClock.elapsedRealtime()
            start()
        }
    }

    private fun reportTimeOnScreen() {
        // Skipped when no timer has been started yet, for example if pause arrives before any
        // resume.
        if (::chronometer.isInitialized) {
            val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
            chronometer.stop()
            // Only visits longer than one second are tracked, on a background task. Example: 800
            // ms is dropped and 1500 ms is reported.
            if (elapsedMillis > 1000) {
                backgroundTaskNotMain {
                    NavigationEvent.trackTimeOnScreen(getScreenName(), elapsedMillis)
                }
            }
        }
    }

    override fun onPause() {
        // Set before the video pause so isPaused already reports true while the players stop.
        paused = true

        scrollFeedService?.pauseHolderOfVideo()
        // Guarded by isAdded because the PauseFriends handler also calls onPause directly, when
        // requireActivity could throw.
        if (isAdded) requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        reportTimeOnScreen()
        getFeedAdapter()?.pauseAllPlayers()
        super.onPause()
    }

    override fun onDestroy() {
        // Pending debounced scroll work is cancelled first so it cannot touch players that are
        // about to be released.
        scrollFeedService?.cancelDebounceScope()

        // Release the players before the adapter is detached from the pager.
        (viewPager.adapter as? EvdeBexAdapter)?.releaseAndClearPlayers()

        // The service is detached and dropped before the adapter is removed, so later null-safe
        // calls do nothing.
        scrollFeedService?.detachViewHolderFromFeed()
        scrollFeedService = null

        viewPager.adapter = null

        // Blur-hash, image and video caches are emptied last, after no adapter can request them.
        BlurHashDecoder.clearCache()
        Interactors.glide.clearMemoryBlurCache()
        Interactors.glide.clearMemoryCache()
        clearVideoCache()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared pause flag before listeners and playback restart.
        EvdeBexAdapter.is8stagePaused = false

        registerPlaybackListeners()
        // Same current-value cast as SetUiOfAds; on the first page the ad label is hidden
        // temporarily.
        updateAdsState(feedViewModel.uiState.getStateCurrentValue() as MainFeedUiState)
        startTimer()
        startPlaybackTracking()

        // Restarts the current video. Skipped before the pager service exists.
        scrollFeedService?.playFistItem()

        // Keeps the screen on while the feed is visible; onPause clears the flag again.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        paused = false

        // Installs adapter actions that animate the gift badge of the active tile only when it is
        // a GiftTileInterface and at least one ad is available.
        getFeedAdapter()?.let { adapter ->
            setAdapterActions(adapter) {
                getActivePostHolder()?.let { videoHolder ->
                    if (videoHolder is GiftTileInterface && getAdsCount() > 0) {
                        videoHolder.justAnimateGiftBadge()
                    }
                }
            }
            // Reassigning norvitecPosts triggers its observer, which fills an empty NORVITEC
            // adapter from the latest cachedFirst.
            if (adapter.currentList.isEmpty() && getTypeOfFeed() == TypeOfFeed.NORVITEC) {
                norvitecPosts = getFeedState().value.cachedFirst
            }
        }
    }

    private fun updateAdsState(state: MainFeedUiState) {
        // A currentItem of 0 or -1 means the first page or no page, and both temporarily hide the
        // ads label.
        val position = viewPager.currentItem
        updateAdsDelivery(
            position == 0 || position == -1,
            scrollFeedService?.findActiveViewHolder(position) as? GiftTileInterface,
            state.canSeeAds,
            state.numberOfAds,
            state.adDeliveryStatus
        )
    }

    protected abstract val feedViewModel: MainFeedViewModel

    abstract fun setUpViews()

    abstract fun setUpAdsSection()

    abstract fun onFeedActionClicked()

    private fun setUpShimmerView() {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment view rather than the fragment.
        shimmerView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        shimmerView.setContent { ShimmerFeedWithAnimation() }
    }

    abstract fun getFeedState(): StateFlow<FeedState>

    private fun setUpViewModel() {
        // Subscriptions are tied to viewLifecycleOwner. Every feed state first updates
        // norvitecPosts and then dispatches its event name to the registered handlers.
        getFeedState().subscribeToStateG(viewLifecycleOwner) { state: FeedState ->
            norvitecPosts = state.cachedFirst
            eventsHandler.handleEvent(state.event)
        }
        // Only a successful mute request reaches the subclass; other mute events are ignored.
        getMuteViewModelState().subscribeToStateG(viewLifecycleOwner) { state: MuteUnmuteState ->
            if (state.eventName == MuteUnmuteEvent.SuccessRequestMute) {
                onInfluencerMuted(state.influencerId)
            }
        }
        // UI-state events share the same EventsHandler, so FeedMainEvent handlers such as
        // SetUiOfAds and PauseFriends can fire from this source too.
        feedViewModel.uiState.subscribeToState(viewLifecycleOwner) { state: MainFeedUiState ->
            eventsHandler.handleEvent(state.eventName)
        }
        // Follow errors are shown as error toasts.
        listenToFollowErrors(viewLifecycleOwner) { error ->
            showTopToast(true, error)
        }
    }

    private fun setUpPagerAdapter() {
        // The service is created before the adapter so both share its behavioralAnalyticsFeedData.
        // On each page change it prefetches the following media in the background and refreshes
        // the ads badge.
        val pageChangeService = ScrollFeedService(
            viewPager,
            screenHeight,
            behavioralAnalyticsFeedData = BehavioralAnalyticsFeedData(getTypeOfFeed())
        ) { position ->
            backgroundTaskDefaultScopeAware {
                prefetchNextVideoAndImage(position)
            }
            updateAdsUi(feedViewModel.uiState.getStateCurrentValue() as MainFeedUiState)
        }
        scrollFeedService = pageChangeService
        // The service both tracks pages and drives playback, so it must be registered before the
        // adapter is set.
        viewPager.registerOnPageChangeCallback(pageChangeService)
        layoutManager = LinearLayoutManager(requireActivity().applicationContext)
        // Stops layout changes inside the pager from animating its parent views.
        viewPager.layoutTransition?.setAnimateParentHierarchy(false)
        // The fragment is passed as a WeakReference, and bar, tab and popup actions are lambdas
        // that each look up the host activity when invoked.
        viewPager.adapter = EvdeBexAdapter(
            WeakReference(this),
            getTypeOfFeed(),
            getCaptionCacheType(),
            { hideTopBottomBar() },
            { showTopBottomBar() },
            { tabIndex -> setStageTab(tabIndex) },
            { type -> (activity as? SponsorTree)?.showSuggestionsPopup(type) },
            behavioralAnalyticsFeedData = scrollFeedService?.behavioralAnalyticsFeedData
                ?: BehavioralAnalyticsFeedData(getTypeOfFeed()),
            onVideoPausedByUser = { pausedAt ->
                getScrollFeedOnPageChange()?.onVideoPausedByUser(pausedAt)
            },
            onVideoReplayed = { replayedAt, postId ->
                getScrollFeedOnPageChange()?.onVideoReplayed(replayedAt, postId)
            },
            showFeed = { onFeedActionClicked() },
            goToPwa = { feedViewModel.uiState.updateState(GoToPwaReducer::reduce) }
        )
        // Keeps one page on each side of the current one bound, so neighbouring holders exist for
        // playback and prefetch.
        viewPager.offscreenPageLimit = 1
        setUpAdsSection()
    }

    private fun enqueuePrefetchWorker() {
        // Both flags are sent as true to FetchFeedWorker.
        val inputData = workDataOf(
            "AM_I_LOGGED_IN" to true,
            "FORCE_REFRESH" to true
        )

        // The work waits until a network connection is available before it runs.
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequestBuilder<FetchFeedWorker>()
            .setConstraints(constraints)
            .setInputData(inputData)
            .addTag("prefetchNorviTecFeed")
            .build()

        // Each call enqueues a new one-time request under the same tag.
        WorkManager.getInstance(requireContext())
            .enqueue(workRequest)

        // Observed with viewLifecycleOwner, and only SUCCEEDED triggers the hook; failed or
        // cancelled work is not reported.
        WorkManager.getInstance(requireContext())
            .getWorkInfoByIdLiveData(workRequest.id)
            .observe(viewLifecycleOwner) {
                if (it != null && it.state == WorkInfo.State.SUCCEEDED) {
                    onPrefetchSucceeded()
                }
            }
    }

    abstract fun getCaptionCacheType(): CaptionMentionRowCache.TypeOfCache

    abstract fun getTypeOfFeed(): TypeOfFeed

    protected abstract val postDelegation: IPostDelegation

    abstract fun getMuteViewModelState(): StateFlow<MuteUnmuteState>

    abstract fun onInfluencerMuted(id: String)

    abstract fun fetchSocialDataIds(ids: List<SocialDataIds>)

    abstract fun fetchSocialData(ids: List<SocialDataIds>)

    private fun registerEditCaptionLauncher() {
        // Throws ClassCastException if the host activity is not a SponsorTree, so the fragment
        // requires such a host.
        aSponsorTree = activity as SponsorTree
        // Registered from onViewCreated, which runs before the fragment is started, as
        // registerForActivityResult requires.
        editCaptionActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                data?.getStringExtra("model")
                // Missing extras become empty strings, so the caption refresh receives non-null
                // text.
                val caption = data?.getStringExtra("caption") ?: ""
                val mention = data?.getStringExtra("mention_list") ?: ""
                CoroutineScope(Dispatchers.Main).launch {
                    resetFeedUi()
                }
                val vh = getActivePostHolder()
                // The caption is updated in place on the holder of the current page instead of
                // resubmitting the list.
                if (vh != null) {
                    vh.refreshCaption(caption, mention)
                }
            }
        }
    }

    fun isPaused(): Boolean {
        return paused
    }

    protected fun getScrollFeedOnPageChange(): ScrollFeedService? = scrollFeedService

    /**
     * Null before setUpPagerAdapter sets the adapter and after onDestroy clears it, so callers use
     * null-safe calls.
     */
    fun getFeedAdapter(): EvdeBexAdapter? {
        return viewPager.adapter as? EvdeBexAdapter
    }

    /**
     * Passed to the adapter as its show-bars callback; does nothing without a SponsorTree host.
     */
    private fun showTopBottomBar() {
        (activity as? SponsorTree)?.topBar?.show()
        (activity as? SponsorTree)?.bottomBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: it sets aSponsorTree and the launcher that initFeedDelegation passes
        // on.
        registerEditCaptionLauncher()
        // Subclass views have to exist before the shimmer and pager setup read them.
        setUpViews()
        setUpShimmerView()
        setUpPagerAdapter()
        // Subscriptions start after the adapter and service exist, so the first handled event can
        // find them.
        setUpViewModel()
        // The position supplier reads viewPager.currentItem each time it is called, so the
        // delegate always sees the live page.
        initFeedDelegation(
            activity as SponsorTree,
            feedViewModel,
            postDelegation,
            editCaptionActivity,
            { viewPager.currentItem },
            getTypeOfFeed()
        )
        registerVideoPrefetcherDelegate(
            activity as SponsorTree,
            preloadService
        )

        // The FOLLOWING feed starts with its current video paused.
        if (getTypeOfFeed() == TypeOfFeed.FOLLOWING) {
            scrollFeedService?.pauseHolderOfVideo()
        }
    }

    /**
     * Open so subclasses can change how feedDelegation is initialized; the launcher passed in
     * comes from registerEditCaptionLauncher.
     */
    open fun initFeedDelegation(
        context: SponsorTree,
        viewModel: MainFeedViewModel,
        postDelegation: IPostDelegation,
        acticityLauncher: ActivityResultLauncher<Intent>,
        getRecyclerViewPosition: () -> Int,
        typeOfFeed: TypeOfFeed
    ) {
        feedDelegation.initialize(
            context,
            viewModel,
            postDelegation,
            acticityLauncher,
            getRecyclerViewPosition,
            typeOfFeed
        )
    }
}
