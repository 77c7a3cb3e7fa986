/*
 * Drives the discovery gallery and the dynamic feed opened from a chosen gallery item, keeping
 * gallery data in discoveryState and feed data in the inherited _uiFeedState. Gallery fetches pick
 * a seed kept in RequestsCachePreferences, so cached loads can reuse the same seed while Network
 * loads first clear the screen's cache table and only then fetch. Selecting an item swaps the feed
 * to that single item and requests its dynamic feed by content id. Profile and post actions are
 * forwarded to injected delegates, which are started once in init on viewModelScope.
 */
package com.mirerio.searchscreen.discoveryAndCreators.discovery

import androidx.lifecycle.viewModelScope

import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.CreatorDiscoveryCachedPostBEUseCase
import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.GetDiscoveryFeedUseCase
import com.mirerio.searchscreen.discoveryAndCreators.discovery.useCases.GetDynamicDiscoveryFeedFeedUseCase
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.requestPreferences.RequestsCachePreferences
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.state.AbstractFeedViewModelPrefetch
import com.selvatec.android.utils.ViewState

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * IGetProfile and IPostDelegation calls are forwarded to getProfileImpl and postDelegation through
 * Kotlin delegation, and the prefetch delegate is also handed to the base class.
 */
class DiscoveryViewModel(
    private val getProfileImpl: GetProfileImpl,

    val deletePostUseCase: DeletePostUseCase,
    val postDelegation: PostActionsDelegation,

    //DISCOVERY_RELATED
    val getDiscoveryFeedUseCase: GetDiscoveryFeedUseCase,
    private val getSocialDataFeedDelegateImple: SocialDataFeedPrefetchDelegateImpl,
    val creatorDiscoveryCachedPostBEUseCase: CreatorDiscoveryCachedPostBEUseCase,
    val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    val glideInteractor: IGlideInteractor,

    private val requestsCachePreferences: RequestsCachePreferences,

    private val sendCommentUseCase: SendCommentUseCase,
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>>,
    val getDynamicFeedUseCase: GetDynamicDiscoveryFeedFeedUseCase
) : AbstractFeedViewModelPrefetch(getSocialDataFeedDelegateImple),
    IGetProfile by getProfileImpl, IPostDelegation by postDelegation {

    //DISCOVERY
    val discoveryState = ViewState(DiscoveryState())

    /**
     * Runs once at construction: the cached-post call is launched before the first gallery fetch,
     * which uses the default Cache policy.
     */
    init {
        doCallForRecachedDiscovery()
        getDiscoveryItems(false)
        // The delegates get viewModelScope so their work is tied to this ViewModel's lifetime; the
        // empty lambdas mean their callbacks are ignored here.
        getSocialDataFeedDelegateImple(viewModelScope) {}
        postDelegation(viewModelScope, {}) {}
        getProfileImpl(viewModelScope) {}
    }

    fun setDiscoverySearchText(text: String) {
        discoveryState.updateState { it.copy(discoverySearchText = text) }
    }

    /**
     * Emits NavigateToPostsFeed together with the tapped index so the feed screen can open at that
     * post.
     */
    fun setPosition(postsPosition: Int) {
        updateMyState(
            _uiFeedState.value.copy(
                event = FeedEvents.NavigateToPostsFeed,
                selectedPosition = postsPosition
            )
        )
    }

    /**
     * The feed list is replaced by just the chosen item, and the search text in the feed state is
     * cleared.
     */
    fun setSelectedItem(item: UserContentItem) {
        //setting item from discovery
        updateMyState(
            _uiFeedState.value.copy(
                event = FeedEvents.NavigateToDynamicFeed,
                feedItems = listOf(item)
            )
        )
        // A null id is stored as an empty string.
        discoveryState.updateState(SetSelectedItemTransform(item))
        // shouldRefresh is true, so the request starts from an empty continuation token.
        getDynamicFeed(true, item.id.orEmpty())

        // NavigateToDynamicFeed is emitted a second time after the fetch has been launched.
        updateMyState(
            _uiFeedState.value.copy(
                event = FeedEvents.NavigateToDynamicFeed,
            )
        )
    }

    /**
     * The next-chunk token from the cached posts becomes the gallery continuation; null details
     * give "".
     */
    private fun doCallForRecachedDiscovery() {
        viewModelScope.launch { recachedDiscoveryCall(this@DiscoveryViewModel) }
    }

    /**
     * Emits GoBack on the feed state.
     */
    fun initializeDynamicState() {
        updateMyState(
            _uiFeedState.value.copy(
                event = FeedEvents.GoBack
            )
        )
    }

    /**
     * Left empty; gallery loading goes through getDiscoveryItems instead.
     */
    override fun loadItems() {
        //doNothing
    }

    override fun loadItems(event: FeedEvents, forceRefreshFeed: Boolean){
        //DO NOTHING
    }

    /**
     * Seed choice: first load with Cache policy and shoudUpdateDiscoverySeed false reuses the
     * stored seed; otherwise a new value from 1 up to Int.MAX_VALUE is stored and used. With
     * loadMore true the seed already in discoveryState is kept, so later pages follow the same
     * ordering.
     */
    private fun getDiscoveryItems(loadMore: Boolean, policy: NetworkPolicy = NetworkPolicy.Cache) {
        val seed = if (loadMore.not()) {
            //generating a new intial seed
            val newSeed = Random.nextInt(1, Int.MAX_VALUE)
            //checking iff it should update and in case not changing so above seed
            if (!requestsCachePreferences.shoudUpdateDiscoverySeed() && policy != NetworkPolicy.Network) {
                requestsCachePreferences.getDiscoveryStoredSeed()
            } else {
                requestsCachePreferences.storeDiscoverySeed(newSeed)
                newSeed
            }
        } else {
            discoveryState.stateCurrentValue.seed
        }
        // Marks the gallery as loading; a first page starts from an empty continuation token.
        discoveryState.updateState {
            it.copy(
                loadItems = true,
                continuationTokenDiscoveryGallery = if (loadMore) it.continuationTokenDiscoveryGallery else "",
            )
        }

        // With Network policy the fetch runs only inside the callback given to the cache deletion,
        // so it starts after the cached table data is cleared.
        if (policy == NetworkPolicy.Network) {
            discoveryState.updateState {
                it.copy(
                    seed = seed
                )
            }
            deleteDataFromCacheScreenTable(policy) {
                httpCallForDiscoveryFeed(seed, policy, loadMore)
            }

        } else {
            httpCallForDiscoveryFeed(seed, policy, loadMore)
        }
    }

    /**
     * Does nothing unless the policy is Network, so in that case onClearedTableData is never
     * called.
     */
    private fun deleteDataFromCacheScreenTable(
        networkPolicy: NetworkPolicy,
        onClearedTableData: () -> Unit
    ) {
        if (networkPolicy == NetworkPolicy.Network) {
            requestsCachePreferences.apply {
                storeDiscoverySeed(discoveryState.stateCurrentValue.seed)
            }
            viewModelScope.launch { removeCachedScreenTable(onClearedTableData) }
        }
    }

    /**
     * Token rule: shouldRefresh true or a blank current token gives "", so the feed starts from
     * the beginning; otherwise paging continues from the current token.
     */
    private fun getDynamicFeed(shouldRefresh: Boolean? = false, contentId: String) {
        val token: String = if (shouldRefresh != true) {
            if (_uiFeedState.value.continuationToken.isBlank()) {
                ""
            } else {
                _uiFeedState.value.continuationToken
            }
        } else {
            ""
        }
        viewModelScope.launch { GetDynamicFeedInlinedHttpCall(this@DiscoveryViewModel, token, contentId)() }
    }

    /**
     * Network loads always send an empty mutual token, while cached loads send the gallery token
     * held in discoveryState.
     */
    private fun httpCallForDiscoveryFeed(
        seedValue: Int,
        networkPolicy: NetworkPolicy,
        swiped: Boolean
    ) {
        //value for mutual
        val continuation =
            if (networkPolicy != NetworkPolicy.Network)
                discoveryState.stateCurrentValue.continuationTokenDiscoveryGallery
            else
                ""
        viewModelScope.launch {
            HttpCallForDiscoveryFeed(this@DiscoveryViewModel, seedValue, continuation, networkPolicy, swiped)()
        }
    }

    /**
     * Paging counters are reset and the refreshing flag is set before a Network reload, which
     * clears cached data and picks new seeds.
     */
    override fun refreshFeed() {
        currentPage = 0
        setPages(0)

        deleteSomePostsOfSocialData()

        discoveryState.updateState { it.copy(isRefreshing = true) }
        getDiscoveryItems(false, NetworkPolicy.Network)
    }

    /**
     * Page count goes up and the loadMore path keeps the current seed.
     */
    fun scrollToInfinity() {
        currentPage = currentPage.plus(1)
        discoveryState.updateState(ScrollToInfinityTransform)
        getDiscoveryItems(true)
    }

    fun setTopInset(inset: Int) {
        discoveryState.updateState(SetTopInsetTransform(inset))
    }

    fun setBottomInset(inset: Int) {
        discoveryState.updateState(SetBottomInsetTransform(inset))
    }

    /**
     * index counts the kept feed items before the first muted post, so the position lands where
     * the muted posts were; when no kept item follows them, the last item is chosen.
     */
    fun removePostsFromMutedUser(influencerId: String) {
        var index = 0
        var mutedFound = false
        //search items from newFeedItemsList
        val resultNewFeedItems = _uiFeedState.value.feedItems
            .asSequence()
            .filter { feedItem ->
                if (feedItem.influencerId != influencerId) {
                    if (!mutedFound) index = index.plus(1)
                    true
                } else {
                    mutedFound = true
                    false
                }
            }
            .toList()

        //search items from discoveryFeedItems
        val resultDiscoveryFeedItems = discoveryState.stateCurrentValue.discoveryFeedItems
            .asSequence()
            .filter {
                //keep the items of other profileIds(owners)
                if (it.influencerId != influencerId) {
                    true
                } else {
                    false
                }
            }
            .toList()

        // When no feed items are left, the dynamic feed of the selected item is requested again
        // from the start.
        if (resultNewFeedItems.isEmpty()) {
            getDynamicFeed(true, discoveryState.stateCurrentValue.selectedItemId)
        } else {
            val position = if (resultNewFeedItems.size <= index) {
                resultNewFeedItems.size - 1
            } else {
                index
            }
            _uiFeedState.value = _uiFeedState.value.copy(
                feedItems = resultNewFeedItems,
                event = FeedEvents.RemoveMutedUsers,
                selectedPosition = position
            )
        }
        // An empty gallery result triggers a full Network reload of the gallery.
        if (resultDiscoveryFeedItems.isEmpty()) {
            getDiscoveryItems(false, NetworkPolicy.Network)
        } else {
            discoveryState.updateState(RemovePostsFromMutedUserTransform(resultDiscoveryFeedItems))
        }
    }

    fun setLoadItems(loadItems: Boolean) {
        discoveryState.updateState { it.copy(loadItems = loadItems) }
    }

    fun sendComment(
        commentToSend : String,
        postId:String = ""
    ){
        // Runs on Dispatchers.Default; the mention details come from the shared data manager and
        // are sent together with the comment text.
        viewModelScope.launch(Dispatchers.Default) {
            //get mentions details for the post
            val mentions = dataShareViewModel.getAndClearData()
            sendCommentUseCase(commentToSend, postId, mentions)
        }
    }

    /**
     * Overrides the delegated deletePost, so deletions from this screen go through
     * deletePostUseCase inside deletePostFromFeed.
     */
    override fun deletePost(postId: String) {
        viewModelScope.launch { deletePostFromFeed(postId) }
    }


}
