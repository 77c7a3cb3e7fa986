/*
 * Holds the state of one post feed and changes it in response to load results, edits, deletions
 * and reactions. Every change goes through ralreRixStateWrapper.updateState, which copies the
 * current RalreRixFeedState. After a page load, the new state is not published straight away: the
 * post ids are queued in prefetchListOfFlowIDs, their social data is fetched batch by batch on
 * Dispatchers.IO, and the new state is worked out from the current one and published only once
 * that queue is empty. Likes and reposts update the UI first, then send the request after a 100 ms
 * debounce kept per post id.
 * refreshFlowFeed clears the cached posts that match typeOfFeed and then reloads through
 * loadRalreRixFeed, which subclasses override.
 */
package com.selvatec.android.app.delegations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsMainFeedUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.ralreRixFeed.DeleteFlowPostsOnProfileUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.DeleteSomeSocialDataOfFlowPostsUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.GetLocallyOrHttpSocialDataRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.LikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.RepostRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnlikeRalreRixUseCase
import com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix.UnrepostRalreRixUseCase
import com.selvatec.android.app.delegations.feedImplementer.feedRepo.IRalreRixCommonCallbacks
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.RalreRixViewModelDelegationImpl
import com.selvatec.android.app.delegations.ralreRixDelegations.viewModel.IRalreRixViewModelDelegation
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.TypeOfRalreRixFeed
import com.selvatec.android.data.ralreRix.FlowPostsIds
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.extension.updateCountCommentRalreRixItem
import com.selvatec.android.extension.updateCountReactionsRalreRixItem
import com.selvatec.android.extension.updateIncreaseShareRalreRixItem
import com.selvatec.android.extension.updateLikeRalreRixItem
import com.selvatec.android.extension.updateModerationDecisionOfFlowItem
import com.selvatec.android.extension.updateReportDecisionOfFlowItem
import com.selvatec.android.extension.updateRepostRalreRixItem
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

open class RalreRixFeedCommonViewModel(
    override val typeOfFeed: TypeOfRalreRixFeed,
    private val flowVMDelegImp: RalreRixViewModelDelegationImpl,
    private val unlikeRalreRixUseCase: UnlikeRalreRixUseCase,
    private val likeRalreRixUseCase: LikeRalreRixUseCase,
    internal val deleteSocialDataOfFlowPosts: DeleteSomeSocialDataOfFlowPostsUseCase,
    private val getSocialDataRalreRix: GetLocallyOrHttpSocialDataRalreRixUseCase,
    internal val deleteFlowPostsOnProfile: DeleteFlowPostsOnProfileUseCase? = null,
    internal val preferences: IPreferencesInteractor,
    private val preferencesCache: IPreferencesCacheInteractor,
    private val deleteFlowPostsMainFeed: DeleteFlowPostsMainFeedUseCase? = null,
    private val repostARalreRix: RepostRalreRixUseCase,
    private val unrepostARalreRix: UnrepostRalreRixUseCase,
    private val getProfileImpl: GetProfileImpl
) :
    ViewModel(), IRalreRixViewModelDelegation by flowVMDelegImp, IRalreRixCommonCallbacks,
    IGetProfile by getProfileImpl {


    /**
     * Stored for callers that launch the feed load; nothing in this class starts or cancels it.
     */
    private var jobRalreRixFeed: Job? = null
    /**
     * Only the latest prefetch chain should run, so prefetchSocialData cancels this job before it
     * starts a new one.
     */
    private var prefetchSocialDataJob: Job? = null
    private var deleteSocialDataJob: Job? = null

    /**
     * Only stores the handle; it does not cancel a job that was stored before.
     */
    fun setJobRalreRixFeed(jobRalreRixFeed: Job?) {
        this.jobRalreRixFeed = jobRalreRixFeed
    }

    fun getJobRalreRixFeed() = jobRalreRixFeed

    //region Views POST feed
    override val ralreRixStateWrapper: ViewState<RalreRixFeedState> = ViewState(RalreRixFeedState())
    //endregion

    //region Jobs of like/unlike & repost/unrepost
    private val loveJobMapper: MutableMap<String, Job> = mutableMapOf()
    /**
     * Keyed by post id and shared by repost and unrepost, so the later of the two actions on a
     * post replaces the earlier one's pending request.
     */
    private val repostJobMapper: MutableMap<String, Job> = mutableMapOf()
    //endregion

    // region private variables prefetch social data flows
    private val prefetchListOfFlowIDs = SocialDataPrefetchList()
    //endregion

    init {
        // Both delegates start their own work in viewModelScope, so that work ends when this
        // ViewModel is cleared.
        getProfileImpl.invoke(viewModelScope) {}
        flowVMDelegImp.invoke(viewModelScope) {}
        // Lets the delegation call back into this ViewModel through IRalreRixCommonCallbacks, such
        // as updateMyList or refreshFlowFeed.
        flowVMDelegImp.callbacks = this
    }

    //region Prefetch retrieve social data flows
    private fun deleteSocialData(
        ralreRixIdsToDelete: List<String>,
        actionAfterStateChange: () -> Unit
    ) {
        // The same callback runs whether the deletion succeeds or throws, so a failed delete never
        // stops the prefetch that follows it.
        deleteSocialDataJob = viewModelScope.launch {
            flow {
                deleteSocialDataOfFlowPosts.invoke(ralreRixIdsToDelete)
                emit(Unit)
            }.catch {
                actionAfterStateChange.invoke()
            }.collect {
                actionAfterStateChange.invoke()
            }
        }
    }

    /**
     * refresh only decides whether the queue is emptied before items are added; any prefetch still
     * running is always cancelled first.
     */
    private fun prefetchSocialData(
        refresh: Boolean = false,
        items: List<RalreRixDomain>,
        stateAfterMainFeedLoad: ((RalreRixFeedState) -> RalreRixFeedState)? = null,
        actionAfterStateChange: suspend () -> Unit = {}
    ) {
        prefetchSocialDataJob?.cancel()
        deleteSocialDataJob?.cancel()
        if (refresh) {
            // Cached social data of the new posts is deleted first, so the fetch that follows
            // cannot return stale counts. The queue is cleared and refilled, and the fetch starts,
            // only after that deletion finishes.
            deleteSocialData(items.map { it.getEffectivePostId() }) {
                prefetchListOfFlowIDs.clear()
                prefetchListOfFlowIDs.addToPrefetchList(list = items)
                prefetchSocialDataJob = viewModelScope.launch(Dispatchers.IO) {
                    recursiveFetchSocialData(stateAfterMainFeedLoad, actionAfterStateChange)
                }
            }
        } else {
            // Without refresh, the items are added after any ids still waiting in the queue, so a
            // cancelled chain's leftovers are fetched by the new chain.
            prefetchListOfFlowIDs.addToPrefetchList(list = items)
            prefetchSocialDataJob = viewModelScope.launch(Dispatchers.IO) {
                recursiveFetchSocialData(stateAfterMainFeedLoad, actionAfterStateChange)
            }
        }
    }

    /**
     * Fetches one sublist, then calls itself whether the fetch succeeded or failed. It stops only
     * when isEmpty() is true, so it depends on getPrefetchSublist taking ids off the queue.
     */
    internal suspend fun recursiveFetchSocialData(
        stateAfterMainFeedLoad: ((RalreRixFeedState) -> RalreRixFeedState)? = null,
        actionAfterStateChange: suspend () -> Unit = {}
    ) {
        if (prefetchListOfFlowIDs.isEmpty()) {
            // A null state means no state change is pending, as with a plain append of social
            // data; the callback is then skipped as well. The load's state is worked out from the
            // current one, so likes, edits and deletions made during the prefetch stay.
            if (stateAfterMainFeedLoad != null) {
                ralreRixStateWrapper.updateState(stateAfterMainFeedLoad)
                actionAfterStateChange.invoke()
            }
            return
        }
        val sublist = prefetchListOfFlowIDs.getPrefetchSublist()
        // An empty original post id means the post itself is the original one
        val effectivePostIds = sublist.map {
            // Example: flowId "a" with originalPostId "" gives ("a", "a"); a repost "a" of
            // original "b" gives ("a", "b"), so the repost reads the original's social data.
            FlowPostsIds(
                it.flowId,
                it.originalPostId.takeIf { id -> id.isNotEmpty() } ?: it.flowId
            )
        }
        // The key is the same effective id as above. If two posts in a sublist share one original,
        // associate keeps the influencerId of the last one.
        val influencerIdsByPostId: Map<String, String> =
            sublist.associate { pear ->
                (pear.originalPostId.takeIf { id -> id.isNotEmpty() } ?: pear.flowId) to
                        pear.influencerId
            }
        getSocialDataRalreRix(
            effectivePostIds,
            influencerIdsByPostId
        ).catch {
            recursiveFetchSocialData(stateAfterMainFeedLoad, actionAfterStateChange)
        }.collect {
            recursiveFetchSocialData(stateAfterMainFeedLoad, actionAfterStateChange)
        }
    }

    /**
     * Posts already shown keep their current socialActions and socialCount until the prefetch
     * replaces them; posts matched by no flowId keep their own values.
     */
    private fun List<RalreRixDomain>.setOldSocialDataUntilNewAreFetched(): List<RalreRixDomain> {
        return map { postItem ->
            ralreRixStateWrapper.stateFlow.value.itemsFlowFeed.find {
                it.flowId == postItem.flowId
            }?.let { oldItem ->
                postItem.copy(
                    socialActions = oldItem.socialActions,
                    socialCount = oldItem.socialCount
                )
            } ?: postItem
        }
    }
    //endregion

    //region Shared helpers
    private fun updateStateOfLike(flowId: String, isLiked: Boolean) =
        ralreRixStateWrapper.updateState {
            val items = it.itemsFlowFeed.toMutableList().updateLikeRalreRixItem(
                flowID = flowId, love = isLiked
            )
            it.copy(itemsFlowFeed = items)
        }

    private fun updateStateOfRepost(flowId: String, isReposted: Boolean) =
        ralreRixStateWrapper.updateState {
            val items = it.itemsFlowFeed.toMutableList().updateRepostRalreRixItem(
                flowID = flowId, repost = isReposted
            )
            it.copy(itemsFlowFeed = items)
        }

    fun updateStateAfterHttpCall(
        newItems: List<RalreRixDomain>, appendResults: Boolean,
        newContinuationToken: String, refresh: Boolean
    ) {
        val stateAfterRefresh = { currentState: RalreRixFeedState ->
            val canLoadMore: Boolean
            // Example: current [a, b] with new [b, c, c] gives [a, b, c], and 3 > 2 means more can be
            // loaded. New [a, b] leaves the size at 2, so canLoadMore becomes false.
            val updatedItems = if (appendResults) {
                val currentList = currentState.itemsFlowFeed
                val combined = currentList.toMutableList().apply {
                    addAll(newItems.distinctBy { it.flowId })
                }.distinctBy { it.flowId }
                canLoadMore = combined.size > currentList.size
                combined.setOldSocialDataUntilNewAreFetched()
            } else {
                canLoadMore = newItems.isNotEmpty()
                newItems.setOldSocialDataUntilNewAreFetched()
            }
            // Temporary posts survive only on a plain append. A refresh or a full replacement drops
            // them.
            val tempList =
                if (!refresh && appendResults) currentState.temporaryFlowPosts
                else emptyList()
            val event =
                if (updatedItems.isEmpty() && currentState.temporaryFlowPosts.isEmpty())
                    RalreRixEvent.ListIsEmpty
                else RalreRixEvent.Loaded
            // On refresh the flag is toggled so that the new state always differs
            val goTo = if (refresh) !currentState.goToFirstRalreRix else currentState.goToFirstRalreRix
            currentState.copy(
                itemsFlowFeed = updatedItems,
                message = null,
                refreshFeed = false,
                continuationToken = newContinuationToken,
                shouldLoadMore = canLoadMore,
                goToFirstRalreRix = goTo,
                temporaryFlowPosts = tempList,
                eventName = event
            )
        }
        // Only newItems are queued for prefetch, not the whole combined list. stateAfterRefresh is
        // applied to the state current when the queue has been drained.
        prefetchSocialData(refresh, newItems, stateAfterRefresh)
    }

    /**
     * Differs from updateStateAfterHttpCall: the item list is always replaced, temporary posts are
     * always cleared, and canLoadMore only shows whether anything came back.
     */
    fun updateStateAfterSingleRalreRixCall(
        newItems: List<RalreRixDomain>,
        newContinuationToken: String, afterRefresh: Boolean,
        actionAfterStateChange: suspend () -> Unit = {}
    ) {
        val stateAfterRefresh = { currentState: RalreRixFeedState ->
            val updatedItems = newItems.setOldSocialDataUntilNewAreFetched()
            val tempList = emptyList<RalreRixDomain>()
            val canLoadMore = newItems.isNotEmpty()
            val goTo = if (afterRefresh) !currentState.goToFirstRalreRix else currentState.goToFirstRalreRix
            val event = if (newItems.isEmpty()) RalreRixEvent.ListIsEmpty else RalreRixEvent.Loaded
            currentState.copy(
                itemsFlowFeed = updatedItems,
                message = null,
                refreshFeed = false,
                continuationToken = newContinuationToken,
                shouldLoadMore = canLoadMore,
                goToFirstRalreRix = goTo,
                temporaryFlowPosts = tempList,
                eventName = event
            )
        }
        prefetchSocialData(afterRefresh, newItems, stateAfterRefresh, actionAfterStateChange)
    }

    fun updateStateAfterHttpFailure() {
        // Clears the list and the token. Because a message is passed, updateMyList sets
        // canLoadMore to false.
        updateMyList("", emptyList(), RalreRixEvent.ErrorMessage, R.string.error_something_wrong)
    }

    fun updateStateWithErrorMessage() =
        ralreRixStateWrapper.updateState {
            it.copy(eventName = RalreRixEvent.ErrorMessage)
        }

    fun addTemporaryRalreRix(ralreRix: RalreRixDomain) {
        // The newest goes to the top, in place of an earlier copy of the same upload (Pending, then Sent).
        ralreRixStateWrapper.updateState(TemporaryRalreRixAdder(ralreRix))
    }

    open fun editRalreRixText(flowId: String, ralreRixContent: RalreRixContent, links: List<DomainLink>?) {
        // The cache of the user's own posts is invalidated even when flowId matches no post in
        // this feed.
        preferencesCache.invalidateCacheMyFlowPostsOnMyProfile()
        // A just-posted flow is still among the temporary posts: both lists take the edit.
        ralreRixStateWrapper.updateState(RalreRixTextUpdater(flowId, ralreRixContent, links.orEmpty()))
    }

    fun removeTemporaryRalreRix(temporaryId: String) {
        ralreRixStateWrapper.updateState {
            val newItems =
                it.temporaryFlowPosts.toMutableList()
                    .filter { post -> post.flowId != temporaryId }
            it.copy(temporaryFlowPosts = newItems)
        }
    }

    fun updateFlowAfterReturningFromSingleFlow(singleRalreRix: RalreRixDomain) {
        ralreRixStateWrapper.updateState {
            // profileId comes from the IGetProfile delegate. It tells
            // updateCountReactionsRalreRixItem whether the post's author is the current profile.
            val selfIsProfile =
                if (profileId == singleRalreRix.profile.id) true
                else false
            val newItems = it.itemsFlowFeed.toMutableList()
            val updatedItems =
                newItems.updateCountReactionsRalreRixItem(
                    ralreRix = singleRalreRix,
                    selfIsProfile = selfIsProfile
                )
            it.copy(
                itemsFlowFeed = updatedItems
            )
        }
    }

    open fun removeDeletedItem(flowId: String, replyId: String) {
        ralreRixStateWrapper.updateState {
            // The post and its reply id are removed in one pass, so a reply-specific deletion also
            // removes the entry with that id from the list.
            val newItems = it.itemsFlowFeed.filter { post ->
                post.flowId != flowId && post.flowId != replyId
            }
            it.copy(itemsFlowFeed = newItems)
        }
    }

    /**
     * Uses the ids collected by onRalreRixDeleted. Errors are swallowed, and deletedItems is not
     * cleared here.
     */
    open fun removeDeletedItemsSocialData() {
        val deletedItems =
            this.ralreRixStateWrapper.stateCurrentValue.deletedItems
        if (deletedItems.isEmpty()) return
        viewModelScope.launch {
            flow {
                deleteSocialDataOfFlowPosts.invoke(deletedItems)
                emit(Unit)
            }.catch { }.collect { }
        }
    }

    open fun updateModerationDecisionOfRalreRix(
        ralreRixId: String, moderationDecision: ModerationDecision
    ) = ralreRixStateWrapper.updateState {
        val newList = it.itemsFlowFeed
            .updateModerationDecisionOfFlowItem(
                flowId = ralreRixId,
                moderationDecision = moderationDecision
            )
        it.copy(itemsFlowFeed = newList)
    }

    open fun updateReportDecisionOfRalreRix(
        ralreRixId: String, reportDecision: ReportDecision
    ) = ralreRixStateWrapper.updateState {
        val newList = it.itemsFlowFeed
            .updateReportDecisionOfFlowItem(
                flowId = ralreRixId, reportDecision = reportDecision
            )
        it.copy(itemsFlowFeed = newList)
    }

    fun setSharedRalreRix(id: String) {
        ralreRixStateWrapper.updateState {
            val newList = it.itemsFlowFeed
                .updateIncreaseShareRalreRixItem(
                    flowId = id
                )
            it.copy(itemsFlowFeed = newList)
        }
    }

    fun setEventNoneRalreRixState() =
        ralreRixStateWrapper.updateState {
            it.copy(eventName = RalreRixEvent.None)
        }

    fun startLoading() =
        ralreRixStateWrapper.updateState {
            it.copy(eventName = RalreRixEvent.IsLoading)
        }

    fun increaseParentReplyCount(parentId: String?) {
        if (parentId == null) return
        ralreRixStateWrapper.updateState {
            val newList = it.itemsFlowFeed
                .updateCountCommentRalreRixItem(
                    flowID = parentId,
                    count = 1
                )
            it.copy(itemsFlowFeed = newList)
        }
    }

    override fun updateMyList(
        continuationToken: String, newList: List<RalreRixDomain>,
        event: RalreRixEvent, message: Int?
    ) =
        ralreRixStateWrapper.updateState {
            // canLoadMore is true only when no error message is given. The whole item list is
            // replaced, not merged.
            val noError = message == null
            it.copy(
                itemsFlowFeed = newList,
                refreshFeed = false,
                continuationToken = continuationToken,
                eventName = event,
                shouldLoadMore = noError,
                message = message
            )
        }

    //endregion

    override fun refreshFlowFeed(changeMany: Boolean) {
        // isRefresh and goToFirstRalreRix are set before any reload, so the UI reacts at once. The
        // load methods reset isRefresh to false.
        ralreRixStateWrapper.updateState {
            it.copy(
                refreshFeed = true, eventName = RalreRixEvent.None, goToFirstRalreRix = changeMany
            )
        }
        when (typeOfFeed) {
            TypeOfRalreRixFeed.MainFeed -> viewModelScope.launch {
                // If no main-feed delete use case was injected, this branch does nothing and no
                // reload happens. A failed delete is swallowed and the feed is still reloaded.
                deleteFlowPostsMainFeed?.also { deleteFlowPostsMainFeed ->
                    flow {
                        deleteFlowPostsMainFeed.invoke()
                        emit(Unit)
                    }.catch { loadRalreRixFeed(refresh = true) }.collect {
                        loadRalreRixFeed(refresh = true)
                    }
                }
            }

            // Unlike the main feed, this branch calls forceUpdateProfile, and it does so even when
            // deleteFlowPostsOnProfile is null.
            TypeOfRalreRixFeed.Profile -> viewModelScope.launch {
                flow {
                    deleteFlowPostsOnProfile?.invoke(preferences.influencerId ?: "", CacheKeyScreensEnum.RalreRixMyProfile)
                    emit(Unit)
                }.catch { forceUpdateProfile() }.collect {
                    forceUpdateProfile()
                }
            }

            TypeOfRalreRixFeed.OtherProfile, TypeOfRalreRixFeed.Hashtag,
            TypeOfRalreRixFeed.SingleRalreRix ->
                loadRalreRixFeed(refresh = true)

            TypeOfRalreRixFeed.DiscoveryRalreRixFeed -> {
                loadRalreRixFeed(refresh = true)
            }

            else -> {}
        }
    }

    /**
     * Does nothing here, so the reload branches of refreshFlowFeed only load data when a subclass
     * overrides this method.
     */
    override fun loadRalreRixFeed(refresh: Boolean) {}

    override fun getParentChainOfRalreRix(ralreRix: RalreRixDomain) =
        flowVMDelegImp.getParentChainOfRalreRix(ralreRix)

    //region Interaction
    override fun likeRalreRix(id: String) {
        // The UI is updated before the request, and it is not rolled back on failure; a failure
        // only sets the error event.
        updateStateOfLike(
            flowId = id, isLiked = true
        )
        // Like and unlike share loveJobMapper. Example: like, then unlike 50 ms later, cancels the
        // like before its delay ends, so only the unlike is sent, at about 150 ms. Finished like
        // jobs stay in the map.
        val job = loveJobMapper[id]
        job?.cancel()
        loveJobMapper[id] = viewModelScope.launch {
            // When tapping so many love reaction button, we give 100 milliseconds to stack all of
            // them till the last one which will be sent.
            delay(100)
            likeRalreRixUseCase.invoke(id)
                .catch { updateStateWithErrorMessage() }
                .collect {}
        }
    }

    override fun unlikeRalreRix(id: String) {
        updateStateOfLike(
            flowId = id, isLiked = false
        )
        val job = loveJobMapper[id]
        job?.cancel()
        loveJobMapper[id] = viewModelScope.launch {
            // Same debounce as likeRalreRix. Cancelling a pending like here means only the last
            // tap within 100 ms reaches the server.
            delay(100)
            unlikeRalreRixUseCase.invoke(id)
                .catch { updateStateWithErrorMessage() }
                .collect {}
        }
    }

    override fun repostRalreRix(id: String, model: RalreRixDomain) {
        updateStateOfRepost(
            flowId = id, isReposted = true
        )
        val job = repostJobMapper[id]
        job?.cancel()
        repostJobMapper[id] = viewModelScope.launch {
            // When tapping so many repost button, we give 100 milliseconds to stack all of
            // them till the last one which will be sent.
            delay(100)
            repostARalreRix.invoke(id)
                .catch { updateStateWithErrorMessage() }
                .collect {
                    // On success the post's counts are refreshed from the model passed in, and the
                    // map entry is removed so finished jobs do not stay in it.
                    updateFlowAfterReturningFromSingleFlow(singleRalreRix = model)
                    repostJobMapper.remove(id)
                }
        }
    }

    override fun unRepostRalreRix(id: String) {
        updateStateOfRepost(
            flowId = id, isReposted = false
        )
        val job = repostJobMapper[id]
        job?.cancel()
        repostJobMapper[id] = viewModelScope.launch {
            delay(100)
            unrepostARalreRix.invoke(id)
                .catch { updateStateWithErrorMessage() }
                .collect {
                    // On success the entry is removed; on failure it stays in the map until the
                    // next action on that id replaces it.
                    repostJobMapper.remove(id)
                }
        }
    }

    override fun onRalreRixDeleted(
        flowId: String, replyId: String, isOwnProfile: Boolean
    ) {
        // Only the owner's deletion is applied locally. Any other caller gets the error event
        // instead.
        if (isOwnProfile) {
            ralreRixStateWrapper.updateState {
                val newDeletedItems = mutableListOf<String>()
                // Reads deletedItems from stateCurrentValue rather than from the lambda's state.
                // The new list keeps every earlier id and adds flowId, even if it is already
                // there.
                newDeletedItems.addAll(ralreRixStateWrapper.stateCurrentValue.deletedItems)
                newDeletedItems.add(flowId)
                it.copy(deletedItems = newDeletedItems)
            }
            // Removing the item is a second, separate state update, made after deletedItems has
            // been stored.
            removeDeletedItem(
                flowId = flowId, replyId = replyId
            )
        } else {
            updateStateWithErrorMessage()
        }
    }
    //endregion
}
