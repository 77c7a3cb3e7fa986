/*
 * Drives a hashtag screen that shows two feeds: a paged list of user posts kept in hashtagState,
 * and a flow-post feed whose state and handlers come from RalreRixFeedCommonViewModel. Prefetching
 * of social data and post actions are delegated to injected objects, which init wires to
 * viewModelScope. Both loaders read the hashtag from state, so setHashtag must run before
 * loadHashtagPosts or loadRalreRixFeed. A refresh clears the cached posts, reloads from the
 * network and refreshes the flow feed. Scrolling to the end loads the next page with the stored
 * continuation token, while deletion, block filtering, insets and position rewrite the same state
 * through copy.
 */
package com.mirerio.searchscreen.hashtagFeed

import android.util.Log

import androidx.core.graphics.Insets
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.mirerio.searchscreen.hashtagFeed.useCases.GetFlowsHashtagUseCase
import com.mirerio.searchscreen.hashtagFeed.useCases.GetHashtagFeedUseCase
import com.selvatec.android.app.commonUseCases.DeletePostUseCase
import com.selvatec.android.app.commonUseCases.SendCommentUseCase
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.db.entities.feed.normalFeed.SocialDataIds
import com.selvatec.android.app.delegations.RalreRixFeedCommonViewModel
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.PostDelegation.IPostDelegation
import com.selvatec.android.app.delegations.PostDelegation.PostActionsDelegation
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.ISocialDataFeedPrefetchDelegate
import com.selvatec.android.app.delegations.socialDataPrefetchDeleg.SocialDataFeedPrefetchDelegateImpl
import com.selvatec.android.app.feedComponents.CaptionMentionRowCache
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.app.sharedViewmodel.SharedDataManager
import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.quiz.UserContentItem
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.utils.ContentUtils
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Members of ISocialDataFeedPrefetchDelegate and IPostDelegation are forwarded to the injected
 * prefetch and post-action instances, so calls through this view model act on those exact objects.
 */
class HashTagFeedViewModel(
    internal val postActionsDelegation: PostActionsDelegation,
    private val getSocialDataFeedDelegateImple: SocialDataFeedPrefetchDelegateImpl,
    internal val getHashtagFeedUseCase: GetHashtagFeedUseCase,
    internal val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    internal val deletePostUseCase: DeletePostUseCase,
    internal val preferencesCache: IPreferencesCacheInteractor,
    private val flowVMDelegImpl: RalreRixViewModelDelegationImpl,
    private val getSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    deleteSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeARalreRixUseCase: LikeRalreRixUseCase,
    private val repostRalreRix: RepostRalreRixUseCase,
    private val unrepostRalreRix: UnrepostRalreRixUseCase,
    preferences: IPreferencesInteractor,
    private val getProfileImpl: GetProfileImpl,
    private val getFlowsHashtag: GetFlowsHashtagUseCase,
    private val sendCommentUseCase: SendCommentUseCase,
    private val dataShareViewModel: SharedDataManager<List<MentionDetailsResponseDTO>?>,
) : RalreRixFeedCommonViewModel(
    TypeOfRalreRixFeed.Hashtag,
    flowVMDelegImpl,
    unlikeRalreRixUseCase,
    likeARalreRixUseCase,
    deleteSocialDataOfFlowPosts,
    getSocialDataRalreRix,
    null,
    preferences,
    preferencesCache,
    null,
    repostRalreRix,
    unrepostRalreRix,
    getProfileImpl
), ISocialDataFeedPrefetchDelegate by getSocialDataFeedDelegateImple, IPostDelegation by postActionsDelegation {

    // Single source of screen state (items, event, hashtag, continuation token, precache list,
    // insets, position); every change goes through updateState with copy, so fields not named in a
    // copy keep their values.
    val hashtagState = ViewState(HashtagState())

    companion object {
        const val HASHTAG_PAGE_SIZE = 30
    }

    init {
        // Hands viewModelScope and no-op callbacks to both delegates before any other method can
        // use them.
        postActionsDelegation(viewModelScope, {}, {})

        getSocialDataFeedDelegateImple(viewModelScope) {}
    }


    // Passes the post IDs of every item currently shown to deleteSomeCachedPosts; with nothing
    // loaded the list is empty.
    private fun deleteHashtagsPostOfCached() {
        deleteSomeCachedPosts(
            hashtagState.stateCurrentValue.itemsList.asSequence().map {
                HashTagFeedViewModelPostIdMapper(it)
            }.toList()
        )
    }

    // Replaces the whole list rather than appending, and rebuilds the precache list from exactly
    // the posts given.
    internal fun showPosts(posts: List<UserContentItem>, event: HashtagEvent, continuationToken: String) {
        val listIds = ContentUtils.preparePrecache(posts)
        hashtagState.updateState {
            it.copy(itemsList = posts, event = event, continuationToken = continuationToken, preCachedOLists = listIds)
        }
    }

    fun deletePost(postId: String) {
        // Runs on the IO dispatcher; the handler only prints the stack trace, so a thrown failure
        // leaves the list unchanged.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            HashTagFeedViewModelDeletePostCall(this@HashTagFeedViewModel, postId).invoke(this)
        }
    }

    fun filterOutBlockedUsers() {
        // Does nothing when no blocked users are cached; otherwise it keeps only items whose user
        // ID is not in the cache and republishes them with the current continuation token, so
        // later pages still continue from the same point.
        if (BlockCache.usersBlockedExist()) {
            val newList = hashtagState.stateCurrentValue.itemsList.asSequence()
                .filter(HashTagFeedViewModelBlockFilter).toList()
            showPosts(
                newList, HashtagEvent.ItemsLoaded,
                hashtagState.stateCurrentValue.continuationToken
            )
        }
    }

    fun getHashtag() = hashtagState.stateCurrentValue.hashtag


    /**
     * This is only used to trigger observers of this [LiveData].
     * you can trigger it as many times as you want, you just need
     * to use the [handleLowMemory] method.
     */
    protected val lowMemory by lazy {
        MutableLiveData<Boolean>(false)
    }

    fun isLowMemory(): LiveData<Boolean> {
        return lowMemory
    }

    // Setting true again still notifies observers, because LiveData dispatches on every setValue
    // even when the value is unchanged; setValue must be called on the main thread.
    fun handleLowMemory() {
        lowMemory.value = true
    }

    override fun loadRalreRixFeed(afterRefresh: Boolean) {
        startLoading()

        // Cancels any running collection first, so only one flow-post request can write results at
        // a time.
        getJobRalreRixFeed()?.cancel()

        setJobRalreRixFeed(viewModelScope.launch {
            // The token is read inside the coroutine and handed to applyRalreRixFeed, so the
            // success handler sees the exact token this page was requested with.
            val continuationToken = ralreRixStateWrapper.stateCurrentValue.continuationToken
            val hashtag = getHashtag()
            getFlowsHashtag(continuationToken, hashtag)
                .catch { cause ->
                    Log.d("GetFlowPosts", "Error: $cause")
                    updateStateAfterHttpFailure()
                }.collect { result ->
                    applyRalreRixFeed(result, continuationToken, afterRefresh)
                }
        })

    }


    fun loadHashtagPosts(policy: NetworkPolicy = NetworkPolicy.Cache, isLoadMore: Boolean = false) {

        // A first load sends an empty token, and a load-more sends the token saved from the
        // previous page.
        val token = if (isLoadMore) {
            hashtagState.stateCurrentValue.continuationToken
        } else ""

        // Loading is published synchronously, before the coroutine starts, so observers see it
        // even if the request fails.
        hashtagState.updateState { it.copy(event = HashtagEvent.Loading) }

        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {

            loadHashtagPostsHttpCall(policy, token, isLoadMore)
        }
    }

    fun onCachedSocialDataFirstPreload(ids: List<SocialDataIds>) {
        // Copies into a mutable list because onCachedFirstPreload takes one; the caller's list is
        // not touched.
        onCachedFirstPreload(ids.toMutableList())
    }

    fun refreshHashtags() {
        // Clears cached entries for the shown posts, then forces a network load of the first page,
        // and only then refreshes the flow feed.
        deleteHashtagsPostOfCached()
        loadHashtagPosts(NetworkPolicy.Network, false)
        refreshFlowFeed()
    }

    fun scrolledToBothItemsEnd() {
        // Loads the next page under the cache policy, using the continuation token stored by the
        // last successful load.
        loadHashtagPosts(NetworkPolicy.Cache, true)
    }

    fun sendComment(commentToSend: String, postId: String = "") {
        viewModelScope.launch(Dispatchers.IO) {
            // getAndClearData hands over the pending mentions and empties them, so a later comment
            // does not resend them; postId defaults to empty.
            sendCommentUseCase.invoke(commentToSend, postId, dataShareViewModel.getAndClearData())
        }
    }

    fun setEventNone() {
        hashtagState.updateState { it.copy(event = HashtagEvent.None) }
    }

    fun setHashtag(hashtag: String) {
        hashtagState.updateState { it.copy(hashtag = hashtag) }
    }

    fun setInsets(insets: Insets) {
        hashtagState.updateState { it.copy(insets = insets) }
    }

    fun setPosition(item: UserContentItem) {
        // indexOf compares with equals, so an item that is not in the list stores -1 as the
        // position.
        val pos = hashtagState.stateCurrentValue.itemsList.indexOf(item)
        hashtagState.updateState { it.copy(position = pos) }
    }


    fun updateCaption(
        modelid: String, newcaption: String,
        typeOfFeed: CaptionMentionRowCache.TypeOfCache,
        mentionList: String
    ) {
        // Only forwards to the shared CaptionMentionRowCache; hashtagState is left unchanged.
        CaptionMentionRowCache.updateCaption(modelid, newcaption, typeOfFeed, mentionList)
    }
}
