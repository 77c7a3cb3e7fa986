/*
 * Drives a paged followers list for one profile, plus a separate search-result list, through one
 * UserRowState flow, while a private second flow tracks loading, shimmer and search mode. Loading
 * runs loadItems or onRefresh, then loadFollowers, the use-case flow, onResponse, applyResponse
 * and appendPage; any thrown error or null payload ends in resetEvents. Follow, unfollow and
 * request actions edit whichever list searchMode selects and hand the delegations lambdas that
 * write a list back into that same list. The delegated implementations are bound to viewModelScope
 * in init, so that must happen before their methods are used.
 */
package app.choice

import androidx.lifecycle.viewModelScope
import app.following.FollowerSearchRequest
import app.following.FollowersRequest
import com.selvatec.android.app.commonUseCases.cacheKeyUseCase.DeleteCacheScreenItemUseCase
import com.selvatec.android.app.delegations.GetProfileImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.AddDeclineAcceptCancelDelegationImpl
import com.selvatec.android.app.delegations.addPendingUnFriendCancelDelegation.IAddDeclineAcceptCancel
import com.selvatec.android.app.delegations.followUnFollowDelegation.FollowUnFollowDelegationImpl
import com.selvatec.android.app.delegations.followUnFollowDelegation.IFollowUnFollowDelegation
import com.selvatec.android.app.delegations.searchCapabilities.ISearchCapable
import com.selvatec.android.app.delegations.searchCapabilities.SearchCapableImpl
import com.selvatec.android.app.repositories.meProfile.IGetProfile
import com.selvatec.android.app.sharedPreferences.PreferenceInteractor.IPreferencesInteractor
import com.selvatec.android.app.sharedPreferences.cache.IPreferencesCacheInteractor
import com.selvatec.android.data.CacheKeyScreensEnum
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.data.domain.UserRow
import com.selvatec.android.data.socialUser.SReactionsResponse
import com.selvatec.android.inAppSession.SessionSocialRequests
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.ErrorStringToastImpl
import com.selvatec.android.ui.components.topToast.ErrorToastDelegation.IErrorToastDelegation
import com.selvatec.android.ui.social.EventUserRow
import com.selvatec.android.ui.social.GenericListViewModel
import com.selvatec.android.ui.social.IBottomSheetCaller
import com.selvatec.android.ui.social.UserRowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Most behaviour comes from the delegated interfaces, each backed by an injected instance that
 * init later binds to viewModelScope. actionBlockedString is the toast text sent when
 * actionBlockHandling takes its blocked branch.
 */
class FollowersViewModel(
    private val getProfileImpl: GetProfileImpl,
    private val searchFunctions: SearchCapableImpl,
    private val searchFollowersUseCase: FollowerSearchRequest,
    private val loadFollowersUseCase: FollowersRequest,
    private val followDelegation: FollowUnFollowDelegationImpl,
    private val addDeclineAcceptCancelDelegationImpl: AddDeclineAcceptCancelDelegationImpl,
    private val deleteCacheKeyItemUseCase: DeleteCacheScreenItemUseCase,
    internal val preferencesCacheInteractor: IPreferencesCacheInteractor,
    private val preferencesInteractor: IPreferencesInteractor,
    internal val actionBlockedString: String,
) : GenericListViewModel<UserRow>(),
    IGetProfile by getProfileImpl,
    ISearchCapable by searchFunctions,
    IAddDeclineAcceptCancel by addDeclineAcceptCancelDelegationImpl,
    IBottomSheetCaller,
    IErrorToastDelegation<String> by ErrorStringToastImpl(),
    IFollowUnFollowDelegation by followDelegation {

    /**
     * Holds both lists: userRowList is the paged main list and loadedUserRows is the current
     * search result. eventName tells the UI what kind of change the last update was.
     */
    internal val _state = MutableStateFlow(UserRowState())
    val uiState: StateFlow<UserRowState> =
        _state.asStateFlow()

    /**
     * Kept private and exposed read-only through pagingUiState; it carries isLoading, showShimmer
     * and the searchMode flag that every action checks.
     */
    internal val pagingState = MutableStateFlow(FollowersState())
    internal val pagingStateObs =
        pagingState.asStateFlow()

    init {
        // The delegations are bound here before any follow, unfollow, search or request call can
        // reach them.
        followDelegation.invoke(viewModelScope)

        getProfileImpl.invoke(viewModelScope) {

        }

        // The search delegation gets a callback that passes true to loading.m, and an action that
        // runs searchUsers with each search term it is handed.
        searchFunctions.invoke(
            viewModelScope,
            { loading.postValue(true) }) {
            searchUsers(it)
        }

        addDeclineAcceptCancelDelegationImpl.invoke(viewModelScope)

    }

    /**
     * The first load asks for Cache; only onRefresh or the invalidate flag in loadFollowers moves
     * it to Network.
     */
    override fun loadItems() {
        loadFollowers(NetworkPolicy.Cache)
    }

    /**
     * This function load the data of li by:
     * determine if other or me profile and invalidate if need
     * delete data from cache table
     * set loading to true
     * reset event to none
     * request
     * append the page without duplication
     * set loading to false
     */
    private fun loadFollowers(location: NetworkPolicy) {
        // The policy can only be raised to Network, never lowered. For example, loadItems passes
        // Cache, but if invalidateMyFollowersList is true the request still goes to the network
        // and the cached entry is deleted.
        var setNetworkPolicyToNetwork = location

        if (setNetworkPolicyToNetwork == NetworkPolicy.Network || preferencesCacheInteractor.invalidateMyFollowersList == true) {
            setNetworkPolicyToNetwork = NetworkPolicy.Network
            // The key is the enum name followed by requestId, e.g. "FollowersMe" + requestId when
            // requestId equals the stored influencerId. The delete runs in its own coroutine and
            // the load below does not wait for it.
            deleteDataFromCacheScreenTable(
                (if (requestId == preferencesInteractor.influencerId) {
                    CacheKeyScreensEnum.FollowersMe
                } else {
                    CacheKeyScreensEnum.FollowersOther
                }).name + requestId
            )
        }

        // Loading is set before the coroutine starts so the UI sees it at once, and eventName goes
        // back to NONE so an earlier event is not acted on again.
        pagingState.update { it.copy(isLoading = true) }
        _state.update { it.copy(eventName = EventUserRow.NONE) }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cacheScreenName =
                    if (requestId == preferencesInteractor.influencerId) {
                        CacheKeyScreensEnum.FollowersMe
                    } else {
                        CacheKeyScreensEnum.FollowersOther
                    }
                // The offset is currentPage * ITEM_INCREMENT; if ITEM_INCREMENT were 20, page 2
                // would ask for 20 rows starting at 40. A null data field in any emission is
                // handled as a failure through resetEvents.
                loadFollowersUseCase.invoke(
                    requestId,
                    "",
                    currentPage * ITEM_INCREMENT,
                    ITEM_INCREMENT,
                    cacheScreenName,
                    setNetworkPolicyToNetwork
                )
                    .catch { resetEvents() }
                    .collect { resource -> resource.data?.let { onResponse(it) } ?: resetEvents() }
            } catch (e: NoSuchElementException) {
                // Exceptions that escape the flow's own catch, for instance from onResponse during
                // collect, land here. They also end in resetEvents, so isLoading is always
                // cleared.
                resetEvents()
            } catch (e: Exception) {
                resetEvents()
            }
        }
    }

    private fun deleteDataFromCacheScreenTable(key: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The empty catch swallows any failure of the delete, so a failed cache delete never
            // stops or changes the list load.
            flow { emit(deleteCacheKeyItemUseCase.invoke(key)) }
                .catch { }
                .collect {}
        }
    }


    internal fun resetEvents() {
        // Every load failure is shown as an empty list, because the event is isEmpty, while the
        // existing rows stay as they are.
        _state.update { it.copy(eventName = EventUserRow.isEmpty) }
        pagingState.update { it.copy(showShimmer = false, isLoading = false) }
    }

    /**
     * Only total decides emptiness: a response with total 0 counts as empty whatever its data list
     * holds.
     */
    internal fun onResponse(response: SReactionsResponse) {
        applyResponse(
            empty = response.total == 0,
            response = response
        )
    }

    private fun applyResponse(empty: Boolean, response: SReactionsResponse) {
        // The empty branch sets total to 0 but does not clear userRowList, so rows from earlier
        // pages stay in the state.
        if (empty) {
            _state.update { it.copy(eventName = EventUserRow.isEmpty, total = 0) }
            pagingState.update { it.copy(showShimmer = false, isLoading = false) }
        } else {
            appendPage(response)
        }
    }

    private fun appendPage(response: SReactionsResponse) {
        // Page 0 replaces the list; any later page is appended to the rows already held in state.
        val newItems = if (currentPage == 0) {
            response.data?.map { it.convertToUserRow() } ?: listOf()
        } else {
            _state.value.userRowList
                .toMutableList()
                .apply { addAll(response.data.map { it.convertToUserRow() }) }
        }
        // distinctBy keeps the first row for each id, so a row repeated across a page boundary
        // stays where it was first shown. For example, [a, b] plus a page [b, c] gives [a, b, c].
        // All null rows share the null key and collapse to one.
        _state.update {
            it.copy(
                userRowList = newItems
                    .distinctBy { username -> username?.id },
                eventName = EventUserRow.LoadMore,
                total = response.total
            )
        }
        // Cleared only after the list is written, so the UI never sees loading finished with the
        // old list.
        pagingState.update { it.copy(showShimmer = false, isLoading = false) }
    }

    fun onRefresh() {
        // Outside search mode the delegated refresh runs and the list is then reloaded from the
        // network. In search mode only the search is cancelled and run again.
        if (!pagingState.value.searchMode) {
            refresh()
            loadFollowers(NetworkPolicy.Network)
        } else {
            cancelSearch()
            reSearch()
        }
    }

    suspend fun searchUsers(searchKey: String) {
        // The term is stored on the delegated property before the request, and the request uses
        // that stored value.
        searchTerm = searchKey
        pagingState.update { it.copy(isLoading = true) }
        // Each emission replaces loadedUserRows instead of appending to it, even though the offset
        // comes from searchCurrentPage. A null response or a total of 0 becomes isEmptySearch with
        // an empty list; a failed request becomes isEmptySearch and keeps the rows.
        searchFollowersUseCase.invoke(
            requestId,
            searchTerm,
            searchCurrentPage * ITEM_INCREMENT,
            ITEM_INCREMENT
        ).catch {
            _state.update { it.copy(eventName = EventUserRow.isEmptySearch) }
            pagingState.update { it.copy(showShimmer = false, isLoading = false) }
        }.collect { resource ->
            val response = resource
            _state.update {
                it.copy(
                    eventName = if (response == null || response.total == 0) EventUserRow.isEmptySearch else EventUserRow.LoadMore,
                    loadedUserRows = response?.data?.map { user -> user.convertToUserRow() } ?: listOf()
                )
            }
            pagingState.update { it.copy(showShimmer = false, isLoading = false) }
        }
    }

    fun exitSearchMode() {
        // Only the flag changes here; neither list is cleared, so the main list is still in place
        // on return.
        pagingState.update { it.copy(searchMode = false) }
    }

    fun enterSearchMode() {
        pagingState.update { it.copy(searchMode = true) }
    }

    fun followUser(
        userId: String,
        action: Boolean,
        row: UserRow?,
        actionAfterSuccessFollow: () -> Unit
    ) {
        //this is for return back on confirmation fail
        val loadedUserRowsCached = _state.value.loadedUserRows
        // Both lists are snapshotted before the optimistic edit so the error callback can put them
        // back exactly.
        val userRowListCached = _state.value.userRowList

        // Only the active list is edited: the search results in search mode, otherwise the main
        // list. The matching row shows isFollow = true before the server answers.
        if (pagingStateObs.value.searchMode) {
            _state.update {
                it.copy(
                    eventName = EventUserRow.Update,
                    loadedUserRows = _state.value.loadedUserRows
                        .asSequence()
                        .map { item -> if (item != null && item.id == userId) item.copy(amIfollowing = true) else item }
                        .distinctBy { item -> item?.id }
                        .toList()
                )
            }
        } else {
            _state.update {
                it.copy(
                    eventName = EventUserRow.Update,
                    userRowList = _state.value.userRowList
                        .asSequence()
                        .map { item -> if (item != null && item.id == userId) item.copy(amIfollowing = true) else item }
                        .distinctBy { item -> item?.id }
                        .toList()
                )
            }
        }
        // On success only the caller's callback runs. On error both snapshots are restored with
        // event NONE, then actionBlockHandling picks between the blocked text and the error's own
        // message, each sent from a new coroutine.
        follow(
            userId,
            {
                actionAfterSuccessFollow()
            },
            { error ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = userRowListCached,
                        loadedUserRows = loadedUserRowsCached
                    )
                }
                actionBlockHandling(
                    userId,
                    error,
                    { viewModelScope.launch { sendError(actionBlockedString) } },
                    { viewModelScope.launch { sendError(it) } }
                )
            })
    }

    fun unfollowUser(
        userId: String,
        action: Boolean,
        actionAfterSuccessUnfollow: () -> Unit
    ) {
        //this is for return back on confirmation fail
        val loadedUserRowsCached = _state.value.loadedUserRows
        val userRowListCached = _state.value.userRowList

        // Same optimistic pattern as followUser, but it sets isFollow = false on the matching row.
        if (pagingStateObs.value.searchMode) {
            _state.update {
                it.copy(
                    eventName = EventUserRow.Update,
                    loadedUserRows = _state.value.loadedUserRows
                        .asSequence()
                        .map { item -> if (item != null && item.id == userId) item.copy(amIfollowing = false) else item }
                        .distinctBy { item -> item?.id }
                        .toList()
                )
            }
        } else {
            _state.update {
                it.copy(
                    eventName = EventUserRow.Update,
                    userRowList = _state.value.userRowList
                        .asSequence()
                        .map { item -> if (item != null && item.id == userId) item.copy(amIfollowing = false) else item }
                        .distinctBy { item -> item?.id }
                        .toList()
                )
            }
        }
        // The error path restores both snapshotted lists before either toast is sent.
        unfollow(
            userId,
            {
                actionAfterSuccessUnfollow()
            },
            { error ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = userRowListCached,
                        loadedUserRows = loadedUserRowsCached
                    )
                }
                actionBlockHandling(
                    userId,
                    error,
                    { viewModelScope.launch { sendError(actionBlockedString) } },
                    { viewModelScope.launch { sendError(it) } }
                )
            })
    }

    fun setEventNone() {
        // Resets eventName so the UI does not handle the same event twice.
        _state.update { it.copy(eventName = EventUserRow.NONE) }
    }

    /**
     * this function mirror the action status of the requests into
     * 1 the search list
     * 2 the main list
     */
    fun checkIfChangeStatusRequest() {
        // SessionSocialRequests.updateList is applied to the search list first and then to the
        // main list. The second update sets eventName from the main list alone, so that is the
        // event left in state.
        val listSearchMapped = SessionSocialRequests.updateList(uiState.value.loadedUserRows)
        _state.update {
            it.copy(
                eventName = if (listSearchMapped.isNotEmpty()) EventUserRow.NONE else EventUserRow.isEmptySearch,
                loadedUserRows = listSearchMapped.distinctBy { row -> row?.id }
            )
        }

        val listMapped = SessionSocialRequests.updateList(uiState.value.userRowList)

        _state.update {
            it.copy(
                eventName = if (listMapped.isNotEmpty()) EventUserRow.NONE else EventUserRow.isEmpty,
                userRowList = listMapped.distinctBy { row -> row?.id }
            )
        }
    }

    override fun canIDoActions(toastAction: () -> Unit, actions: () -> Unit) {
        // A null profile or a null username counts as empty, so the toast runs instead of the
        // actions.
        val username: CharSequence = myProfile.value.data?.username ?: ""
        if (username.isEmpty()) {
            toastAction()
        } else {
            actions()
        }
    }

    override fun doAcceptRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        // Passes the active list, a mapper that swaps the matching row for row (or keeps it when
        // row is null), and a lambda that shows message on success. The lambda that receives a
        // list writes it back only into the list that was active; in search mode that is
        // loadedUserRows, and userRowList is left unchanged.
        doAcceptRequest(
            userId,
            if (!pagingStateObs.value.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows,
            { list -> list.map { item -> if (item?.id == userId) row ?: item else item } },
            { _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = if (!pagingUiState().value.searchMode) old else uiState.value.userRowList,
                        loadedUserRows = if (!pagingUiState().value.searchMode) uiState.value.loadedUserRows else old
                    )
                }
            },
            { viewModelScope.launch { sendError(actionBlockedString) } },
            { viewModelScope.launch { sendError(it) } }
        )
    }

    override fun doAdded(friendId: String, row: UserRow?, position: Int, noSuccessMessage: String) {
        // The success lambda here is empty. The lambda that receives a list both writes it into
        // the active list and sets SuccessMessage.
        doAdded(
            friendId,
            if (!pagingStateObs.value.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows,
            { list -> list.map { item -> if (item?.id == friendId) row ?: item else item } },
            {},
            { old ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.SuccessMessage,
                        userRowList = if (!pagingUiState().value.searchMode) old else uiState.value.userRowList,
                        loadedUserRows = if (!pagingUiState().value.searchMode) uiState.value.loadedUserRows else old
                    )
                }
            },
            { viewModelScope.launch { sendError(actionBlockedString) } },
            { viewModelScope.launch { sendError(it) } }
        )
    }

    override fun doCancelRequest(
        userId: String,
        row: UserRow?,
        requestId: String,
        message: String,
        noSuccessMessage: String
    ) {
        // The mapper removes the matching row instead of replacing it. The lambda that receives a
        // list writes it back into the list that searchMode selects.
        doCancelRequest(
            userId,
            if (!pagingStateObs.value.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows,
            { list -> list.filter { item -> item?.id != userId } },
            { _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = if (!pagingUiState().value.searchMode) old else uiState.value.userRowList,
                        loadedUserRows = if (!pagingUiState().value.searchMode) uiState.value.loadedUserRows else old
                    )
                }
            },
            { viewModelScope.launch { sendError(actionBlockedString) } },
            { viewModelScope.launch { sendError(it) } }
        )
    }

    override fun doDeclineRequest(
        userId: String,
        requestId: String,
        row: UserRow?,
        message: String,
        noSuccessMessage: String
    ) {
        // Same as doCancelRequest, except the lambda that receives a list also puts message into
        // the state.
        doDeclineRequest(
            userId,
            if (!pagingStateObs.value.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows,
            { list -> list.filter { item -> item?.id != userId } },
            { _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = if (!pagingUiState().value.searchMode) old else uiState.value.userRowList,
                        message = message,
                        loadedUserRows = if (!pagingUiState().value.searchMode) uiState.value.loadedUserRows else old
                    )
                }
            },
            { viewModelScope.launch { sendError(actionBlockedString) } },
            { viewModelScope.launch { sendError(it) } }
        )
    }

    override fun doUnFriend(userId: String, requestId: String, message: String) {
        // The mapper drops the user's row from the active list; the other lambdas follow the same
        // pattern as doCancelRequest.
        doUnFriend(
            userId,
            if (!pagingStateObs.value.searchMode) uiState.value.userRowList else uiState.value.loadedUserRows,
            { list -> list.filter { item -> item?.id != userId } },
            { _state.update { it.copy(eventName = EventUserRow.SuccessMessage, message = message) } },
            { old ->
                _state.update {
                    it.copy(
                        eventName = EventUserRow.NONE,
                        userRowList = if (!pagingUiState().value.searchMode) old else uiState.value.userRowList,
                        loadedUserRows = if (!pagingUiState().value.searchMode) uiState.value.loadedUserRows else old
                    )
                }
            },
            { viewModelScope.launch { sendError(actionBlockedString) } },
            { viewModelScope.launch { sendError(it) } }
        )
    }

    /**
     * The stored influencerId, the same value loadFollowers compares with requestId to choose
     * between the FollowersMe and FollowersOther cache keys.
     */
    fun getMyUserRowId() = preferencesInteractor.influencerId

    /**
     * Returns the read-only view of pagingState. The lambdas in the do* methods read searchMode
     * through it when they run, not when the call was made.
     */
    fun pagingUiState(): StateFlow<FollowersState> = pagingStateObs
}
