/*
 * Backs the pending friend requests list: pages of the signed-in user's incoming requests, from
 * the cache unless the pending list was invalidated, and accepting, declining or following from a
 * row. Actions go to the injected delegations, which hand back the changed list, a list to revert
 * to, a blocked action or an error message.
 */
package app.friends.pending

import androidx.lifecycle.viewModelScope
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.BlockCache
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.utils.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import requestsstate.CacheRepository

/**
 * Follow and accept/decline calls are delegated to the injected implementations. Errors are shown
 * through ErrorStringToastImpl.
 */
class PendingRequestsViewModel(
    followUnFollowDelegationImpl: FollowUnFollowDelegationImpl,
    addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    private val cacheRepository: CacheRepository,
    val deleteCacheScreenItemUseCase: DeleteCacheScreenItemUseCase,
    val iPreferencesCacheInteractor: IPreferencesCacheInteractor,
    actionBlockedTag: String,
) : GenericListViewModel<UserRow?>(),
    IFollowUnFollowDelegation by followUnFollowDelegationImpl,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {

    val actionBlockedString = actionBlockedTag

    /**
     * Starts at page 0 and count 0 with an empty list, no event and both loading flags false.
     */
    val uiState = ViewState(SocialListState())

    /**
     * Both delegations get viewModelScope here, before any accept, decline or follow call can
     * reach them.
     */
    init {
        followUnFollowDelegationImpl.invoke(viewModelScope)
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
    }

    /** Loads the current page; an invalidated pending list is fetched again from the network. */
    override fun loadItems() {
        // Defaults to the cache; only an invalidated pending list switches to the network.
        var policy = NetworkPolicy.Cache
        // Comparing with true treats a null flag as not invalidated.
        if (iPreferencesCacheInteractor.invalidatePendingList == true) {
            policy = NetworkPolicy.Network
            // The cache delete runs in its own coroutine, alongside the load below rather than
            // before it. Its errors go to CacheDeleteErrorHandler and its values are dropped.
            viewModelScope.launch(Dispatchers.IO) {
                flow { DeleteCacheFlow(this@PendingRequestsViewModel)(this) }
                    .catch { CacheDeleteErrorHandler()(this, it) }
                    .collect(NoOpCollector)
            }
        }
        // The loading flag is raised before the fetch starts, so the screen can show progress at
        // once.
        uiState.updateState { it.copy(isLoading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            // The first argument is currentPage times ITEM_INCREMENT. With page 2 and an increment
            // of 20 this passes 40 and 20. Failures go to SendErrorOnFailure and results to
            // FriendRequestCollector.
            cacheRepository.getPendingRequests(currentPage * ITEM_INCREMENT, ITEM_INCREMENT, policy)
                .catch { SendErrorOnFailure(this@PendingRequestsViewModel)(this, it) }
                .collect(FriendRequestCollector(this@PendingRequestsViewModel))
        }
    }

    /**
     * Only GetData starts a load; every other event is ignored here.
     */
    fun onEvent(event: EventPending) {
        if (event == EventPending.GetData) loadItems()
    }

    /**
     * Only the event is replaced; the list, count and flags stay.
     */
    fun setEventNone() {
        uiState.updateState { it.copy(event = EventPending.None) }
    }

    /** Applies the changes the session recorded on other social lists to this one. */
    fun checkIfChangeStatusRequest() {
        // Null rows are dropped before the session merges its changes, so the list written back
        // holds no nulls.
        val state = uiState.stateCurrentValue
        val (list, count) = SessionSocialRequests.updateListOnlyForPendingActiveView(state.list.filterNotNull(), state.count)
        // The list and the count are written in two separate updates, so an observer can see the
        // new list with the old count.
        uiState.updateState(SetListReducer(list, state.page))
        uiState.updateState { it.copy(count = count) }
    }

    private fun blockUserAndNotify(userId: String) {
        // The user goes into BlockCache before the blocked message is sent.
        BlockCache.addBlock(userId)
        viewModelScope.launch(block = SendErrorDefaultCoroutineB(this))
    }

    /**
     * Null rows are left out of what the delegations see.
     */
    private fun rows() = uiState.stateCurrentValue.list.filterNotNull()

    /**
     * The delegation may lower the count, replace the list, block the user or report a message;
     * each of these becomes a state update or a launched error send.
     */
    fun acceptRequest(userId: String, row: UserRow?) {
        doAcceptRequest(
            userId,
            rows(),
            AcceptRequestCallback(userId, row, this),
            { uiState.updateState(DecrementCountState(this)) },
            { uiState.updateState(ReplaceListState(it)) },
            ::blockUserAndNotify,
            { message -> viewModelScope.launch(block = SendErrorWithValueCoroutine(this, message)) }
        )
    }

    /**
     * Unlike accept, a decline passes NoOpCallback and has no count step.
     */
    fun declineRequest(userId: String) {
        doDeclineRequest(
            userId,
            rows(),
            NotFriendAndResetEvent(userId, this),
            NoOpCallback,
            { uiState.updateState(ReplaceListStateB(it)) },
            ::blockUserAndNotify,
            { message -> viewModelScope.launch(block = SendErrorWithIdCoroutine(this, message)) }
        )
    }
}
