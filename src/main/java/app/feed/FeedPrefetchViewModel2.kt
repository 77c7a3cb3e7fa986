/*
 * Runs a following feed that pages posts from the repository and hands them to the prefetching
 * base class. Creating it binds the post-action delegate to the view-model scope and then
 * refreshes, which clears cached caption rows and cached posts before calling refreshPagesAndFeed.
 * Each page is fetched on the IO dispatcher using the continuation token held in the shared
 * _uiFeedState, and results are written back on the main thread. Deleting a post invalidates the
 * profile-post cache, posts a delete event, and then removes that post's social data.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IFeedRepository
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.feedComponents.FeedEvents
import com.selvatec.android.ui.feedComponents.state.AbstractFeedViewModelPrefetch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

class FeedPrefetchViewModel2  constructor(
    private val feedRepository: IFeedRepository,
    private val postActionsDelegation: PostActionsDelegation,
    private val getSocialDataFeedDelegateImple: SocialDataFeedPrefetchDelegateImpl,
    private val deletePostUseCase: DeletePostUseCase,
    private val preferencesCache: IPreferencesCacheInteractor
) : AbstractFeedViewModelPrefetch(getSocialDataFeedDelegateImple),
    IPostDelegation by postActionsDelegation{

    private var loadMoreJob: Job? = null

    init {
        // Both callbacks are empty, so the delegate's cached-list refetch and free-list removal
        // hooks do nothing for this feed.
        postActionsDelegation.invoke(viewModelScope,
            loadingActions = {

            },
            searchActions = {},)
        refreshFeed()
    }

    override fun refreshFeed()  {
        CaptionMentionRowCache.deleteCache(CaptionMentionRowCache.TypeOfCache.Following)
        // This must run before the pages are refreshed, because it reads the ids from the
        // feedItems that are currently in state.
        clearCachedFeedPosts()
        refreshPagesAndFeed()
    }

    override fun scrolledToItemsEnd() {
        // An empty token means the server has no later page. accessToLoadMore turns false once a
        // page comes back with null or empty posts. For example, token "x" with 0 posts stops
        // further loads.
        if (loadMoreJob?.isActive != true && _uiFeedState.value.continuationToken != "" && _uiFeedState.value.accessToLoadMore) {
            loadFeed(loadMore = true)
        }
    }

    override fun loadItems() {

    }

    /**
     * Whatever the arguments, this always requests the first page.
     */
    override fun loadItems(event: FeedEvents, loadMore: Boolean) {

        loadFeed(loadMore = false)
    }

    private fun loadFeed(loadMore: Boolean) {
        // An empty token asks the repository for the first page. Only a load-more call reuses the
        // stored token.
        var lastToken: String = ""
        if (loadMore) {
            lastToken = _uiFeedState.value.continuationToken
        }
        // Any pending event is cleared before the request starts.
        _uiFeedState.value = _uiFeedState.value.copy(
            event = FeedEvents.None
        )

        // catch only covers the upstream repository call. An exception thrown inside collect
        // reaches this handler, which prints the stack trace instead.
        val job = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            // If the request fails, the list is emptied, loading stops, and a RefreshFeed event is
            // posted.
            flow {
                val postDto = feedRepository.getFollowingFeed(
                    continuationToken = lastToken,
                    size= ITEM_INCREMENT
                )
                emit(postDto)
            }.catch { ex ->

                _uiFeedState.update {
                    it.copy(
                        feedItems = emptyList(),
                        isRefreshing = false,
                        event = FeedEvents.RefreshFeed
                    )
                }
            }.collect { result ->
                withContext(Dispatchers.Main){
                    // A null token is stored as "", which stops scrolledToItemsEnd from loading
                    // more.
                    _uiFeedState.value = _uiFeedState.value.copy(
                        continuationToken = result.continuationToken?: "",
                        accessToLoadMore = result.posts.isNullOrEmpty().not()
                    )
                    val posts = result.posts
                    // When posts is null, the prefetch lists are left unchanged, although the
                    // token and load flag above are still updated.
                    if (posts != null) {
                        setPrefetchingLists(
                            posts,
                            loadMore = loadMore
                        )
                    }
                }
            }
        }
        if (loadMore) loadMoreJob = job
    }

    fun clearCachedFeedPosts() {
        // A null id becomes an empty string here, so the list passed on has one entry per feed
        // item.
        val ids: List<String> = _uiFeedState.value.feedItems.asSequence().map { it.id ?: "" }.toList()
        deleteSomeCachedPosts(ids)
    }

    /*
                * Removes the influencer's items from the feed.
                * */
    fun removeInfluencerItems(
        influencerId: String,
        currentList: List<UserContentItem> = _uiFeedState.value.feedItems
    ) {
        // An item whose influencerId is null is kept, because the argument is never null.
        val newList: List<UserContentItem> = currentList.asSequence().filter {
            it.influencerId != influencerId
        }.toList()
        // update applies the new list and the RemoveMutedUser event together.
        _uiFeedState.update {
            it.copy(
                feedItems = newList,
                event = FeedEvents.RemoveMutedUser
            )
        }
    }

    override fun deletePost(postId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            // The cache invalidation and the state update run once for each value the use case
            // emits.
            deletePostUseCase(postId).collect { result ->
                preferencesCache.invalidateCacheMyProfilePosts()
                updateMyState(
                    _uiFeedState.value.copy(
                        event = FeedEvents.DeleteSuccss,
                        postDeleted = postId
                    )
                )

                // Social data is removed only after the delete event has been posted. This happens
                // inside the same collect.
                flow {

                    postActionsDelegation.deleteSocialDataFeedOfAPost(postId = postId)

                    emit(Unit)
                }.catch { ex ->

                }.collect { result ->

                }
            }
        }
    }

    /**
     * These overrides forward to the same delegate that the class already implements
     * IPostDelegation by.
     */
    override suspend fun deleteSocialDataFeedOfAPost(postId: String) = postActionsDelegation.deleteSocialDataFeedOfAPost(postId)
    override suspend fun likePost(postId: String) = postActionsDelegation.likePost(postId)
    override suspend fun unLikePost(postId: String) = postActionsDelegation.unLikePost(postId)
    override suspend fun didShare(postId: String, userId: String)= postActionsDelegation.didShare(postId, userId)

    override suspend fun getSocialData(postId: String, userId: String) = postActionsDelegation.getSocialData(postId, userId)


}
