/*
 * A fragment that shows the eight-stage feed in a paged view inside a swipe refresher, with a
 * shimmer placeholder, by filling in the hooks of EvdeBexFragment. Almost every hook forwards to
 * the shared FeedPrefetchViewModel (postDelegation). It holds the feed state, the cached posts and
 * the social data prefetch, while MainFeedViewModel supplies ads and the saved refresh timestamp.
 * The binding is set in onCreateView and is read by setUpViews, resetFeedUi and
 * refreshAfterChange, so those must run after it. A pending stage switch is settled in onResume by
 * showing the cached-first list and then starting its first item.
 */
package norvitec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.extension.backgroundTaskDefaultScopeAware
import com.selvatec.android.extension.backgroundTaskMain
import com.selvatec.android.extension.hasNumberOfMinutesPassedFromNow
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.nullable
import com.selvatec.android.extension.show
import com.selvatec.android.network.prefetchWorkers.FetchFeedWorker
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.feedComponents.feedViewHolders.stage.GiftTileInterface
import com.selvatec.stage.R
import app.binding.NorviTecFeedBinding
import app.feed.FeedPrefetchViewModel
import app.feed.MainFeedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import app.evdebex.EvdeBexFragment

class NorviTecFeedFragment : EvdeBexFragment(),
    KoinComponent {

    /**
     * The binding is read and written through this holder; bindViews, called from onCreateView,
     * is the only writer.
     */
    private val bindingHolder = ResettableReference<NorviTecFeedBinding>(getRef())
    private var binding by bindingHolder

    companion object {
        fun create() = NorviTecFeedFragment()
    }

    // Starts the first item once the cached list is shown and hides its ad gift badge
    private fun onPageChanged() {
        getScrollFeedOnPageChange()?.playFistItem()
        getScrollFeedOnPageChange()?.findActiveViewHolder(0)
            ?.let { holder ->
                if (holder is GiftTileInterface) {
                    holder.hideAdGiftBadge()
                }
            }
        // Clearing the flag stops later onResume calls from submitting the cached list and
        // restarting the first item again.
        isPendingStageSwitch = false
    }

    /**
     * Runs on pull-to-refresh. It reloads the feed and also asks the main feed view model for all
     * ads.
     */
    private fun onRefreshRequested() {
        refreshFeed()
        feedViewModel.handleEvent(FeedMainEvent.GetAllAds)
    }

    override fun getFeedState() = postDelegation.uiFeedState

    override fun getMuteViewModelState() = muteUnmuteViewModel.stateWrapper.stateFlow

    val muteUnmuteViewModel: MuteUnmuteViewModel by sharedViewModel()

    override fun getScreenName(): String =
        "eight_stage_feed"

    override lateinit var preloadService: VideoOrImagePreLoadService

    override lateinit var viewPager: ViewPager2


    override fun setUpAdsSection() {
        binding.myOffersRefresher.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    override fun setUpViews() {
        // The preload service comes from Koin by its named qualifier, so a definition with that
        // exact name must be registered.
        preloadService = getKoin().get(qualifier = named("norviTecServicePrefetchService"))
        viewPager = binding.feedRecycler
        // ViewPager2 keeps its RecyclerView as its first child, so child index 0 is cast to it
        // here for the base class.
        innerRecyclerView = binding.feedRecycler[0] as RecyclerView
        shimmerView = binding.shimmerView
    }

    override fun onPrefetchSucceeded() {
        backgroundTaskDefaultScopeAware {
            // Items the worker has already fetched are converted here. An empty result does
            // nothing and leaves the worker's list as it is.
            FetchFeedWorker.passListToFragment()
                .map { it.convertToUserContentItem() }
                .let { items ->
                    if (items.isNotEmpty()) {
                        // Old prefetch data is cleared before the new ids are preloaded. The
                        // worker list is cleared last, so the same items are not consumed twice.
                        postDelegation.clearPreFetchOnSocialData()
                        fetchSocialData(
                            items.asSequence().map {
                                SocialDataIds(
                                    it.id.nullable(),
                                    it.influencerId.nullable()
                                )
                            }.toList()
                        )
                        getFeedAdapter()?.setFirstTime()
                        postDelegation.startFeedCollection()
                        FetchFeedWorker.clearList()
                    }
                }
        }
    }


    override fun onInfluencerMuted(influencerId: String) {
        // Any exception thrown while loading more feed for this influencer is caught here and
        // dropped.
        try {
            postDelegation.removeMutedInfluencerPosts(influencerId)
        } catch (e: Exception) {
        }
    }

    override fun onFeedActionClicked() {
        postDelegation.showNextSocialDataPrefetch()
    }

    override fun fetchSocialDataIds(ids: List<SocialDataIds>) {
        postDelegation.preFetch(ids)
    }

    override fun fetchSocialData(ids: List<SocialDataIds>) {
        postDelegation.onCachedSocialDataFirstPreload(ids)
    }

    override fun getCaptionCacheType(): CaptionMentionRowCache.TypeOfCache =
        CaptionMentionRowCache.TypeOfCache.Main

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        bindViews(NorviTecFeedBinding.inflate(inflater, container, false))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On a pending switch the spinner stops and the cached-first list is submitted. The
        // callback runs once the list is committed, so onPageChanged works on the new holders.
        if (isPendingStageSwitch) {
            setRefreshing(false)
            getFeedAdapter()?.submitList(
                postDelegation.uiFeedState.value.cachedFirst
            ) {
                onPageChanged()
            }
        }
        // The pager is shown on every resume, whether or not a switch was pending.
        viewPager.show()
    }

    override fun setRefreshing(boolean: Boolean) {
        binding.myOffersRefresher.isRefreshing = boolean
    }


    override val postDelegation: FeedPrefetchViewModel by sharedViewModel()

    override fun onScrolledToEnd() {
        postDelegation.onEvent(FeedEvents.LoadMore)
    }

    override fun resetFeedUi() {
        postDelegation.setEventNone()
    }

    override fun startPlaybackTracking() {
        // Blocked users are filtered out of the shared feed state for the eight-stage feed type.
        postDelegation.filterOutBlockedUsers(TypeOfFeed.NORVITEC,postDelegation.uiFeedState)
    }

    override fun registerPlaybackListeners() {
        // The tracking call runs on the Default dispatcher in a new scope that is not tied to the
        // fragment's lifecycle.
        CoroutineScope(Dispatchers.Default).launch {
            NavigationEvent.track8EvdeBex()
        }
    }

    override val feedViewModel: MainFeedViewModel by sharedViewModel()

    /**
     * The empty-feed stub and the refresher are shown and the pager is hidden.
     */
    override fun showBarsStatic() {
        binding.emptyFeedStub.show()
        binding.myOffersRefresher.show()
        binding.feedRecycler.hide()
    }


    private fun bindViews(binding: NorviTecFeedBinding) {
        this.binding = binding
    }

    override fun getTypeOfFeed(): TypeOfFeed =
        TypeOfFeed.NORVITEC

    override fun refreshFeedPosts() {
        // A refresh happens only when the extension reports that 10 minutes have passed for the
        // saved eight-stage timestamp; otherwise the current feed stays.
        if (10.hasNumberOfMinutesPassedFromNow(
                feedViewModel.preferences.norviTecWhenSavedTimeStamp
            )
        ) {
            refreshFeed()
        }
    }

    /**
     * Clears cached posts and prefetched data and reloads the feed.
     */

    private fun refreshFeed() {
        // The spinner is turned on first, and cached posts and the preload service are cleared
        // before the RefreshFeed event is sent.
        setRefreshing(true)
        postDelegation.deleteAllCachedPosts()
        preloadService.refresh()
        postDelegation.onEvent(FeedEvents.RefreshFeed)
        clearVideoCache()
        postDelegation.clearPreFetchOnSocialData()
        // The inherited firstTime flag is set back to true after the reload is requested.
        firstTime = true
    }

    override fun refreshAfterChange() {
        backgroundTaskMain {
            // The empty_feed view is hidden only when the lookup finds it in the hierarchy; a null
            // result is skipped.
            if (binding.root.findViewById<View>(R.id.empty_feed) != null) {
                binding.root.findViewById<View>(R.id.empty_feed)
                    .hide()
            }
            viewPager.show()
            binding.myOffersRefresher.show()
            binding.shimmerView.hide()
            binding.firstItemBlurHash.hide()
        }

        // This check runs at once, outside the main-thread block, so it can run before the views
        // above change.
        if (isPaused()) getScrollFeedOnPageChange()?.pauseHolderOfVideo()
    }
}
