/*
 * Shows a feed from locally cached posts first, and asks the UI to run a prefetch worker when the
 * cache is empty or a refresh is requested. startFeedCollection runs from init and observes the
 * cached-items stream. requestPrefetch sets the shared prefetchPending flag and updateCachedFeed
 * clears it, so the first cache emission after a prefetch replaces the list on screen. Further
 * pages come from loadMoreFeed, which reads and advances the shared continuation token. Post
 * actions go to postActionsDelegation, and every result reaches the UI as a copy of _uiFeedState
 * carrying a FeedEvents value.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.feed.cache.CachedFeedItemsUseCase
import app.feed.domain.NorviTecFeedUseCase
import app.feed.domain.PostDeleteUseCase
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.db.entities.feed.normalFeed.FeedDomainItem
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.data.FeedWithPaginationDto
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.prefetchWorkers.ContinuationTokenNorvitec
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.state.AbstractFeedViewModelPrefetch
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.utils.CacheFeedLists
import com.selvatec.android.utils.ContentUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * A feed view model that only displays cached posts and extra pages; it never loads the first page
 * itself.
 */
class FeedPrefetchViewModel(
    private val norviTecFeedUseCase: NorviTecFeedUseCase,
    private val deletePostUseCase: DeletePostUseCase,
    private val cachedFeedItemsUseCase: CachedFeedItemsUseCase,
    private val postActionsDelegation: PostActionsDelegation,
    private val deleteCachedPostsUseCase: PostDeleteUseCase,
    getSocialDataFeedDelegateImpl: SocialDataFeedPrefetchDelegateImpl
) : AbstractFeedViewModelPrefetch(getSocialDataFeedDelegateImpl), IPostDelegation {

    /**
     * Holds the job that collects the cached feed; it is cancelled before a new one starts, so
     * only one collector writes state.
     */
    private var refreshJob: Job? = null

    // Holds the running next-page load, so only one page request is in flight at a time
    private var loadMoreJob: Job? = null

    // Set when a prefetch run was requested, cleared once cached items are shown
    private var prefetchPending: Boolean = false

    init {
        // Sets up the post-action delegate on this view model's scope before collection starts,
        // with no-op callbacks.
        postActionsDelegation.invoke(viewModelScope, {}, {})
        startFeedCollection()
    }

    /**
     * The flag is set before the event is emitted, so the next cache emission is applied even when
     * a list is already shown.
     */
    private fun requestPrefetch() {
        prefetchPending = true
        _uiFeedState.value = _uiFeedState.value!!.copy(event = FeedEvents.RunPrefetchWorker)
    }

    fun isPrefetchPending(): Boolean = prefetchPending


    /**
     * An empty list gives EmptyFeed with a fresh CacheFeedLists and leaves the pending flag as it
     * is; a non-empty list builds the social precache lists, clears the flag and gives CacheFirst.
     * Loading ends in both cases.
     */
    private fun updateCachedFeed(list: List<FeedDomainItem>) {
        var pre: CacheFeedLists = CacheFeedLists()
        val nextEvent: FeedEvents = when {
            list.isEmpty() -> FeedEvents.EmptyFeed
            else -> {
                pre = ContentUtils.preparePrecacheSocial(socialList = list)
                prefetchPending = false
                FeedEvents.CacheFirst
            }
        }
        _uiFeedState.value = _uiFeedState.value.copy(
            event = nextEvent,
            cachedFirst = list.map { it.convertToUserContentItem() },
            prefetchLists = pre,
            isRefreshing = false
        )
        // Stops the cache collection once a list is applied, so later cache writes are not seen
        // until startFeedCollection runs again.
        refreshJob?.cancel()
    }

    override fun deletePost(postId: String) {
        // Exceptions from the delete flow are printed instead of failing the scope.
        viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
        }) {
            deletePostUseCase.invoke(postId).collect {
                // On each emission of the delete flow, the UI gets the removed post id with the
                // event, so it can drop that tile.
                updateMyState(
                    feedState = _uiFeedState.value.copy(
                        event = FeedEvents.DeleteSuccss,
                        postDeleted = postId
                    )
                )
                // Removing the post's social data is wrapped in a flow with an empty catch, so a
                // failure there does not abort the outer collect after success was already
                // reported.
                flow {
                    postActionsDelegation.deleteSocialDataFeedOfAPost(postId)
                    emit(Unit)
                }.catch { }.collect { }
            }
        }
    }

    override suspend fun getSocialData(postId: String, userId: String) =
        postActionsDelegation.getSocialData(postId, userId)

    override suspend fun likePost(postId: String) = postActionsDelegation.likePost(postId)
    override suspend fun unLikePost(postId: String) = postActionsDelegation.unLikePost(postId)
    override suspend fun didShare(postId: String, userId: String) =
        postActionsDelegation.didShare(postId, userId)

    override suspend fun didFollowOrUnfollow(
        influencerId: String,
        userId: String,
        isFollow: Boolean,
        onSuccess: (String?) -> Unit,
        onFailure: () -> Unit
    ) = postActionsDelegation.didFollowOrUnfollow(
        influencerId,
        userId,
        isFollow,
        onSuccess,
        onFailure
    )

    override suspend fun deleteSocialDataFeedOfAPost(postId: String) =
        postActionsDelegation.deleteSocialDataFeedOfAPost(postId)

    override fun loadItems(event: FeedEvents, nextPageFlag: Boolean) {
    }

    override fun loadItems() {
    }

    /**
     * Stores 0 as the saved eight-stage timestamp and clears the block cache before asking for a
     * prefetch.
     */
    override fun refreshFeed() {
        Interactors.preferences.norviTecWhenSavedTimeStamp = 0L
        BlockCache.clearBlock()
        requestPrefetch()
    }

    fun autoRefresh() {
        // Only emits the event; the UI decides what an auto refresh does.
        _uiFeedState.update { it.copy(event = FeedEvents.AutoRefresh8Stage) }
    }

    /**
     * Deletes one post from the cache; the emitted results are consumed without acting on them.
     */
    fun collectCachedPost(postId: String) {
        viewModelScope.launch {
            deleteCachedPostsUseCase.deletePost(postId).collect { deleted ->

            }
        }
    }

    fun deleteAllCachedPosts2() {
        // A null id becomes an empty string, so the list keeps one entry per shown item.
        deleteSomeCachedPosts((_uiFeedState.value).cachedFirst.asSequence().map {
            it.id ?: ""
        }.toList())
    }

    /**
     * Splits the list by influencer id. Matching items with an id are deleted from the cache, and
     * the rest stay on screen. Example: with three items, two of them from A, muting A deletes two
     * cached posts and shows one.
     */
    fun removeMutedInfluencerPosts(influencerId: String, currentList: List<UserContentItem> = (_uiFeedState.value).cachedFirst) {
        val allListWithOutInfluencerId = currentList.asSequence().filter {
            it.influencerId != influencerId
        }.toList()
        val allListCachedIncludingInfluencerId = currentList.asSequence().filter {
            it.influencerId == influencerId
        }.toList()
        allListCachedIncludingInfluencerId.map {
            it.id?.let {
                collectCachedPost(it)
            }
        }

        // When every item came from the muted influencer, a refresh and prefetch run instead of
        // showing an empty feed.
        if (allListWithOutInfluencerId.isEmpty()) {
            refreshFeed()
            return
        }

        updateMyState(feedState = _uiFeedState.value.copy(event = FeedEvents.RemoveMutedUserFromFirstCachedOnlyNorviTec, cachedFirst = allListWithOutInfluencerId, isRefreshing = false))
    }

    fun startFeedCollection() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.Main) {
            cachedFeedItemsUseCase.getCachedFeedItems()
                .distinctUntilChanged()
                .map { feedItems ->
                    feedItems?.let {
                        // An empty emission with no prefetch pending requests one, and the flag
                        // stops it being requested again. A non-empty emission is applied only
                        // when nothing is shown yet or a prefetch is pending. Example: 10 items on
                        // an empty screen give CacheFirst, and a later emission of 12 with no
                        // prefetch pending is ignored. An empty emission while a prefetch is
                        // pending reaches updateCachedFeed and gives EmptyFeed.
                        if (feedItems.isEmpty() && !isPrefetchPending()) requestPrefetch()
                        else if ((_uiFeedState.value).cachedFirst.isEmpty() || isPrefetchPending()) {
                            withContext(Dispatchers.IO) { updateCachedFeed(feedItems) }
                        }
                        // Returns Unit for handled lists; a null emission maps to null and does
                        // nothing.
                        Unit
                    }
                }
                .catch { /* ignore stream error */ }
                .collect()
        }
    }

    override fun scrolledToItemsEnd() {
        if (loadMoreJob?.isActive == true) return
        // Paging reads the shared token object, not view model state.
        loadMoreFeed(ContinuationTokenNorvitec.continuationToken)
    }

    private fun loadMoreFeed(continuationToken: String) {
        loadMoreJob = viewModelScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            norviTecFeedUseCase.loadNorviTecFeed(continuationToken)
                .collectLatest { norviTecFeedWithPaginationDtoLoadMore: FeedWithPaginationDto ->
                    withContext(Dispatchers.IO) {
                        // The token is stored before the posts are processed, so the next scroll
                        // continues from this page.
                        ContinuationTokenNorvitec.continuationToken =
                            norviTecFeedWithPaginationDtoLoadMore.continuationToken.nullable()
                        norviTecFeedWithPaginationDtoLoadMore.posts.run {
                            run {
                                val mapConvertedToDomainRecord =
                                    map {
                                        it.convertFeedTileDtoToFeedDomainItem()
                                    }
                                val preCacheSocial =
                                    ContentUtils.preparePrecacheSocial(socialList = mapConvertedToDomainRecord)
                                // cachedFirst is replaced with only the newly loaded page, not the
                                // whole feed so far; LoadMore tells the UI how to treat it.
                                _uiFeedState.update { currentState ->
                                    currentState.copy(
                                        event = FeedEvents.LoadMore,
                                        cachedFirst = mapConvertedToDomainRecord.map { item ->
                                            item.convertToUserContentItem()
                                        },
                                        prefetchLists = preCacheSocial,
                                        isRefreshing = false
                                    )
                                }
                                // Passes each post's id and its publisher's influencer id, or an
                                // empty string when there is no publisher, to loadMoreItems to
                                // fetch social data.
                                loadMoreItems(asSequence().map {
                                    SocialDataIds(
                                        postId = it.id,
                                        influencerId = it.postPublisher?.influencerId ?: ""
                                    )
                                }.toList())
                            }
                        }
                    }
                }
        }
    }
}
