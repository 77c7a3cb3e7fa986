/*
 * Holds a feed screen's UI state in one StateFlow and turns UI events and loaded pages into new
 * state values. Events from onEvent reach an EventsHandler on the main dispatcher, which routes
 * them to refreshFeed, scrolledToItemsEnd or getAdsInFeed. Loaded tiles enter through
 * setPrefetchingLists and reach the UI through sendDataToUiBasedOnCurrentPage. Every change is a
 * copy of FeedState written through updateMyState, and one-shot signals sit in its event field
 * until setEventNone clears them. Social-data prefetch calls are forwarded to the injected
 * delegate, while subclasses supply loading, refreshing and deletion.
 */
package com.selvatec.android.ui.feedComponents.state

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.ISocialDataFeedPrefetchDelegate
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.data.FeedTileDto
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.TypeOfFeed
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.utils.CacheFeedLists
import com.selvatec.android.utils.ContentUtils
import com.selvatec.android.utils.EventsHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class AbstractFeedViewModelPrefetch(
    private val getSocialDataFeedDelegateImple: SocialDataFeedPrefetchDelegateImpl
) : GenericListViewModel<UserContentItem>(), ISocialDataFeedPrefetchDelegate {
    /**
     * Public and mutable, so subclasses and callers can also write it; the UI reads the read-only
     * view below.
     */
    val _uiFeedState = MutableStateFlow(FeedState())
    val uiFeedState: StateFlow<FeedState> = _uiFeedState
    /**
     * Built from feedEvents, which maps RefreshFeed, LoadMore and GetAllAdsNewOffer to their
     * handlers.
     */
    val eventsHandler = EventsHandler(::feedEvents)

    init {
        // Runs once at construction, before any forwarding method below calls the delegate.
        getSocialDataFeedDelegateImple.invoke(viewModelScope) {}
    }

    /*
 ------------- Function pointers -------------------
 */

    private fun feedEvents(handler: EventsHandler) {
        /*
         REFRESH FEED
          */
        handler.set(FeedEvents.RefreshFeed::class) {
            refreshFeed()
        }

        /*
        LOAD MORE
         */
        handler.set(FeedEvents.LoadMore::class) {
            scrolledToItemsEnd()
        }
        /*
        GET ALL ADS AND OFFERS WITH SCROLL
         */
        handler.set(FeedEvents.GetAllAdsNewOffer::class) { event ->
            getAdsInFeed(event.ads)
        }

    }


    /*
 ------------- end Function pointers -------------------
 */

    /*
    ----------- Events To UI ------

     */

    open fun onEvent(event: FeedEvents) {
        // Launched on the main dispatcher, so onEvent returns before the handler runs and handlers
        // always execute on the main thread.
        viewModelScope.launch(Dispatchers.Main) { eventsHandler.handleEvent(event) }
    }

    fun backToTopAndMaybeFinish() {
        // The event stays in the state until setEventNone replaces it, so every later copy carries
        // it too.
        updateMyState(_uiFeedState.value.copy(event = FeedEvents.BackToTop))
    }

    /**
     * BACK TO TOP FUNCTIONS
     */
    fun onlyBackToScroll() {
        updateMyState(_uiFeedState.value.copy(event = FeedEvents.OnlyScrollTop))
    }

    /*
    Pause or resume player in home feed.
     */
    fun pausePlayer() {
        updateMyState(_uiFeedState.value.copy(event = FeedEvents.PausePlayer))
    }

    fun resumePlayer() {
        updateMyState(_uiFeedState.value.copy(event = FeedEvents.ResumePlayer))
    }


    /*
    ================  LOADING FUNCTIONS =========================
     */

  protected open fun sendDataToUiBasedOnCurrentPage(
        items: List<UserContentItem>,
        prefetchLists: CacheFeedLists,
        loadMore: Boolean
    ) {
        // The event tells the UI whether the list was appended or replaced.
        updateMyState(
            _uiFeedState.value.copy(
                event = if (loadMore)
                    FeedEvents.LoadMore else FeedEvents.RefreshFeed,
                feedItems = items,
                prefetchLists = prefetchLists,
                selectedPosition = if (_uiFeedState.value.continuationToken == "") {
                    // An empty continuation token resets the selection to the top; any other token
                    // keeps the current position, so a load-more does not jump the user.
                    0
                } else {
                    _uiFeedState.value.selectedPosition
                },
            )
        )

    }

    abstract fun deletePost(postId: String)

    abstract fun loadItems(events: FeedEvents, refresh: Boolean = false)
    fun refreshPagesAndFeed() {
       // Both inherited counters must be zeroed before loadItems, so the reload starts from the
       // first page.
       currentPage = 0
        setPages(0)
        loadItems(FeedEvents.RefreshFeed, true)
    }

    open fun setPrefetchingLists(listRes: List<FeedTileDto>, loadMore: Boolean) {
        val newItemsList =
            listRes.map { tile -> tile.convertFeedTileDtoToUserContentItem() }
        // Precache lists are built from the new page only, never from the whole feed.
        val lists = ContentUtils.preparePrecache(newItemsList)

        sendDataToUiBasedOnCurrentPage(
            items = if (loadMore) {
                // Copies the current list before appending, so the previous state's list is left
                // unchanged; with 20 shown and 10 new, the UI gets 30 items while the precache
                // covers only those 10.
                _uiFeedState.value.feedItems.toMutableList().apply {
                    addAll(
                        newItemsList
                    )
                }
            } else {
                newItemsList
            },
            prefetchLists = lists,
            loadMore = loadMore
        )
    }

    /*============================== END OF LOADING FUNCTIONS =========================================*/


    fun updateMyState(feedState: FeedState) {
        // Replaces the whole value and ignores the current one, so callers must build feedState
        // from the latest value or they overwrite newer changes.
        _uiFeedState.update {
            feedState
        }
    }

    fun setEventNone() {
        // Clearing the event stops later state copies from repeating the previous signal.
        updateMyState(_uiFeedState.value.copy(event = FeedEvents.None))
    }

    /*============================== END of BACK TO TOP FUNCTIONS =========================================*/

    fun preFetch(ids: List<SocialDataIds>) {
        // Copies into a mutable list because the delegate interface takes MutableList.
        this.loadMoreItems(ids.toMutableList())
    }

    fun onCachedSocialDataFirstPreload(ids: List<SocialDataIds>) {
        this.onCachedFirstPreload(ids.toMutableList())
    }

    fun showNextSocialDataPrefetch() {
        this.showNextSocialData()
    }

    fun clearPreFetchOnSocialData() {
        this.clearSomePostsOfSocialData()
    }

    fun deleteSomePostsOfSocialData() {
        this.deleteSomeCachedPosts(_uiFeedState.value.feedItems.map {
            // Sends the ids of every item now in the feed; an item without an id is sent as an
            // empty string.
            it.id ?: ""
        })
    }


    /*
    ================= EVENTS ===================================
     */
    abstract fun refreshFeed()

    private fun getAdsInFeed(ads: Int) {
        // Stores the ad count and raises AllAdsNewOffer in a single state change.
        updateMyState(
            _uiFeedState.value.copy(
                numberOfAds = ads,
                event = FeedEvents.AllAdsNewOffer
            )
        )
    }

    /*
    ====================== End of EVENTS  =========================
     */

    /*
    ================= CAPTION UPDATE ===================================
     */

    fun updateCaption(
        modelid: String, newcaption: String, typeOfFeed: CaptionMentionRowCache.TypeOfCache,
        mentionList: String
    ) {
        // The shared caption cache is updated first; the in-memory list below is changed
        // separately.
        CaptionMentionRowCache.updateCaption(modelid, newcaption, typeOfFeed, mentionList)

        // TypeToken keeps the generic element type, which erasure would otherwise drop, so Gson
        // can build MentionDetailsResponseDTO objects.
        val itemType = object : TypeToken<List<MentionDetailsResponseDTO>>() {}.type

        val newItems = _uiFeedState.value.feedItems.map { userContentItem ->
            if (modelid == userContentItem.id) {
                // Only the item whose id matches is replaced, and its mention JSON is parsed
                // there; all other items are kept as they are.
                userContentItem.copy(
                    caption = newcaption,
                    mentionDetails = Gson().fromJson(mentionList, itemType),
                )
            } else {
                userContentItem
            }
        }

        updateMyState(
            _uiFeedState.value.copy(
                event = FeedEvents.UpdatedCaption,
                feedItems = newItems,
            )
        )
    }


    fun filterOutBlockedUsers(
        feed: TypeOfFeed,
        uiFeedState: StateFlow<FeedState>,
    ) {
        // Does nothing when no user is blocked; an item with no influencerId is checked as an
        // empty string.
        if (BlockCache.usersBlockedExist()) {
            when (feed) {
                TypeOfFeed.FOLLOWING -> {
                    // The FOLLOWING feed filters the visible items, but it reads them from the
                    // passed flow and writes the result into _uiFeedState.
                    val userContentItemFilteredOutBlocked =
                        uiFeedState.value.feedItems.asSequence()
                            .filter { item -> !BlockCache.isUserBlocked(item.influencerId ?: "") }.toList()
                    updateMyState(
                        _uiFeedState.value.copy(
                            feedItems = userContentItemFilteredOutBlocked,
                            event = FeedEvents.BlockedFilteredOut
                        )
                    )
                }
                TypeOfFeed.NORVITEC -> {
                    // NORVITEC filters the cachedFirst list instead of feedItems.
                    val userContentItemFilteredOutBlocked =
                        uiFeedState.value.cachedFirst.asSequence()
                            .filter { item -> !BlockCache.isUserBlocked(item.influencerId ?: "") }.toList()
                    // Writes the value directly, copying the passed flow's state, so every other
                    // field comes from that flow rather than from _uiFeedState.
                    _uiFeedState.value = uiFeedState.value.copy(
                        cachedFirst = userContentItemFilteredOutBlocked,
                        event = FeedEvents.BlockedFilteredOut
                    )
                }
                else -> {}
            }
        }
    }


    /**
     * SOCIAL DATA FEED DELEGATE functions
     */

    override fun clearSomePostsOfSocialData() {
        // Each override below only forwards to the delegate passed to the constructor.
        getSocialDataFeedDelegateImple.clearSomePostsOfSocialData()
    }

    override fun deleteAllCachedPosts() {
        getSocialDataFeedDelegateImple.deleteAllCachedPosts()
    }

    override fun deleteSomeCachedPosts(postsIds: List<String>) {
        getSocialDataFeedDelegateImple.deleteSomeCachedPosts(postsIds)
    }

    override fun loadMoreItems(newSocialDataList: List<SocialDataIds>) {
        getSocialDataFeedDelegateImple.loadMoreItems(newSocialDataList)
    }

    override fun onCachedFirstPreload(newSocialDataList: List<SocialDataIds>) {
        getSocialDataFeedDelegateImple.onCachedFirstPreload(newSocialDataList)
    }

    override fun showNextSocialData() {
        getSocialDataFeedDelegateImple.showNextSocialData()
    }
}
