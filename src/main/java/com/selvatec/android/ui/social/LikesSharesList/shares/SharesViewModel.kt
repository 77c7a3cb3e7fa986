/*
 * Backs a screen listing the users who shared a piece of content, with paging, keyword search and
 * friend and follow actions on each row. Pages come from GetReactionUseCase and search pages from
 * SearchReactionsUseCase, both called with "CreatorContent", the stored requestId and the "share"
 * reaction type. Results land in _state, which holds two lists: userRowList for normal browsing
 * and loadedUserRows for search results. The searchMode flag in sharesState decides which list
 * every read, refresh, scroll and row update works on. Friend actions are handed to delegations
 * together with callbacks that rebuild or restore the active list, and init binds every delegation
 * to viewModelScope before any of them is used.
 */
package com.selvatec.android.ui.social.LikesSharesList.shares

import androidx.lifecycle.viewModelScope

import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.LikesSharesList.useCases.GetReactionUseCase
import com.selvatec.android.ui.social.LikesSharesList.useCases.SearchReactionsUseCase
import com.selvatec.android.ui.social.UserRowState
import com.selvatec.android.utils.ViewState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SharesViewModel(
    getProfileImpl: GetProfileImpl,
    private val getReactionUseCase: GetReactionUseCase,
    private val searchReactionsUseCase: SearchReactionsUseCase,
    searchFunctions: SearchCapableImpl,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    internal val deleteteCacheKeyUse: DeleteCacheScreenItemUseCase,
    internal val actionBlockedString: String = "",
) :
    GenericListViewModel<UserRow>(),
    IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions,
    IFollowUnFollowDelegation by followDelegation,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IBottomSheetCaller,
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl {

    /**
     * Single source of UI state: both row lists, the one-shot eventName, the toast message and
     * loadingItems; every change goes through update so each write copies the previous value.
     */
    val _state: MutableStateFlow<UserRowState> = MutableStateFlow(UserRowState())

    val uiState: StateFlow<UserRowState> = _state.asStateFlow()

    /**
     * Holds searchMode, which picks the active list, and isRefreshing for the pull-to-refresh
     * indicator.
     */
    val sharesState: ViewState<SharesState> = ViewState(SharesState())

    /**
     * Starts as Cache; when set to Network, loadItems first clears cached stream interactions and
     * then passes the same policy to the reaction request.
     */
    var policy: NetworkPolicy = NetworkPolicy.Cache

    /**
     * Each delegation gets viewModelScope so its work ends when the view model is cleared; the
     * search delegation also gets a callback that sets loading and gets searchUsers as the
     * function it runs for a keyword.
     */
    init {
        followDelegation.invoke(viewModelScope)
        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)
        getProfileImpl.invoke(viewModelScope, SharesViewModelResourceCallback)
        searchFunctions.invoke(
            viewModelScope,
            { loading.value = true},
            ::searchUsers
        )
    }

    //region get/set
    val listBasedOnSearchMode: List<UserRow>
        get() = if (!sharesState.stateCurrentValue.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows
    //endregion get/set

    private suspend fun deleteDataFromCacheScreenTable(networkPolicy: NetworkPolicy) {
        // Only the Network policy deletes; the body runs inside a cold flow, so collect is what
        // actually starts it, and the empty catch drops any failure so loading still goes ahead.
        if (networkPolicy == NetworkPolicy.Network) withContext(Dispatchers.IO) {
            flow<Unit> { deleteCacheScreenItem(this@SharesViewModel) }
                .catch { onDeleteCacheScreenItemError(it) }
                .collect(SharesViewModelDeleteCacheCollector)
        }
    }

    //region main function
    override fun setId(reqId: String) {
        // The id must be stored before loadItems, since every page and search request sends
        // requestId.
        requestId = reqId
        loadItems()
    }

    /**
     * The delegation receives the active list as it is now, a builder that shows the changed list
     * and a callback that writes a list back; when row is null the builder shows the list unchanged,
     * otherwise a copy of the matching row becomes FRIEND, so the list passed in stays as it was.
     */
    override fun doAcceptRequest(userId: String, row: UserRow?, requestId: String, message: String, noSuccessMessage: String) {
        doAcceptRequest(
            userId,
            originalList = listBasedOnSearchMode,
            getUpdatedList = {updateListBasedOnSearchMode(row?.let {
                    listBasedOnSearchMode.map { inList -> if (inList.id == userId) inList.copy(status = "friends") else inList }
                } ?: listBasedOnSearchMode as List<UserRow>)
                       },
            showSuccessToast = {
                _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) }
            },
            revertChangeOnError = {updateListBasedOnSearchMode(it)},
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError =  {viewModelScope.launch { sendDoAcceptRequestError(it) }}
        )
    }

    /**
     * Writes to whichever list is active, so a change made during search never touches the
     * browsing list and the reverse.
     */
    fun updateListBasedOnSearchMode(list: List<UserRow>) {
        if (!sharesState.stateCurrentValue.searchMode) {
            _state.update{
                it.copy(userRowList = list)
            }
        } else {
            _state.update { it.copy(loadedUserRows = list)}
        }
    }

    /**
     * Declining takes the user out of the active list entirely, matched by id; other rows keep
     * their order.
     */
    override fun doDeclineRequest(userId: String, requestId: String, row: UserRow?, message: String, noSuccessMessage: String) {
        doDeclineRequest(userId,
            originalList = listBasedOnSearchMode,
            getUpdatedList = {updateListBasedOnSearchMode(
                    listBasedOnSearchMode.toMutableList()
                        .let { list ->  list.removeAll { inList -> inList.id == userId }; list.toList() })
                             },
            showSuccessToast = {
                _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) }
            },
            revertChangeOnError = {updateListBasedOnSearchMode(it)},
            actionsBlocked = { viewModelScope.launch(block = DeclineRequestBlockedErrorBlock(this)) },
            actionsOnOtherError =  {viewModelScope.launch(block = DeclineRequestItemErrorBlock(this, it))}
        )
    }

    /**
     * Unfriending keeps the row but sets its state to NO_ACTION; an id that is not in the list
     * leaves the list as it was.
     */
    override fun doUnFriend(userId: String, requestId: String, message: String) {
        doUnFriend(
            userId,
            originalList = listBasedOnSearchMode,
            getUpdatedList = {updateListBasedOnSearchMode(listBasedOnSearchMode.map { inList ->
                if (inList.id == userId) inList.copy(status = "not_requested") else inList
            })},
            showSuccessToast = {
                _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) }
            },
            revertChangeOnError = {updateListBasedOnSearchMode(it)},
            actionsBlocked = { viewModelScope.launch(block = UnFriendBlockedErrorBlock(this)) },
            actionsOnOtherError =  {viewModelScope.launch(block = UnFriendItemErrorBlock(this, it))}
        )
    }

    /**
     * Sending a request marks the row REQUESTED when row is given; no success toast is shown for
     * this action.
     */
    override fun doAdded(friendId: String, row: UserRow?, position: Int, noSuccessMessage: String) {
        doAdded(friendId,
            originalList = listBasedOnSearchMode,
            getUpdatedList = {updateListBasedOnSearchMode(row?.let {
                listBasedOnSearchMode.map { inList -> if (inList.id == friendId) inList.copy(status = "requested") else inList }
            } ?: listBasedOnSearchMode as List<UserRow>)
                             },
            showSuccessToast = NoSuccessToast,
            revertChangeOnError = {updateListBasedOnSearchMode(it)},
            actionsBlocked = { viewModelScope.launch { sendError(actionBlockedString) } },
            actionsOnOtherError =  {viewModelScope.launch { sendDoAddedError(it) }}
        )
    }

    /**
     * Cancelling a sent request puts the matching row back to NO_ACTION, whether or not row was
     * passed.
     */
    override fun doCancelRequest(userId: String, row: UserRow?, requestId: String, message: String, noSuccessMessage: String) {
        doCancelRequest(
            userId,
            originalList = listBasedOnSearchMode,
            getUpdatedList = {updateListBasedOnSearchMode(
                listBasedOnSearchMode.map { inList -> if (inList.id == userId) inList.copy(status = "not_requested") else inList })
                             },
            showSuccessToast = {
                _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) }
            },
            revertChangeOnError = {updateListBasedOnSearchMode(it)},
            actionsBlocked = { viewModelScope.launch { sendDoCancelRequestError() } },
            actionsOnOtherError =  {viewModelScope.launch(block = CancelRequestItemErrorBlock(this, it))}
        )
    }

    /**
     * Clears the one-shot event so it is not acted on a second time.
     */
    fun setEventNone() {
        _state.update {
            it.copy(eventName = EventUserRow.NONE)
        }
    }

    /**
     * Rebuilds the active list with SessionSocialRequests.updateList and clears the event in the
     * same update.
     */
    fun checkIfChangeStatusRequest() {
        if (!sharesState.stateCurrentValue.searchMode)
            _state.update {
                it.copy(
                    eventName = EventUserRow.NONE,
                    userRowList = SessionSocialRequests.updateList(_state.value.userRowList)
                )
            }
        else
            _state.update {
                it.copy(
                    eventName = EventUserRow.NONE,
                    loadedUserRows = SessionSocialRequests.updateList(_state.value.loadedUserRows)
                )
            }
    }

    /**
     * In browse mode the paging state is reset and page loading starts again; in search mode the
     * running search is cancelled and the current term is searched again.
     */
    fun onRefresh() {
        if (!sharesState.stateCurrentValue.searchMode) {
            refresh()
            loadItems()
        } else {
            cancelSearch()
            reSearch()
        }
    }

    /**
     * Routes the end-of-list signal to the pager that matches the active list.
     */
    fun scrollCall() {
        if (!sharesState.stateCurrentValue.searchMode) {
            scrolledToItemsEnd()
        } else {
            scrolledToSearchItemsEnd()
        }
    }

    /**
     * Raises both loading flags before any request; the offset is currentPage times
     * ITEM_INCREMENT, so if ITEM_INCREMENT were 20, page 2 would ask for 20 rows starting at 40.
     */
    override fun loadItems() {
        loading.value = true
        sharesState.updateState { it.copy(isRefreshing = true) }
        viewModelScope.launch(Dispatchers.Default) {
            deleteDataFromCacheScreenTable(policy)
            // A failed request only stops the refresh indicator; success is handled in
            // sendItemsToShares. A failed page keeps the rows shown, ends the loading indicators and
            // sends its error to the error toast, as the likes tab does.
            getReactionUseCase.invoke("CreatorContent", requestId, currentPage * ITEM_INCREMENT, ITEM_INCREMENT, "share", policy)
                .catch { stopRefreshing() }
                .collect {
                    if (it !is Resource.Error) sendItemsToShares(it.data)
                    else {
                        stopRefreshing()
                        loading.postValue(false)
                        sharesState.updateState { state -> state.copy(showShimmer = false) }
                        it.error?.let { error -> sendError(error) }
                    }
                }
        }
    }

    /**
     * Entering search mode first makes every later read and write use loadedUserRows; the term is
     * stored inside the flow, so it is set only once collection starts.
     */
    suspend fun searchUsers(keyword: String) {
        sharesState.updateState { it.copy(searchMode = true) }
        flow {
            searchTerm = keyword
            emit(searchReactionsUseCase.invoke(
                "CreatorContent",
                requestId,
                ITEM_INCREMENT * searchCurrentPage,
                ITEM_INCREMENT,
                "share",
                searchTerm))
        }
            .catch {
                // On failure the search results are emptied, the event becomes LoadMore and
                // loadingItems is cleared.
                stopRefreshing()
                _state.update {
                    it.copy(eventName = EventUserRow.LoadMore, loadedUserRows = emptyList(), loadingItems = false)
                }
                loading.value = false
            }
            .collect { response ->
                jobsList.clear()
                // searchPages is updated from every response, including the first page.
                searchPages = response.pages
                // The first search page replaces the results: no rows gives isEmptySearch,
                // otherwise SearchItemsLoaded, with duplicate ids removed.
                if (searchCurrentPage == 0) {
                    val list = response.data?.map { it.convertToUserRow() } ?: emptyList()
                    _state.update {
                        it.copy(
                            eventName = if (list.isEmpty()) EventUserRow.isEmptySearch else EventUserRow.SearchItemsLoaded,
                            loadedUserRows = list.distinctBy { row -> row.id },
                            loadingItems = false
                        )
                    }
                } else {
                    // Later pages are appended to the held results and then deduplicated by id,
                    // keeping the first copy; for example, held rows a,b plus a new page b,c give
                    // a,b,c.
                    val list = _state.value.loadedUserRows.toMutableList()
                    list.addAll(response.data?.map { it.convertToUserRow() } ?: emptyList())
                    _state.update {
                        it.copy(
                            eventName = EventUserRow.LoadMore,
                            loadedUserRows = list.distinctBy { row -> row?.id },
                            loadingItems = false
                        )
                    }
                }
                // Both flags are cleared only after a successful page has been written to state.
                stopRefreshing()
                loading.value = false
            }
    }

    /**
     * Writes one page of reactions to the browsing list; pages falls back to 0 when the response
     * is null.
     */
    internal fun sendItemsToShares(response: SReactionsResponse?) {
        setPages(response?.pages ?: 0)
        // A Loading event is published first, then replaced by the final event below.
        _state.update { it.copy(eventName = EventUserRow.Loading, loadingItems = true) }
        // Page 0 replaces the list: no rows gives isEmpty, otherwise ItemsLoaded.
        if(currentPage == 0) {
            val list = response?.data?.map { it.convertToUserRow() } ?: emptyList()
            stopRefreshing()
            _state.update {
                it.copy(
                    eventName = if (list.isEmpty()) EventUserRow.isEmpty else EventUserRow.ItemsLoaded,
                    userRowList = list.distinctBy { row -> row.id },
                    loadingItems = false
                )
            }
        } else {
            // Later pages are appended only when the new page differs from the held list and is
            // not empty; the merged list is then deduplicated by id.
            val list = _state.value.userRowList.toMutableList()
            val pageRows = response?.data?.map { it.convertToUserRow() }
            if (pageRows != null && pageRows != list) {
                if (pageRows!!.isNotEmpty()) {
                    list.addAll(pageRows)
                    pageRows.containsAll(list)
                }
            }
            stopRefreshing()
            _state.update {
                it.copy(
                    eventName = EventUserRow.LoadMore,
                    userRowList = list.distinctBy { row -> row?.id },
                    loadingItems = false
                )
            }
        }
        // totalItems falls back to 0 for a null response.
        totalItems.postValue(response?.total ?: 0)
        loading.postValue(false)
        sharesState.updateState { it.copy(showShimmer = false) }
    }

    /**
     * Leaving search clears the term and switches reads back to userRowList; loadedUserRows keeps
     * its last content.
     */
    override fun onCancel() {
        searchTerm = ""
        sharesState.updateState { it.copy(searchMode = false) }
    }

    // Lets the refresh indicator show for a second before it is cleared.
    internal fun stopRefreshing() {
        // Every call starts its own coroutine, so the indicator always stays on for one second
        // after the last write, even when a load finishes at once.
        viewModelScope.launch(Dispatchers.Default) {
            delay(1000L)
            sharesState.updateState { it.copy(isRefreshing = false) }
        }
    }

    /**
     * Passes straight to the follow delegation with the caller's callbacks.
     */
    override fun follow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.follow(
            id,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }
    override fun unfollow(id: String, onSuccess: () -> Unit, onFailure: (Throwable) -> Unit) {
        followDelegation.unfollow(
            id,
            onSuccess = onSuccess,
            onFailure = onFailure
        )
    }
    /**
     * A null id does nothing; on success the active list is resynced from session requests, and on
     * failure actionBlockHandling chooses between the blocked-action text and the error's own
     * message.
     */
    fun follow(userId: String?) {
        userId?.let {
            follow(
                it,
                onSuccess = { checkIfChangeStatusRequest() },
                onFailure = { error -> actionBlockHandling(it, error,
                    { viewModelScope.launch(block = FollowBlockedErrorBlock(this)) },
                    FollowMessageHandler(this))})
        }
    }
    /**
     * Same flow as follow, for unfollowing.
     */
    fun unFollow(userId: String?) {
        userId?.let {
            unfollow(
                it,
                onSuccess = { checkIfChangeStatusRequest() },
                onFailure = { error -> actionBlockHandling(it, error,
                    { viewModelScope.launch(block = UnFollowBlockedErrorBlock(this)) },
                    UnFollowErrorHandler(this))})
        }
    }

    /**
     * A profile with no username, or with no profile data at all, gets only the toast action; any
     * other profile runs the actions.
     */
    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        if((myProfile.value as Resource<UserProfile?>).data?.username.isNullOrEmpty()) toastAction.invoke() else actions.invoke()
    }

    /**
     * Blocked-action errors are sorted out by the add/decline delegation, so follow failures and
     * friend-request failures are handled in the same way.
     */
    override fun actionBlockHandling(id: String, it: Throwable, actionBlocked: () -> Unit, actionOtherError: (String) -> Unit) {
        addDeclineAcceptCancelDelegationImpl.actionBlockHandling(id, it, actionBlocked, actionOtherError)
    }

    //endregion main functions
}
