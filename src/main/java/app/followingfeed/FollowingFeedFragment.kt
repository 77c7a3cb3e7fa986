/*
 * Shows the feed of followed creators as a paged list, filling in the hooks of EvdeBexFragment.
 * The binding is inflated in onCreateView, and setUpViews then hands the pager, its inner
 * RecyclerView and the shimmer view to the parent class. Post data and paging live in the shared
 * postDelegation, and its uiFeedState decides whether the empty state or the list is shown. Ad
 * state is read from feedViewModel. Pull-to-refresh clears cached posts and videos before it asks
 * both view models to reload.
 */
package app.followingfeed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowingFeedBinding
import app.feed.FeedPrefetchViewModel2
import app.feed.MainFeedViewModel
import app.resources.ResourceIds
import app.evdebex.EvdeBexFragment
import com.selvatec.android.analytics.events.NavigationEvent
import com.selvatec.android.app.delegations.muteUnmuteDelegation.MuteUnmuteViewModel
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.feedComponents.MainFeedUiState
import com.selvatec.android.extension.bounceAnimation
import com.selvatec.android.extension.hide
import com.selvatec.android.extension.setSafeOnClickListener
import com.selvatec.android.extension.show
import com.selvatec.android.navigationManager.NavigateToSearchCreators
import com.selvatec.android.navigationManager.NavigationData
import com.selvatec.android.precaching.VideoOrImagePreLoadService
import com.selvatec.android.sdk.internal.SDKInternal
import com.selvatec.android.ui.activities.resettableReference.ResettableReference
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.FeedMainEvent
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.social.uploadContent.UploadBottomSheet
import kotlinx.coroutines.Dispatchers
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel as sharedViewModel
import java.lang.ref.WeakReference

 class FollowingFeedFragment : EvdeBexFragment() {
    /**
     * Assigned only in setUpViews, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var preloadService: VideoOrImagePreLoadService
    /**
     * Koin's sharedViewModel scopes these to the host activity, so other fragments of that
     * activity get the same instances and state.
     */
    override val feedViewModel: MainFeedViewModel by sharedViewModel()
    override val postDelegation: FeedPrefetchViewModel2 by sharedViewModel()
    val muteUnmuteViewModel: MuteUnmuteViewModel by sharedViewModel()
    private var binding: FollowingFeedBinding by ResettableReference(getRef())


     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FollowingFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        refreshAfterChange()
        // The safe call skips autoplay while scrollFeedOnPageChange is still null.
        getScrollFeedOnPageChange()?.playFistItem()
        binding.feedRecycler.show()
    }

    override fun onScrolledToEnd() {
        postDelegation.onEvent(FeedEvents.LoadMore)
    }

    /**
     * Decides from the items already in uiFeedState, without waiting for a new load; for example,
     * an empty list leads to showEmptyState, which also wires the empty-state buttons.
     */
    override fun refreshAfterChange() {
        binding.shimmerView.hide()
         binding.feedRecycler.show()
         binding.myOffersRefresher.show()
        if(postDelegation.uiFeedState.value.feedItems.isEmpty()) {
            showEmptyState()
        }else hideEmptyFeed()
    }

    override fun getScreenName(): String {
        return "following_feed"
    }

     override fun onFeedActionClicked() {
     }

    override fun setUpViews(){
        val applicationContext = requireActivity().applicationContext
        // Only a weak reference to the application context is given to the preload service, so the
        // service does not keep the context alive.
        preloadService = VideoOrImagePreLoadService(WeakReference(applicationContext))
        viewPager = binding.feedRecycler
        // ViewPager2 keeps its RecyclerView as the first child
        innerRecyclerView = binding.feedRecycler[0] as RecyclerView
        shimmerView = binding.shimmerView
    }

    private fun openUploadSheet(view: View) {
        val bundle = Bundle()
        // These flags reach the upload sheet through its arguments bundle.
        bundle.putBoolean("privatePostPredefined", true)
        bundle.putBoolean("cameFromFeed", true)
        val uploadBottomSheet = UploadBottomSheet()
        uploadBottomSheet.arguments = bundle
        val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
        uploadBottomSheet.showBottomSheet(fragmentManager, "start upload")
    }

    override fun getTypeOfFeed(): TypeOfFeed {
        return TypeOfFeed.FOLLOWING
    }

    override fun startPlaybackTracking(){
        // Despite its name, this only filters blocked users out of the following feed state.
        postDelegation.filterOutBlockedUsers(TypeOfFeed.FOLLOWING, postDelegation.uiFeedState)
    }

    override fun getCaptionCacheType(): CaptionMentionRowCache.TypeOfCache {
        return CaptionMentionRowCache.TypeOfCache.Following
    }

    override fun setUpAdsSection() {
        binding.myOffersRefresher.setOnRefreshListener {
            onRefresh()
        }
    }

    /**
     * Cached posts and videos are cleared before the refresh is requested, so the reloaded feed is
     * not mixed with stale entries. The spinner is set here and later turned off only through
     * setRefreshing.
     */
    private fun onRefresh() {
        postDelegation.clearCachedFeedPosts()
        clearVideoCache()
        binding.myOffersRefresher.setRefreshing(true)
        feedViewModel.handleEvent(FeedMainEvent.GetAllAds)
        postDelegation.onEvent(FeedEvents.RefreshFeed)
    }

    override fun resetFeedUi() {
        postDelegation.setEventNone()
    }

    override fun registerPlaybackListeners(){
        // The scope is created on the spot and is not tied to the fragment's lifecycle, so the
        // tracking call runs even if the fragment goes away.
        CoroutineScope(Dispatchers.Default).launch {
            NavigationEvent.trackFollowingFeed()
        }
    }

    override fun refreshFeedPosts() = onRefresh()

    override fun setRefreshing(isRefreshing: Boolean) {
        binding.myOffersRefresher.setRefreshing(isRefreshing)
    }

    override fun showBarsStatic() {
        binding.emptyFeedStub.show()
        // findViewById returns null when the view is not in the current hierarchy, and then only
        // the stub is shown.
        if (binding.root.findViewById<View>(ResourceIds.empty_feed_friends) != null)
            binding.root.findViewById<View>(ResourceIds.empty_feed_friends).show()
    }

    fun hideEmptyFeed() {
        binding.emptyFeedStub.show()
        if (binding.root.findViewById<View>(ResourceIds.empty_feed_friends) != null)
            binding.root.findViewById<View>(ResourceIds.empty_feed_friends).hide()
    }

     override fun getFeedState() = postDelegation.uiFeedState


     /**
      * Click listeners and the bounce animation are set again on every call, so repeated calls
      * replace the earlier listeners.
      */
     override fun showEmptyState() {
        super.showEmptyState()
         binding.emptyFeedStub.show()
        val buttonSearch =  binding.root.findViewById<View>(ResourceIds.find_creators)
        buttonSearch.setSafeOnClickListener {
            val intent: Intent? = SDKInternal.navigate(
                NavigateToSearchCreators(), WeakReference(requireContext()), NavigationData()
            )
            if (intent != null) {
                startActivity(intent)
            }
        }
        binding.root.findViewById<TextView>(ResourceIds.create_and_post_btn).setOnClickListener(this::openUploadSheet)
        val arrow: ImageView = binding.root.findViewById<ImageView>(ResourceIds.tutorial_arrow_iv)
        arrow.bounceAnimation()

        // The cast throws ClassCastException if the current feed state is any other type than
        // MainFeedUiState.
        val state = feedViewModel.feedState.stateCurrentValue as MainFeedUiState

        // The ad delivery values come straight from the cast state; the first two arguments are
        // fixed at true and null.
        updateAdsDelivery(true, null, state.canSeeAds, state.numberOfAds, state.adDeliveryStatus)
    }

    override fun onInfluencerMuted(influencerId: String) {
        // Any exception from muting is dropped, so a failed mute leaves the screen unchanged and
        // nothing is reported.
        try {
            postDelegation.removeInfluencerItems(influencerId)
        }catch (e: Exception){
        }
    }

    /**
     * Exposes the shared mute/unmute state flow, so every fragment that shares this activity sees
     * the same media item.
     */
    override fun getMuteViewModelState() = muteUnmuteViewModel.stateWrapper.stateFlow



     override fun fetchSocialDataIds(ids: List<SocialDataIds>) {
        // These three hooks only forward to postDelegation, so prefetching and caching are handled
        // entirely by that shared view model.
        postDelegation.preFetch(ids)
    }

     override fun fetchSocialData(ids: List<SocialDataIds>) {
        postDelegation.onCachedSocialDataFirstPreload(ids)
    }

     fun preFetchVideo() {
        postDelegation.showNextSocialDataPrefetch()
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads all of its state from shared view models.
         */
        fun newInstance(): FollowingFeedFragment {
            return FollowingFeedFragment()
        }
    }
}
