/*
 * Runs a paged gallery of love-meter posts for the signed-in user or for another user picked by
 * requestId, keeping all screen data in one ViewState of VelleRelGalleryState. The screen sets
 * the id and layout details, then calls loadVelleRel, which may first reset the cached screen
 * item, fetches pages through CommentsLocalSource and rebuilds the item, video, image and
 * social-data lists in applyFetchedItems. Each state update carries an eventName telling the
 * observer what happened, and plain setters reset it to None. Profile loading, social-data
 * prefetch and post actions come from the delegates the class forwards to.
 */
package com.cytalor.profile.profileView.velleRelGallery

import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.Interactors
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.ISocialDataFeedPrefetchDelegate
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.interactors.IGlideInteractor
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.extension.nullable
import com.selvatec.android.network.getApiNetworkMessageAndCode
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.utils.ViewState
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import usecases.CommentsLocalSource
import app.ui.vellerel.ProfileLocation
import com.selvatec.android.data.MentionDetailsResponseDTO

class VelleRelGalleryViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val getVelleRelUseCase: CommentsLocalSource,
    private val postDelegation: PostActionsDelegation,
    private val deletePostUseCase: DeletePostUseCase,
    private val getSocialDataFeedDelegateImple: SocialDataFeedPrefetchDelegateImpl,
    private val deleteCacheUseCase: DeleteCacheScreenItemUseCase,
    private val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val preferencesInteractor: IPreferencesInteractor,
    private val glide: IGlideInteractor,
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>>,
    private val sendCommentUseCase: SendCommentUseCase,
) : ViewModel(), IGetProfile by getProfileImpl, ISocialDataFeedPrefetchDelegate by getSocialDataFeedDelegateImple, IPostDelegation by postDelegation {
    /**
     * Single source of screen state; every method below changes it only through updateState with a
     * copy of the previous state.
     */
    val stateWrapper = ViewState(VelleRelGalleryState())
    /**
     * Page size passed to every getVelleRel call, so each page brings at most 30 posts.
     */
    val ITEM_INCREMENT = 30
    /**
     * Id of the user whose gallery is shown. Set it with setId before loadVelleRel, because it
     * feeds the request, the cache key and the check for the user's own profile.
     */
    var requestId: String = ""
        private set

    init {
        // Both delegates start work in viewModelScope at construction with empty callbacks, so
        // their jobs end when the ViewModel is cleared.
        getProfileImpl.invoke(viewModelScope) {}
        getSocialDataFeedDelegateImple.invoke(viewModelScope) {}
    }

    fun deleteLoadedPostsFromCache() {
        // Uses the post ids collected by the last applyFetchedItems call, so it covers every item
        // loaded so far, not just the last page.
        deleteSomeCachedPosts(stateWrapper.stateCurrentValue.socialDataIds.map { it.postId })
    }

    /**
     * Replaces, not appends to, the state lists; loadVelleRel already passes old plus new items
     * on load-more. Every item adds a SocialDataIds entry. A video adds only its HLS uri, and only
     * when that uri is non-null. Any other item adds its cover URL, which may be "".
     */
    private fun applyFetchedItems(list: List<UserContentItem>, event: VelleRelGalleryEvent, continuationToken: String, hasMore: Boolean) {
        val finalListOfVideos = mutableListOf<String>()
        val finalListOfImagesUrl = mutableListOf<String>()
        val finalListOfSocialDataIds = mutableListOf<SocialDataIds>()
        for (item in list) {
            finalListOfSocialDataIds.add(SocialDataIds(item.id.nullable(), item.influencerId.nullable()))
            if (item.isVideo()) {
                item.mediaVideoUriHls?.let { finalListOfVideos.add(it) }
                continue
            }
            finalListOfImagesUrl.add(getItemCoverImage(item))
        }

        stateWrapper.updateState { prevState ->
            prevState.copy(
                itemsList = list.asSequence().distinctBy { it.id }.toList(),
                listOfVideos = finalListOfVideos,
                listOfImagesToCache = finalListOfImagesUrl,
                socialDataIds = finalListOfSocialDataIds,
                continuationToken = continuationToken,
                eventName = event,
                accessToLoadMore = hasMore,
                loading = false,
            )
        }
    }
    private fun handleError(e: Throwable) {
        // A 423 code records requestId in BlockCache and only clears loading. Any other
        // failure emits Error, clears loading and the continuation token, so the next load-more
        // starts from the beginning.
        if (e.getApiNetworkMessageAndCode().second == 423) {
            BlockCache.addBlock(requestId)
            stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None, loading = false) }
        } else {
            stateWrapper.updateState { prevState ->
                prevState.copy(eventName = VelleRelGalleryEvent.Error, continuationToken = "", loading = false)
            }
        }
    }
    /**
     * Does not fetch anything itself: for Cache it does nothing, and for Network it stores a new
     * seed and deletes the cached screen item. For example, requestId "abc" on the own profile
     * gives the key VelleRelFeedMe.toString() + "abc".
     */
    private fun callFetchVelleRel(policy: NetworkPolicy, isMe: Boolean) {
        val key = if (isMe) CacheKeyScreensEnum.VelleRelFeedMe.toString() + requestId else CacheKeyScreensEnum.VelleRelFeedOther.toString() + requestId

        if (policy == NetworkPolicy.Network) {
            // A network load gets a fresh discovery seed and drops the cached screen item
            Interactors.requestsCachePreferences.storeDiscoverySeed(Random.nextInt(1, Int.MAX_VALUE))
            // The deletion runs in its own coroutine and swallows its errors, so it neither blocks
            // nor fails the caller's fetch.
            viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
                flow {
                    deleteCacheUseCase.invoke(key)
                    emit(Unit)
                }.catch { }.collect { }
            }
        }
    }

    fun onCachedSocialDataFirstPreload(ids: List<SocialDataIds>) =
        onCachedFirstPreload(ids.toMutableList())

    override fun onCleared() {
        // Clears Glide's memory caches before the scope is cancelled by super.onCleared.
        glide.clearMemoryCache()
        glide.clearMemoryBlurCache()
        super.onCleared()
    }
    /**
     * Marks a load as running. loading goes back to false when applyFetchedItems runs after a
     * successful response with data, or when the load fails.
     */
    fun setLoading() = stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None, loading = true) }
    /**
     * Each of these setters writes None to eventName, so the observer sees no event for a
     * layout-only change.
     */
    fun setOtherUsername(otherUsername: String) {
        stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None, otherUsername = otherUsername) }
    }
    fun setWhereAmI(whereAmI: ProfileLocation, isVisible: Boolean) {
        stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None, whereAmI = whereAmI, isVisibleVelleRel = isVisible) }
    }
    fun removePost(id: String) {
        // Local removal only: no network call and no cache change, and every item with that id is
        // dropped.
        val finalListOfPosts = stateWrapper.stateCurrentValue.itemsList.filter { it.id != id }
        stateWrapper.updateState { prevState ->
            prevState.copy(eventName = VelleRelGalleryEvent.PostRemoved, itemsList = finalListOfPosts)
        }
    }
    fun deletePost(postId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            // Runs once per emission of the delete flow. Each emission clears the profile-posts
            // cache, starts social-data cleanup with errors ignored, then removes the post from
            // the list. A failing delete only reaches the exception handler, which prints it.
            deletePostUseCase.invoke(postId).collect {
                preferencesCacheInteractor.invalidateCacheMyProfilePosts()
                viewModelScope.launch(Dispatchers.IO) {
                    flow {
                        postDelegation.deleteSocialDataFeedOfAPost(postId)
                        emit(Unit)
                    }.catch { }.collect { }
                }
                val newItemsList = stateWrapper.stateCurrentValue.itemsList.toMutableList()
                // Removes the matching post by its index in the current list
                stateWrapper.stateCurrentValue.itemsList.mapIndexed { index, item ->
                    if (postId == item.id) newItemsList.removeAt(index) else newItemsList
                }
                stateWrapper.updateState { prevState ->
                    prevState.copy(eventName = VelleRelGalleryEvent.PostDeletedLocally, itemsList = newItemsList)
                }
            }
        }
    }
    /**
     * Leaves itemsList as it is and only reports the outcome: DeletePostFailed when the flow
     * throws, PostDeleted for each value it emits.
     */
    fun deletePostAndNotify(postId: String) {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            deletePostUseCase.invoke(postId)
                .catch {
                    stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.DeletePostFailed) }
                }
                .collect {
                    stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.PostDeleted) }
                }
        }
    }
    fun getInfluencerId() = preferencesInteractor.influencerId
    fun getUnreadNotifications() = preferencesInteractor.unReadNotifications
    /**
     * A video prefers coverImageUri, then mediaVideoCoverImage. Any other item uses mediaImageUri.
     * A missing URI or an exception gives "".
     */
    fun getItemCoverImage(item: UserContentItem): String {
        var coverImage = ""
        try {
            coverImage = if (item.isVideo()) {
                item.coverImageUri ?: item.mediaVideoCoverImage ?: return ""
            } else {
                item.mediaImageUri ?: return ""
            }
        } catch (e: Exception) {
        }
        return coverImage
    }
    fun sendComment(commentToSend: String, postId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The shared social data is read and cleared in one call before sending, so a second
            // comment does not reuse it.
            val socialData = dataShareViewModel.getAndClearData()
            sendCommentUseCase(commentToSend, postId, socialData)
        }
    }
    fun setEventNone() = stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None) }
    fun setInsets(insets: Insets) {
        stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.None, insetTop = insets.top, insetBottom = insets.bottom) }
    }
    /**
     * Stores the page index in item and emits PageChanged.
     */
    fun setPage(index: Int) {
        stateWrapper.updateState { prevState -> prevState.copy(eventName = VelleRelGalleryEvent.PageChanged, item = index) }
    }

    // Love meter
    fun loadVelleRel(isLoadMore: Boolean = false, policy: NetworkPolicy = NetworkPolicy.Cache) {
        // Load-more continues from the stored continuation token, while a first load sends "" to
        // start from the top.
        val skipParam = if (isLoadMore) stateWrapper.stateCurrentValue.continuationToken else ""
        val isMe  = requestId == preferencesInteractor.influencerId
        // On the own profile, a pending invalidateMyVelleRel flag forces a network load whatever
        // policy the caller passed.
        val adjustedNetworkPolicy = if (isMe && preferencesCacheInteractor.invalidateMyVelleRel == true) NetworkPolicy.Network else
                policy

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            callFetchVelleRel(adjustedNetworkPolicy, isMe)
            // Only thrown exceptions reach handleError; Resource.Error emits Error and clears
            // loading, Resource.Loading is ignored, and a Success with null data changes nothing.
            getVelleRelUseCase.getVelleRel(requestId, ITEM_INCREMENT, skipParam, adjustedNetworkPolicy)
                .catch { handleError(it) }
                .collectLatest { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            val data = resource.data
                            if (data != null) {
                                val list = mutableListOf<UserContentItem>()
                                if (isLoadMore) {
                                    list.addAll(stateWrapper.stateCurrentValue.itemsList)
                                }
                                list.addAll(data.posts.map { it.convertFeedTileDtoToUserContentItem() })
                                // Load-more always reports MoreItemsLoaded, even when no posts
                                // arrive. A first load with 0 posts reports EmptyList, and any
                                // other first load reports ItemsLoaded.
                                val event: VelleRelGalleryEvent = if (isLoadMore) {
                                    VelleRelGalleryEvent.MoreItemsLoaded
                                } else if (list.isEmpty()) {
                                    VelleRelGalleryEvent.EmptyList
                                } else {
                                    VelleRelGalleryEvent.ItemsLoaded
                                }
                                applyFetchedItems(list, event, data.continuationToken ?: "", data.posts.isNotEmpty())
                                if (isMe) {
                                    // The invalidation flag is cleared only after a successful
                                    // load with data, so a failed forced load is retried on the
                                    // next call.
                                    preferencesCacheInteractor.invalidateMyVelleRel = false
                                }
                            }
                        }
                        is Resource.Loading -> {}
                        is Resource.Error -> stateWrapper.updateState { prevState ->
                            prevState.copy(eventName = VelleRelGalleryEvent.Error, loading = false)
                        }
                    }
                }
        }
    }
    fun loadMoreIfNeeded() {
        // Only runs after the previous page returned posts; loadVelleRel is then called with the
        // default Cache policy.
        if (stateWrapper.stateCurrentValue.accessToLoadMore) loadVelleRel(true)
    }
    fun loadMoreItemsByIds(ids: List<SocialDataIds>) =
        loadMoreItems(ids.toMutableList())

    fun refreshVelleRel() {
        // Sets loading before starting a network load so the screen can show progress at once.
        setLoading()
        loadVelleRel(policy = NetworkPolicy.Network)
    }
    fun setOtherUser(otherUsername: String, whereAmI: ProfileLocation, isVisible: Boolean) {
        // Sets the username, location and visibility in one update, so the observer gets one state
        // change instead of two.
        stateWrapper.updateState { prevState ->
            prevState.copy(
                eventName = VelleRelGalleryEvent.None,
                otherUsername = otherUsername,
                whereAmI = whereAmI,
                isVisibleVelleRel = isVisible,
            )
        }
    }
    fun setId(citizenId: String) {
        requestId = citizenId
    }
}
